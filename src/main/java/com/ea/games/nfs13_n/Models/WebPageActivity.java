/*
 * Hosts a full-screen WebView that opens the link stored under the "SAVELINK" preference, starts
 * AppsFlyer tracking and lets web pages upload images. The constructor registers an
 * activity-result launcher whose callback answers the page's pending filePathCallback with the
 * chosen URIs. onShowFileChooser stores that callback, opens a chooser that offers both gallery
 * images and camera capture, then checks the camera permission using EasyPermissions helper types.
 * The WebViewClient decides which URLs the WebView loads itself and which are turned into a link
 * lookup, and the back button moves through WebView history.
 */
package com.ea.games.nfs13_n.Models;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.p_2;

import com.appsflyer.AppsFlyerLib;
import com.ea.games.nfs13_n.Helpers.MainApplication;
import com.ea.games.nfs13_n.R;
import com.google.android.gms.tasks.OnSuccessListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.helper.PermissionHelper;

import k6.e_2;

public class WebPageActivity extends AppCompatActivity {

    /**
     * The page's pending upload reply. It is set in onShowFileChooser and cleared once a result
     * has been delivered, because each file-chooser request expects exactly one answer.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Only read by onBackPressed; nothing here sets it to anything other than TRUE.
     */
    public Boolean exitAllowed = Boolean.TRUE;
    public ActivityResultLauncher<Intent> filePickerLauncher;
    public LinearLayout container;
    public WebView webView;

    /**
     * registerForActivityResult has to be called before the activity is created, which is why the
     * launcher is registered in the constructor and not when the chooser opens.
     */
    public WebPageActivity() {
        new p_2<>();
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        ActivityResultCallback<ActivityResult> callback = new ActivityResultCallback<ActivityResult>() {

            @Override
            public final void onActivityResult(ActivityResult activityResult) {
                Uri[] uris;
                // A cancelled picker reports null, which ends the page's file request with no
                // selection.
                if (activityResult.getResultCode() == Activity.RESULT_CANCELED) {
                    WebPageActivity.this.filePathCallback.onReceiveValue(null);
                } else {
                    if (activityResult.getResultCode() == Activity.RESULT_OK) {
                        // With no pending callback there is nobody to answer, so the result is
                        // dropped.
                        if (WebPageActivity.this.filePathCallback == null) {
                            return;
                        }
                        ClipData clipData = null;
                        String uriString = null;
                        // getData() can be null, for example when the camera returns only extras.
                        // The exception is caught and ClipData is then treated as absent.
                        try {
                            clipData = activityResult.getData().getClipData();
                            uriString = activityResult.getData().getDataString();
                        } catch (Exception ignored) {
                            clipData = null;
                        }
                        // Multi-select results arrive as ClipData, and each item's URI becomes one
                        // array entry, so three picked images give a three-element array.
                        if (clipData != null) {
                            uris = new Uri[clipData.getItemCount()];
                            for (int i = 0; i < clipData.getItemCount(); i++) {
                                uris[i] = clipData.getItemAt(i).getUri();
                            }
                        } else {
                            // Without ClipData, this tries the camera thumbnail in the "data"
                            // extra and saves it to MediaStore to get a content URI string. If
                            // that throws, uriString keeps the single URI read from getDataString.
                            try {
                                Bitmap bitmap = (Bitmap) activityResult.getData().getExtras().get("data");
                                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                // Gives titles such as IMG_417, since nextInt(1000) returns 0 to
                                // 999.
                                int imageNumber = new Random().nextInt(1000);
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                                uriString = MediaStore.Images.Media.insertImage(WebPageActivity.this.getContentResolver(), bitmap, "IMG_" + imageNumber, null);
                            } catch (Exception ignored) {
                            }
                            // If neither a saved image nor a data URI string is available, the
                            // page receives null.
                            if (uriString != null) {
                                uris = new Uri[]{Uri.parse(uriString)};
                            } else {
                                uris = null;
                            }
                        }
                    } else {
                        // Result codes other than OK or CANCELED also report no files.
                        uris = null;
                    }
                    WebPageActivity.this.filePathCallback.onReceiveValue(uris);
                    // Cleared so that a later result cannot answer the same request twice.
                    WebPageActivity.this.filePathCallback = null;
                }
            }
        };
        filePickerLauncher = registerForActivityResult(contract, callback);
    }

