package bestv.pluginwebview;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import bestv.pluginwebview.info.ACacheHelper;
import bestv.pluginwebview.ui.TlbWebviewActivity;

import com.lanvezo.app.cache.InfoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start example (not a test): does the RePlugin host's part under Robolectric. It caches a
 * signed-in user (-Duid, -Dphone) in the host's cache, opens the plug-in's screen with -Djson as
 * the host does, and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class HostStart {

    @Test
    public void start() {
        InfoUtil.putString(ACacheHelper.user_id, System.getProperty("uid", "10001"));
        InfoUtil.putString(ACacheHelper.user_phone, System.getProperty("phone", "13800000000"));
        String json = System.getProperty("json", "{\"url\":\"https://www.example.com/event?id=7\",\"name\":\"Summer Cup\","
                + "\"isShare\":true,\"shareUrl\":\"https://www.example.com/share/7\",\"imgUrl\":\"https://www.example.com/7.png\"}");
        TlbWebviewActivity screen = Robolectric.buildActivity(TlbWebviewActivity.class,
                new Intent().putExtra("json", json)).setup().get();
        System.out.println("title:        " + ((TextView) screen.findViewById(R.id.title)).getText());
        System.out.println("loaded URL:   " + shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadedUrl());
        System.out.println("share button: " + (screen.findViewById(R.id.image_right).getVisibility() == View.VISIBLE ? "shown" : "hidden"));
        System.out.println("closed:       " + screen.isFinishing());
    }
}
