/*
 * Shows a web page described by a JSON intent extra in a WebView, with pull-to-refresh and an
 * optional share button. onCreate first runs initData, which parses the extra into CommonJumpModel
 * and appends platform, encrypted user id, timestamp and phone parameters to the URL. Any failure
 * there finishes the activity, and onCreate then stops before touching views. Otherwise initView
 * binds the layout, initWebView configures the WebView, and the URL is loaded. Page callbacks
 * drive the refresh spinner, and onDestroy wipes cookies, storage and cache before destroying the
 * WebView.
 */
package bestv.pluginwebview.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import bestv.pluginwebview.BaseWebViewActivity;
import bestv.pluginwebview.R;
import bestv.pluginwebview.app.MainApplication;
import bestv.pluginwebview.info.UserInfo;
import bestv.pluginwebview.model.CommonJumpModel;
import bestv.pluginwebview.model.ShareBean;
import bestv.pluginwebview.util.CipherHelper;
import bestv.pluginwebview.util.ModelUtil;
import bestv.pluginwebview.util.ShareUtil;
import bestv.pluginwebview.util.ToastUtil;
import bestv.pluginwebview.util.UiUtil;

import java.net.URLEncoder;
import java.util.ArrayList;

public class TlbWebviewActivity extends BaseWebViewActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Page to load; after initData it carries the appended query parameters.
     */
    private String mUrl;
    private String mTitle;
    /**
     * Ends up true only when the model asked for sharing and also supplied a non-empty shareUrl.
     */
    private boolean mIsShare = false;
    private String imgUrl;
    /**
     * Activity context used for the toast shown from MyWebViewClient.
     */
    private Activity mContext;

    private String mShareUrl;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private TextView titleView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_huodong;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        initData();
        // initData calls finish() on any failure; returning here avoids building views and loading
        // a null URL.
        if (isFinishing()) {
            return;
        }
        initView();
        initWebView();
        mWebView.loadUrl(mUrl);
    }

    private void initView() {
        mWebView = (WebView) findViewById(R.id.webview);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        findViewById(R.id.image_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onWbeviewBack();
            }
        });
        // The share button is shown and wired only when initData left mIsShare true.
        if (mIsShare) {
            findViewById(R.id.image_right).setVisibility(View.VISIBLE);
            findViewById(R.id.image_right).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    share();
                }
            });
        } else {
            findViewById(R.id.image_right).setVisibility(View.GONE);
        }
        // Pads the top bar by the status-bar height so the title sits below the status bar.
        findViewById(R.id.top_bar).setPadding(0, UiUtil.getStatusBarHeight(this), 0, 0);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(mTitle);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // The spinner starts at once and is stopped by onPageFinished or onReceivedError.
        mSwipeRefreshLayout.setRefreshing(true);
    }

    /**
     * 分享
     */
    private void share() {
        // Reached only through the share button, which exists only when mShareUrl is non-empty, so
        // the buffer starts from a real URL.
        StringBuffer buf = new StringBuffer(mShareUrl);
        if (!TextUtils.isEmpty(mShareUrl)) {
            if (!mShareUrl.contains("?")) {
                buf.append("?");
            } else {
                buf.append("&");
            }
            buf.append("img=" + imgUrl);
            String lastShareUrl = buf.toString();
            ShareBean shareBean = new ShareBean();
            shareBean.title = mTitle + "-BesTV百变新视界";
            shareBean.title2 = "百视通为您带来新的活动，邀您参加" + mTitle;
            shareBean.target_url = lastShareUrl;
            shareBean.back_name = "BesTV";
            shareBean.img_url = imgUrl;
            ArrayList<String> list = new ArrayList<>();
            list.add(imgUrl);
            shareBean.img_value = list;
            ShareUtil.share(this, shareBean);
        }
    }

    private void initData() {
        // Any exception while reading the extra, parsing the model or building the URL lands in
        // the catch and finishes the activity.
        try {
            String json = getIntent().getStringExtra("json");
            CommonJumpModel model = ModelUtil.getModel(json, CommonJumpModel.class);
            mUrl = model.url;
            mTitle = model.name;
            mIsShare = model.isShare;
            imgUrl = model.imgUrl;
            mShareUrl = model.shareUrl;
            if (TextUtils.isEmpty(mShareUrl)) {
                mIsShare = false;
            }
            if (TextUtils.isEmpty(mUrl)) {
                // An empty page URL is treated as a failure and routed to finish().
                throw new Exception("000");
            }
            //平台标识
            if (!mUrl.contains("platcode=BSTNBA")) {
                StringBuffer buffer = new StringBuffer(mUrl);
                if (!mUrl.contains("?")) {
                    buffer.append("?");
                } else if (!mUrl.endsWith("?") && !mUrl.endsWith("&")) {
                    buffer.append("&");
                }
                buffer.append("platcode=BSTNBA");
                String uid = UserInfo.getUserId();
                // The user id bytes go through CipherHelper, are Base64-encoded, then have
                // whitespace and asterisks stripped, since Base64.DEFAULT inserts line breaks, and
                // are finally URL-encoded. An empty id is still passed through this chain and
                // appended.
                uid = URLEncoder.encode(Base64.encodeToString(CipherHelper.choujiangDesEncrypt(uid.getBytes(), "YOUR_KEY"), Base64.DEFAULT).replaceAll("[\\s*\t\n\r]", ""));
                buffer.append("&uId=" + uid);
                // Timestamp in whole seconds since the epoch.
                buffer.append("&timestamp=" + (System.currentTimeMillis() / 1000));
                String phone = UserInfo.getPhone();
                // The phone parameter is appended only when a phone is stored.
                if (!TextUtils.isEmpty(phone)) {
                    phone = URLEncoder.encode(CipherHelper.getBase64(phone));
                    buffer.append("&phone=" + phone);
                }
                mUrl = buffer.toString();
            }
        } catch (Exception e) {
            finish();
        }
    }

    private void initWebView() {

        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setWebChromeClient(new MyWebChromeClient());
        // Enables JavaScript and lets scripts open windows without a user gesture.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setSupportMultipleWindows(false);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setSupportZoom(false);
        // Mixed content mode exists only from Lollipop on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setAllowFileAccess(true);

        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebView.requestFocus();

        // Downloads are not handled in-app; the URL is handed to whatever app answers an
        // ACTION_VIEW intent for it.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        // Returning true consumes every long press, so the WebView's own long-press handling never
        // runs.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    @Override
    public void onRefresh() {
        // Reload restarts the page, and onPageStarted and onPageFinished drive the spinner again.
        if (mSwipeRefreshLayout != null) {
            mWebView.reload();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // CookieSyncManager.getInstance needs a prior createInstance, done here with the
            // application object as context.
            CookieSyncManager.createInstance(MainApplication.instances);
            CookieManager cookieManager = CookieManager.getInstance();
            // Removes every cookie in the WebView cookie store, not just this page's, and the sync
            // call flushes that change.
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
            mWebView.clearFormData();
            mWebView.clearHistory();
            // Clients are detached before stopping and blanking the page, so later callbacks no
            // longer reach the spinner or the toast.
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.stopLoading();
            mWebView.removeAllViews();
            mWebView.clearHistory();
            mWebView.clearCache(true);
            // Loading about:blank and then calling destroy releases the page;
            // WebStorage.deleteAllData clears web storage for every origin.
            mWebView.loadUrl("about:blank");
            WebStorage.getInstance().deleteAllData();
            mWebView.destroy();
        }
        // super.onDestroy runs last, after the WebView has been released.
        super.onDestroy();
    }

    /**
     * Supplies a poster for video elements when the platform default is null.
     */
    class MyWebChromeClient extends WebChromeClient {

        @Override
        public Bitmap getDefaultVideoPoster() {
            Bitmap result = super.getDefaultVideoPoster();
            if (result == null) {
                // Builds a bitmap the size of the drawable, fills it gray and draws the drawable
                // on top, so its transparent areas show gray.
                Bitmap poster = BitmapFactory.decodeResource(mWebView.getContext()
                        .getResources(), R.drawable.defult_image_land);
                result = Bitmap.createBitmap(poster.getWidth(), poster.getHeight(),
                        poster.getConfig());
                result.eraseColor(Color.GRAY);
                Canvas canvas = new Canvas(result);
                canvas.drawBitmap(poster, 0, 0, null);
            }
            return result;
        }
    }


    class MyWebViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {
            // Any certificate error cancels the load instead of proceeding.
            handler.cancel();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            mSwipeRefreshLayout.setRefreshing(true);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            mSwipeRefreshLayout.setRefreshing(false);
            // Stops the spinner and shows a toast saying the page failed to open.
            ToastUtil.showToast(mContext, "打开网页失败");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("http")) {
            }
            // Returning false lets this WebView load every link itself.
            return false;
        }
    }
}
