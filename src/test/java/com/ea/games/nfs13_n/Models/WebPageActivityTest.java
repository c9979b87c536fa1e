package com.ea.games.nfs13_n.Models;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebPageActivityTest {

    private static final String SAVED = "https://example.com/";

    private WebPageActivity activity;
    private final List<Uri[]> received = new ArrayList<>();

    @Before
    public void start() {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("SAVELINK", 0).edit().putString("SAVELINK", SAVED).commit();
        activity = Robolectric.buildActivity(WebPageActivity.class).setup().get();
    }

    private boolean open(String url) {
        return activity.webView.getWebViewClient().shouldOverrideUrlLoading(activity.webView, url);
    }

    /** Opens the chooser from the page and answers it as the picker would. */
    private void pick(int resultCode, Intent data) {
        ValueCallback<Uri[]> callback = received::add;
        activity.webView.getWebChromeClient().onShowFileChooser(activity.webView, callback, null);
        ShadowActivity.IntentForResult chooser;
        do {
            chooser = shadowOf(activity).getNextStartedActivityForResult();
        } while (!Intent.ACTION_CHOOSER.equals(chooser.intent.getAction()));
        shadowOf(activity).receiveResult(chooser.intent, resultCode, data);
    }

    @Test
    public void loadsTheSavedLinkAndRoutesLinks() {
        assertEquals(SAVED, shadowOf(activity.webView).getLastLoadedUrl());
        WebSettings settings = activity.webView.getSettings();
        assertEquals("no http content in an https page", WebSettings.MIXED_CONTENT_NEVER_ALLOW, settings.getMixedContentMode());
        assertFalse("file pages read no other files", settings.getAllowFileAccessFromFileURLs());
        assertFalse(open("http://example.com/a"));
        assertFalse(open("https://example.com/b"));
        assertTrue("other schemes are blocked", open("mailto:someone@example.com"));
        assertEquals(SAVED, shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void intentLinksLoadTheirDeepLink() {
        assertTrue(open("intent://links.example.com/?link=https%3A%2F%2Fexample.com%2Fdeep#Intent;scheme=https;end"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://example.com/deep", shadowOf(activity.webView).getLastLoadedUrl());
        assertTrue("a short link resolves to none", open("intent://links.example.com/abc#Intent;scheme=https;end"));
        assertEquals("https://example.com/deep", shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void backGoesBackInHistoryElseSaysLastPage() {
        WebView webView = activity.webView;
        // Robolectric's WebView hands requestFocus to a provider that takes none: focus it as Android's own provider does
        ReflectionHelpers.callInstanceMethod(View.class, webView, "handleFocusGainInternal",
                ReflectionHelpers.ClassParameter.from(int.class, View.FOCUS_DOWN),
                ReflectionHelpers.ClassParameter.from(Rect.class, null));
        assertTrue(webView.isFocused());
        activity.onBackPressed();
        assertEquals("It is last page", ShadowToast.getTextOfLatestToast());
        assertEquals(0, shadowOf(webView).getGoBackInvocations());
        shadowOf(webView).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
    }

    @Test
    public void uploadsThePickedFile() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Uri photo = Uri.parse("content://media/photo/1");
        pick(Activity.RESULT_OK, new Intent().setData(photo));
        assertArrayEquals(new Uri[]{photo}, received.get(0));
        assertNull("granted: nothing asked", shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void uploadsSeveralFilesOrNoneOnCancel() {
        Uri first = Uri.parse("content://media/photo/1");
        Uri second = Uri.parse("content://media/photo/2");
        ClipData clip = ClipData.newRawUri("", first);
        clip.addItem(new ClipData.Item(second));
        Intent data = new Intent();
        data.setClipData(clip);
        pick(Activity.RESULT_OK, data);
        assertArrayEquals(new Uri[]{first, second}, received.get(0));
        pick(Activity.RESULT_CANCELED, null);
        assertEquals(2, received.size());
        assertNull(received.get(1));
    }

    @Test
    public void asksForTheCameraWithOrWithoutRationale() {
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        pick(Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("From now on, camera permission is required.",
                ((TextView) rationale.findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(activity).getLastRequestedPermission());
        rationale.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        ShadowDialog.reset();
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        activity = Robolectric.buildActivity(WebPageActivity.class).setup().get();
        pick(Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("no rationale", ShadowDialog.getLatestDialog());
        assertArrayEquals(new String[]{Manifest.permission.CAMERA},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }
}
