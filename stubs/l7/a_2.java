// Stand-in for Firebase Dynamic Links: a long link carries its deep link in its "link" parameter;
// a short link needs the links server, which is not here, so it resolves to none.
package l7;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class a_2 {

    public Task<b_2> a(Intent intent) {
        Uri data = intent.getData();
        String link = data == null ? null : data.getQueryParameter("link");
        return Tasks.forResult(link == null ? null : new b_2(new m7.a_2(link)));
    }
}
