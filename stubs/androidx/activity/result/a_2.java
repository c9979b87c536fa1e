// Stand-in for the AndroidX activity result: k is the result code, l the data.
package androidx.activity.result;

import android.content.Intent;

public final class a_2 {

    public final int k;
    public final Intent l;

    public a_2(int k, Intent l) {
        this.k = k;
        this.l = l;
    }
}
