// Stand-in for the AndroidX permission check (ContextCompat): 0 when granted.
package a0;

import android.content.Context;
import android.os.Process;

public final class a_2 {

    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