    /**
     * Creates an empty temp file in the app's external Pictures folder, named "file_" plus the
     * formatted date plus a suffix chosen by createTempFile. An IOException goes back to the
     * caller, which logs it.
     */
    public static void createImageFile(WebPageActivity activity) throws IOException {
        String prefix = "file_" + new SimpleDateFormat("yyyy_mm_ss").format(new Date()) + "_";
        File.createTempFile(prefix, ".jpg", activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
    }

    @Override
    public final void onBackPressed() {
        // Goes back through history only when the WebView has focus and has an earlier page;
        // otherwise a toast is shown.
        if (this.webView.isFocused() && this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            if (!exitAllowed) {
                this.webView.goBack();
            }
            Toast.makeText(this, "It is last page", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.agjyfver_whe_vhdj);
        // The cast throws ClassCastException if the application object is not a MainApplication.
        MainApplication applicationContext = (MainApplication) getApplicationContext();
        this.container = findViewById(R.id.webview);
        AppsFlyerLib.getInstance().start(this);
        AppsFlyerLib.getInstance().getAppsFlyerUID(this);
        // The WebView is built in code and added to the container from the layout, filling it in
        // both directions.
        this.webView = new WebView(this);
        this.webView.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        this.container.addView(this.webView);
        getSharedPreferences("TEST", Context.MODE_PRIVATE);
        getSharedPreferences("TEST2", Context.MODE_PRIVATE);
        getSharedPreferences("TEST3", Context.MODE_PRIVATE);
        // Accepting cookies lets page sessions persist between loads.
        CookieManager.getInstance().setAcceptCookie(true);

        this.webView.invalidate();
        // JavaScript and DOM storage are enabled for the pages, while wide viewport with overview
        // mode fits page width to the screen.
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setSupportZoom(false);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.getSettings().setUseWideViewPort(true);
        this.webView.setNestedScrollingEnabled(true);
        this.webView.getSettings().setAllowFileAccess(true);
        // With mixed content never allowed, http resources requested from https pages are blocked.
        this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        this.webView.getSettings().setAppCacheEnabled(true);
        this.webView.getSettings().setSupportMultipleWindows(false);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setDomStorageEnabled(true);
        this.webView.getSettings().setAllowFileAccessFromFileURLs(false);
        this.webView.setWebViewClient(new WebViewClient() {

            @Override
            public final boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("http://")) {
                    return false;
                }
                if (url.contains("intent://")) {
                    try {
                        // Resolve the link carried by the intent URL and open its target
                        l7.a_2 dynamicLinks;
                        synchronized (l7.a_2.class) {
                            dynamicLinks = e_2.c().b(l7.a_2.class);
                        }
                        // Intent.getIntent parses the intent URL and throws URISyntaxException
                        // when it is malformed. Passing the activity ties the success listener to
                        // its lifecycle.
                        dynamicLinks.a(Intent.getIntent(url)).addOnSuccessListener(WebPageActivity.this, new OnSuccessListener<l7.b_2>() {

                            @Override
                            public final void onSuccess(l7.b_2 linkData) {
                                // A null result or a missing link leaves the current page
                                // unchanged.
                                if (linkData != null) {
                                    m7.a_2 generatedAppLink = linkData.a;
                                    Uri deepLink = null;
                                    if (generatedAppLink != null) {
                                        String link = generatedAppLink.l;
                                        if (link != null) {
                                            deepLink = Uri.parse(link);
                                        }
                                    }
                                    if (deepLink != null) {
                                        WebPageActivity.this.webView.loadUrl(deepLink.toString());
                                    }
                                }
                            }
                        });
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                    // Intent URLs are always consumed, whether or not a link is found.
                    return true;
                } else if (url.contains("https://")) {
                    return false;
                } else {
                    return true;
                }
            }
        });

        this.webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Stored so the launcher callback can answer this request later.
                WebPageActivity.this.filePathCallback = valueCallback;
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The temp file is created only when some app can handle image capture, but the
                // camera intent is offered in the chooser either way.
                if (takePictureIntent.resolveActivity(WebPageActivity.this.getPackageManager()) != null) {
                    try {
                        WebPageActivity.createImageFile(WebPageActivity.this);
                        takePictureIntent.putExtra("Photo path", (String) null);
                    } catch (IOException e) {
                        Log.e("vtwyusbdc", "Image file creation fail", e);
                    }
                }
                // The gallery side asks only for openable content of type image.
                Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
                contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
                contentSelectionIntent.setType("image/*");
                Intent[] intentArray = {takePictureIntent};
                Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
                // The chooser is launched before the permission check, so the picker and a
                // permission prompt can appear together.
                WebPageActivity.this.filePickerLauncher.launch(chooserIntent);
                // The camera permission check that follows is done step by step inline, with
                // request code 0.
                String[] perms = {Manifest.permission.CAMERA};
                PermissionHelper<? extends Activity> permissionHelper = PermissionHelper.newInstance(WebPageActivity.this);
                String ok = permissionHelper.getContext().getString(android.R.string.ok);
                String cancel = permissionHelper.getContext().getString(android.R.string.cancel);
                Context context = permissionHelper.getContext();
                if (context == null) {
                    throw new IllegalArgumentException("Can't check permissions for null context");
                }
                // The loop stops at the first permission that is not granted.
                boolean granted = true;
                for (String perm : perms) {
                    granted = (ContextCompat.checkSelfPermission(context, perm) == PackageManager.PERMISSION_GRANTED);
                    if (!granted) {
                        break;
                    }
                }
                if (!granted) {
                    boolean shouldShowRationale = false;
                    for (String perm : perms) {
                        shouldShowRationale = permissionHelper.shouldShowRequestPermissionRationale(perm);
                        if (shouldShowRationale) {
                            break;
                        }
                    }
                    // Shows a rationale dialog when the system asks for one; otherwise it requests
                    // the permission directly.
                    if (shouldShowRationale) {
                        permissionHelper.showRequestPermissionRationale("From now on, camera permission is required.", ok, cancel, -1, 0, perms);
                    } else {
                        permissionHelper.directRequestPermissions(0, perms);
                    }
                } else {
                    // On this path every permission is already granted, so deniedPermissions stays
                    // empty and only onPermissionsGranted can be called, and only if the host
                    // implements PermissionCallbacks.
                    int[] grantResults = new int[perms.length];
                    for (int i = 0; i < perms.length; i++) {
                        grantResults[i] = PackageManager.PERMISSION_GRANTED;
                    }
                    Object[] receivers = {permissionHelper.getHost()};

                    List<String> grantedPermissions = new ArrayList<>();
                    List<String> deniedPermissions = new ArrayList<>();
                    for (int i = 0; i < perms.length; i++) {
                        String perm = perms[i];
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            grantedPermissions.add(perm);
                        } else {
                            deniedPermissions.add(perm);
                        }
                    }
                    for (Object receiver : receivers) {
                        if (!grantedPermissions.isEmpty() && (receiver instanceof EasyPermissions.PermissionCallbacks)) {
                            ((EasyPermissions.PermissionCallbacks) receiver).onPermissionsGranted(0, grantedPermissions);
                        }
                        if (!deniedPermissions.isEmpty() && (receiver instanceof EasyPermissions.PermissionCallbacks)) {
                            ((EasyPermissions.PermissionCallbacks) receiver).onPermissionsDenied(0, deniedPermissions);
                        }
                        // Then runs every method on the host annotated with
                        // @AfterPermissionGranted(0), in its own class and each superclass.
                        if (!grantedPermissions.isEmpty() && deniedPermissions.isEmpty()) {
                            Class<?> targetClass = receiver.getClass();
                            boolean moveToSuperclass = false;
                            // A host class whose simple name ends in "_" and implements HasViews
                            // starts the search one class higher.
                            if (receiver.getClass().getSimpleName().endsWith("_")) {
                                try {
                                    moveToSuperclass = Class.forName("org.androidannotations.api.view.HasViews").isInstance(receiver);
                                } catch (ClassNotFoundException ignored) {
                                }
                            }
                            // Walk up the class hierarchy, running annotated methods at each level
                            do {
                                // Each class is scanned once and then the loop moves to its
                                // superclass, ending when getSuperclass returns null above Object.
                                if (moveToSuperclass) {
                                    targetClass = targetClass.getSuperclass();
                                    moveToSuperclass = false;
                                } else if (targetClass == null) {
                                    break;
                                } else {
                                    for (Method method : targetClass.getDeclaredMethods()) {
                                        AfterPermissionGranted annotation = method.getAnnotation(AfterPermissionGranted.class);
                                        if (annotation != null && annotation.value() == 0) {
                                            // Annotated methods must take no parameters; otherwise
                                            // a RuntimeException stops the loop.
                                            if (method.getParameterTypes().length > 0) {
                                                throw new RuntimeException("Cannot execute method " + method.getName() + " because it is non-void method and/or has input parameters.");
                                            }
                                            try {
                                                if (!method.isAccessible()) {
                                                    method.setAccessible(true);
                                                }
                                                method.invoke(receiver);
                                            } catch (IllegalAccessException e2) {
                                                Log.e("EasyPermissions", "runDefaultMethod:IllegalAccessException", e2);
                                            } catch (InvocationTargetException e3) {
                                                Log.e("EasyPermissions", "runDefaultMethod:InvocationTargetException", e3);
                                            }
                                        }
                                    }
                                    moveToSuperclass = true;
                                }
                            } while (true);
                        }
                    }
                }
                // Returning true tells the WebView that filePathCallback will be answered through
                // the launcher.
                return true;
            }
        });
        // The start URL comes from the "SAVELINK" key, which is not written in this activity, and
        // defaults to an empty string when the key is missing.
        String lastSavedUrl = getSharedPreferences("SAVELINK", Context.MODE_PRIVATE).getString("SAVELINK", "");
        this.webView.loadUrl(lastSavedUrl);
        this.container.setVisibility(View.VISIBLE);
    }
}
