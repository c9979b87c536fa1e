// Stand-in for the AndroidX activity-result registry: hands each result to the launcher that asked for it.
package androidx.activity.result;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public final class e_2 {

    private final Activity activity;
    private final List<c_2> launchers = new ArrayList<>();

    public e_2(Activity activity) {
        this.activity = activity;
    }

    /** Registers a launcher under key; the owner's lifecycle is not followed here. */
    public c_2 c(String key, Object owner, e.c_2 contract, b_2 callback) {
        c_2 launcher = new c_2(activity, launchers.size(), contract, callback);
        launchers.add(launcher);
        return launcher;
    }

    /** Delivers a result to the launcher with that request code. */
    public void a(int requestCode, int resultCode, Intent data) {
        if (requestCode >= 0 && requestCode < launchers.size()) {
            c_2 launcher = launchers.get(requestCode);
            launcher.callback.a(launcher.contract.c(resultCode, data));
        }
    }
}
