// Stand-in for Play services' task, here always complete with its result.
package d5;

import android.app.Activity;

public final class i {

    private final Object result;

    public i(Object result) {
        this.result = result;
    }

    /** Hands the result to the listener on the activity's main thread. */
    public i o(Activity activity, final f listener) {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                listener.g(result);
            }
        });
        return this;
    }
}
