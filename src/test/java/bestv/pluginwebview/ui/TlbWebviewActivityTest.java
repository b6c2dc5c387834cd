/*
 * Robolectric tests for TlbWebviewActivity, each building the screen from a JSON intent extra
 * named json through start() and inspecting the WebView's shadow through web(). They cover how the
 * loaded URL is built from the cached user details, closing on an empty URL or bad JSON, back
 * navigation, refresh and loading state, the share dialog handing JSON to ShareUtil, downloads and
 * teardown.
 */
package bestv.pluginwebview.ui;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Base64;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.TextView;

import bestv.pluginwebview.R;
import bestv.pluginwebview.info.UserInfo;

import com.lanvezo.app.operation.share.ShareUtil;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TlbWebviewActivityTest {

    /**
     * setup() drives the activity to the resumed, visible state, so onCreate has already parsed
     * the JSON and loaded the page before a test reads anything.
     */
    private ActivityController<TlbWebviewActivity> start(String json) {
        Intent intent = new Intent().putExtra("json", json);
        return Robolectric.buildActivity(TlbWebviewActivity.class, intent).setup();
    }

    /**
     * Shadow of the page WebView, exposing the last loaded URL, call counts and the clients the
     * activity installed.
     */
    private static ShadowWebView web(TlbWebviewActivity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webview));
    }

    @Test
    public void opensPageWithUserParameters() throws Exception {
        UserInfo.setUserId("u42");
        UserInfo.setPhone("13800000000");
        TlbWebviewActivity activity = start("{\"url\":\"http://h.test/a?x=1\",\"name\":\"Cup\"}").get();

        assertEquals("Cup", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        Uri loaded = Uri.parse(web(activity).getLastLoadedUrl());
        // platcode and the user parameters follow the existing query after &, so x=1 stays first.
        assertTrue(loaded.toString().startsWith("http://h.test/a?x=1&platcode=BSTNBA&uId="));
        // uId is DES-encrypted and then Base64-encoded; undoing both steps must give back the user
        // id set above.
        Cipher des = Cipher.getInstance("DES");
        des.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec("YOUR_KEY".getBytes())));
        assertEquals("u42", new String(des.doFinal(Base64.decode(loaded.getQueryParameter("uId"), Base64.DEFAULT))));
        // phone is only Base64-encoded, not encrypted.
        assertEquals("13800000000", new String(Base64.decode(loaded.getQueryParameter("phone"), Base64.DEFAULT)));
        // timestamp is in seconds and must lie within 60 s of the test's clock.
        assertTrue(Math.abs(Long.parseLong(loaded.getQueryParameter("timestamp")) - System.currentTimeMillis() / 1000) < 60);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void urlRules() {
        // With an empty phone the phone parameter is left out.
        UserInfo.setPhone("");
        String url = web(start("{\"url\":\"http://h.test/a\"}").get()).getLastLoadedUrl();
        // A URL without a query gets ? before platcode.
        assertTrue(url.startsWith("http://h.test/a?platcode=BSTNBA&uId="));
        assertFalse(url.contains("phone="));
        // A URL that already ends in ? gets no second separator.
        assertTrue(web(start("{\"url\":\"http://h.test/a?\"}").get()).getLastLoadedUrl().startsWith("http://h.test/a?platcode=BSTNBA&"));
        // A URL that already carries the platcode pair is loaded as given, with no user parameters
        // added.
        String given = "http://h.test/a?platcode=BSTNBA&k=v";
        assertEquals(given, web(start("{\"url\":\"" + given + "\"}").get()).getLastLoadedUrl());
    }

    @Test
    public void emptyUrlOrBadJsonClosesScreen() {
        // An empty url field or unparsable JSON finishes the activity during setup.
        assertTrue(start("{\"url\":\"\",\"name\":\"x\"}").get().isFinishing());
        assertTrue(start("not json").get().isFinishing());
    }

    @Test
    public void backGoesBackInHistoryThenCloses() {
        TlbWebviewActivity activity = start("{\"url\":\"http://h.test/\"}").get();
        // The shadow's canGoBack flag picks the left button's branch: goBack while history exists,
        // finish once it does not.
        web(activity).setCanGoBack(true);
        activity.findViewById(R.id.image_left).performClick();
        assertEquals(1, web(activity).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        web(activity).setCanGoBack(false);
        activity.findViewById(R.id.image_left).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refreshAndLoadState() {
        TlbWebviewActivity activity = start("{\"url\":\"http://h.test/\"}").get();
        WebView webView = activity.findViewById(R.id.webview);
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_container);
        // Loading starts in onCreate, so the refresh spinner is already on after setup.
        assertTrue(swipe.isRefreshing());
        // A pull-to-refresh reloads the page exactly once.
        activity.onRefresh();
        assertEquals(1, web(activity).getReloadInvocations());

        // The WebViewClient drives the spinner: off when a page finishes, on when one starts, off
        // again on an error, which also shows a failure toast.
        web(activity).getWebViewClient().onPageFinished(webView, "http://h.test/");
        assertFalse(swipe.isRefreshing());
        web(activity).getWebViewClient().onPageStarted(webView, "http://h.test/", null);
        assertTrue(swipe.isRefreshing());
        web(activity).getWebViewClient().onReceivedError(webView, -2, "down", "http://h.test/");
        assertFalse(swipe.isRefreshing());
        assertEquals("打开网页失败", ShadowToast.getTextOfLatestToast());

        final AtomicBoolean cancelled = new AtomicBoolean();
        // This handler records only cancel, so the check proves the client cancels on an SSL
        // error; the SslError itself is passed as null.
        web(activity).getWebViewClient().onReceivedSslError(webView, new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled.set(true);
            }
        }, null);
        assertTrue(cancelled.get());
    }

    @Test
    public void shareButtonNeedsIsShareAndShareUrl() {
        // The share button stays hidden unless isShare is true and shareUrl is set; each case here
        // has only one of the two.
        assertEquals(View.GONE, start("{\"url\":\"http://h.test/\",\"isShare\":true}").get().findViewById(R.id.image_right).getVisibility());
        assertEquals(View.GONE, start("{\"url\":\"http://h.test/\",\"shareUrl\":\"http://s.test/\"}").get().findViewById(R.id.image_right).getVisibility());
    }

    @Test
    public void eachShareChoiceHandsBeanToHost() {
        // Choice i yields shareType i; the first two choices send type 1 and the last two type 0.
        int[] choices = {R.id.ll_qq_share_friends, R.id.ll_qq_share_zone, R.id.ll_wx_share_friends, R.id.ll_wx_share_zone};
        int[] types = {1, 1, 0, 0};
        for (int i = 0; i < choices.length; i++) {
            // Even passes use a shareUrl with no query and odd passes one with a=1, to check how
            // the image URL is joined.
            TlbWebviewActivity activity = start("{\"url\":\"http://h.test/\",\"name\":\"Cup\",\"isShare\":true,"
                    + "\"shareUrl\":\"http://s.test/p" + (i % 2 == 0 ? "" : "?a=1") + "\",\"imgUrl\":\"http://i.test/1.png\"}").get();
            View button = activity.findViewById(R.id.image_right);
            assertEquals(View.VISIBLE, button.getVisibility());
            // Cleared so JSON left by an earlier pass cannot satisfy the checks.
            ShareUtil.lastJson = null;
            button.performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.findViewById(choices[i]).performClick();
            // Picking a choice dismisses the dialog and hands the built JSON to ShareUtil.
            assertFalse(dialog.isShowing());
            String json = ShareUtil.lastJson;
            assertTrue(json, json.startsWith("{\"shareType\":" + i + ",") && json.endsWith("\"type\":" + types[i] + "}"));
            // The title is the page name followed by a fixed suffix.
            assertTrue(json, json.contains("\"title\":\"Cup-BesTV百变新视界\""));
            assertTrue(json, json.contains("\"target_url\":\"http://s.test/p" + (i % 2 == 0 ? "?" : "?a\\u003d1\\u0026")
                    + "img\\u003dhttp://i.test/1.png\""));
        }
    }

    @Test
    public void downloadLongPressAndPoster() {
        TlbWebviewActivity activity = start("{\"url\":\"http://h.test/\"}").get();
        WebView webView = activity.findViewById(R.id.webview);
        // A download start opens the file URL with an ACTION_VIEW intent instead of downloading
        // inside the WebView.
        web(activity).getDownloadListener().onDownloadStart("http://h.test/f.apk", "", "", "", 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("http://h.test/f.apk", started.getDataString());
        // The long-click listener returns true, consuming the long press.
        assertTrue(shadowOf(webView).getOnLongClickListener().onLongClick(webView));
        // The chrome client supplies a non-null default video poster.
        assertNotNull(web(activity).getWebChromeClient().getDefaultVideoPoster());
    }

    @Test
    public void destroyClearsWebView() {
        ActivityController<TlbWebviewActivity> controller = start("{\"url\":\"http://h.test/\"}");
        ShadowWebView webView = web(controller.get());
        // Destroying the activity clears the WebView's cache, history and form data and destroys
        // the WebView.
        controller.destroy();
        assertTrue(webView.wasClearCacheCalled() && webView.wasClearHistoryCalled() && webView.wasClearFormDataCalled());
        assertTrue(webView.wasDestroyCalled());
    }
}
