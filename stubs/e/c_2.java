// Stand-in for the AndroidX start-activity-for-result contract: input an Intent, result an a_2.
package e;

import android.content.Intent;

import androidx.activity.result.a_2;

public final class c_2 {

    public Intent a(Object input) {
        return (Intent) input;
    }

    public a_2 c(int resultCode, Intent data) {
        return new a_2(resultCode, data);
    }
}
