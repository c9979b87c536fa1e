// Stand-in for the permission helper of an Android permissions library, for an activity host.
package xa;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public final class d_2 {

    public final Activity a;

    private d_2(Activity host) {
        this.a = host;
    }

    public static d_2 c(Activity host) {
        return new d_2(host);
    }

    public Context b() {
        return a;
    }

    /** Whether Android says a rationale should be shown before asking again. */
    public boolean d(String permission) {
        return a.shouldShowRequestPermissionRationale(permission);
    }

    /** Shows the rationale; its ok button asks for the permissions. */
    public void e(String rationale, String ok, String cancel, int theme, final int requestCode, final String... permissions) {
        new AlertDialog.Builder(a, Math.max(theme, 0))
                .setMessage(rationale)
                .setPositiveButton(ok, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        d_2.this.a(requestCode, permissions);
                    }
                })
                .setNegativeButton(cancel, null)
                .show();
    }

    public void a(int requestCode, String... permissions) {
        a.requestPermissions(permissions, requestCode);
    }
}
