/*
 * Robolectric tests for the static helpers in AndroidTool and ModelUtil: token rewriting in
 * WebView URLs, the two-press exit, opening a browser, the cache folder tree with its size and
 * size text, and small converters between JSON, numbers and units.
 */
package bestv.pluginwebview.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import bestv.pluginwebview.R;
import bestv.pluginwebview.model.CommonJumpModel;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AndroidToolTest {

    @Test
    public void tokenUrls() {
        // Only this first URL is rewritten: its old token pair is dropped and token=T leads the
        // query, with a=1 and b=2 kept in order; each of the next three comes back unchanged.
        assertEquals("https://videoapi.example/p?token=T&a=1&b=2",
                AndroidTool.rebuildWebviewUrl("https://videoapi.example/p?a=1&token=old&b=2", "T"));
        assertEquals("http://videoapp.example/p", AndroidTool.rebuildWebviewUrl("http://videoapp.example/p", "T"));
        assertEquals("https://other.example/p?a=1", AndroidTool.rebuildWebviewUrl("https://other.example/p?a=1", "T"));
        assertEquals("ftp://videoapi.example/p", AndroidTool.rebuildWebviewUrl("ftp://videoapi.example/p", "T"));

        // The key match ignores case, while a token with an empty value, a URL without a query and
        // an empty string all count as having no token.
        assertTrue(AndroidTool.isWebviewUrlContainToken("http://h.test/?a=1&TOKEN=x"));
        assertFalse(AndroidTool.isWebviewUrlContainToken("http://h.test/?token="));
        assertFalse(AndroidTool.isWebviewUrlContainToken("http://h.test/"));
        assertFalse(AndroidTool.isWebviewUrlContainToken(""));
    }

    @Test
    public void secondBackWithinTwoSecondsExits() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The first press only shows the toast and leaves the activity open.
        AndroidTool.touchToExitApp(activity);
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // A second press right after broadcasts the exit action and finishes the activity.
        AndroidTool.touchToExitApp(activity);
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("com.lanvezo.app.exitapp", sent.get(sent.size() - 1).getAction());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void jumpToBrowserOpensUrlWithTransition() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Opens the URL with an ACTION_VIEW intent and sets the open_in and open_out transition.
        AndroidTool.jumpToBrowser(activity, "http://h.test/x");
        ShadowActivity shadow = shadowOf(activity);
        Intent started = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("http://h.test/x", started.getDataString());
        assertEquals(R.anim.open_in, shadow.getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.open_out, shadow.getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void cacheFoldersSizesAndDelete() throws Exception {
        // getRootDir yields an existing folder named pluginwebview, and each cache getter returns
        // a directory whose path contains it.
        File root = new File(AndroidTool.getRootDir());
        assertTrue(root.isDirectory() && root.getName().equals("pluginwebview"));
        File img = AndroidTool.GetImageCacheDir();
        for (File dir : new File[]{img, AndroidTool.GetAdCacheDir(), AndroidTool.GetSkinCacheDir(),
                AndroidTool.GetDatabaseDir(), AndroidTool.GetWebViewCacheDir(), AndroidTool.GetPlayDatabaseDir()}) {
            assertTrue(dir.getPath(), dir.isDirectory() && dir.getPath().contains("pluginwebview"));
        }
        FileOutputStream out = new FileOutputStream(new File(img, "a.bin"));
        out.write(new byte[1536]);
        out.close();
        // getFolderSize sums file lengths through the subfolders, so the one 1536-byte file makes
        // up the whole total.
        assertEquals(1536, AndroidTool.getFolderSize(root));
        // Each unit step divides by 1024 and keeps two decimals: 1536 / 1024 = 1.50K, 2 << 20
        // bytes is 2.00M and 3 << 30 bytes is 3.00G.
        assertEquals("1.50K", AndroidTool.FormetFileSize(AndroidTool.getFolderSize(root)));
        assertEquals("12.00B", AndroidTool.FormetFileSize(12));
        assertEquals("2.00M", AndroidTool.FormetFileSize(2L << 20));
        assertEquals("3.00G", AndroidTool.FormetFileSize(3L << 30));
        // deleteDir removes the whole tree including root and returns true, and returns false for
        // null.
        assertTrue(AndroidTool.deleteDir(root));
        assertFalse(root.exists());
        assertFalse(AndroidTool.deleteDir(null));
    }

    @Test
    public void smallHelpers() {
        // dp2int multiplies by the display density and truncates to int.
        assertEquals((int) (10 * RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density),
                AndroidTool.dp2int(10));
        // Obj2Int converts a Long, but a decimal string, null and an empty string each give 0.
        assertEquals(12, AndroidTool.Obj2Int(12L));
        assertEquals(0, AndroidTool.Obj2Int("12.5") + AndroidTool.Obj2Int(null) + AndroidTool.Obj2Int(""));
        // Changing a returned header map does not alter the version that the next call returns.
        assertEquals("3.1.8", AndroidTool.getWebviewHeaders().get("version"));
        AndroidTool.getWebviewHeaders().put("version", "x");
        assertEquals("3.1.8", AndroidTool.getWebviewHeaders().get("version"));

        // ModelUtil maps JSON onto the model and back, and gives null for malformed JSON instead
        // of throwing.
        CommonJumpModel model = ModelUtil.getModel("{\"url\":\"http://h.test/\",\"isShare\":true}", CommonJumpModel.class);
        assertEquals("http://h.test/", model.url);
        assertTrue(ModelUtil.getjson(model).contains("\"isShare\":true"));
        assertNull(ModelUtil.getModel("{bad", CommonJumpModel.class));
    }
}
