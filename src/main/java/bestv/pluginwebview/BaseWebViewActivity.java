/*
 * Base activity for WebView screens: onCreate inflates the layout a subclass names through
 * getLayoutId, and onWbeviewBack steps back through mWebView's history, finishing once none is
 * left or no WebView is set.
 */
package bestv.pluginwebview;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * 带WebView的页面基类
 */
public abstract class BaseWebViewActivity extends Activity {
    protected WebView mWebView;

    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
    }

    /**
     * 网页后退，没有历史时关闭页面
     */
    public void onWbeviewBack() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }
}
