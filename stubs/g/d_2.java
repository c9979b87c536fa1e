// Stand-in for the AndroidX activity base (AppCompatActivity): request codes and the activity-result registry.
package g;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.e_2;

import java.util.concurrent.atomic.AtomicInteger;

public class d_2 extends Activity {

    public final AtomicInteger r = new AtomicInteger();
    public final e_2 s = new e_2(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        s.a(requestCode, resultCode, data);
    }
}
