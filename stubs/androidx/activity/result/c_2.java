// Stand-in for the AndroidX activity-result launcher.
package androidx.activity.result;

import android.app.Activity;

public final class c_2 {

    private final Activity activity;
    private final int requestCode;
    final e.c_2 contract;
    final b_2 callback;

    c_2(Activity activity, int requestCode, e.c_2 contract, b_2 callback) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.contract = contract;
        this.callback = callback;
    }

    /** Starts the contract's intent for a result. */
    public void c0(Object input) {
        activity.startActivityForResult(contract.a(input), requestCode);
    }
}
