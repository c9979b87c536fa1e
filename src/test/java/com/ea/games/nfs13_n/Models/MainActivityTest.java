package com.ea.games.nfs13_n.Models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;

import com.ea.games.nfs13_n.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void opensTheMenuOrTheLinkItWasOpenedWith() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity menu = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        Button six = menu.findViewById(R.id.buttonGame6);
        Button nine = menu.findViewById(R.id.buttonGame9);
        assertEquals("6 fruits", six.getText().toString());
        six.performClick();
        assertEquals(FruitMemoryGame6.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        assertEquals("9 fruits", nine.getText().toString());
        nine.performClick();
        assertEquals(FruitMemoryGame9.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/page"));
        MainActivity linked = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        assertEquals("https://example.com/page", linked.getSharedPreferences("SAVELINK", 0).getString("SAVELINK", ""));
        Intent page = shadowOf(linked).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(linked.isFinishing());
        WebPageActivity web = Robolectric.buildActivity(WebPageActivity.class, page).setup().get();
        assertEquals("https://example.com/page", shadowOf(web.webView).getLastLoadedUrl());

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("a saved link opens the web page", WebPageActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
