/*
 * Shows a web page in a WebView, taking the address from the "url" intent extra and an optional
 * "title" extra. initEventAndData finds the views, sets the header title, then configures the
 * WebView and starts loading; the page's own title later replaces the header text. A WebViewClient
 * routes link clicks, opening non-web schemes as intents and loading http links in place. Its page
 * callbacks and a WebChromeClient drive one shared progress bar.
 */
package com.ixvivel.adw.main.mvp.ui.mine;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixvivel.adw.App;
import com.ixvivel.adw.R;
import com.ixvivel.adw.main.di.component.ActivityComponent;
import com.ixvivel.adw.main.mvp.ui.base.BaseActivity;
import com.ixvivel.adw.main.mvp.ui.mine.presenter.MinePresenter;
import com.ixvivel.adw.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 展示H5界面
 */

public class WebviewActivity extends BaseActivity<MinePresenter> {

    private String url;
    private String token;
    private ProgressBar progressbar;
    private WebView webView;
    private ImageView back_iv;
    private TextView titleView;
    private String title;
    /**
     * Passed with loadUrl as the extra request headers for the first page.
     */
    private Map<String, String> header = new HashMap<>();
    private IntentFilter intentFilter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initInject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected void initEventAndData() {
        progressbar = findViewById(R.id.progressbar);
        // Shows partial progress at 30 before any page callback arrives.
        progressbar.setProgress(30);
        titleView = findViewById(R.id.title_text);
        webView = findViewById(R.id.webView);
        url = getIntent().getStringExtra("url");
        back_iv = findViewById(R.id.title_back);
        back_iv.setOnClickListener(view -> finish());
        // Must run after titleView is found because it writes to it, and setWebviewAttr must
        // follow the url read because it ends by loading that url.
        initWebInfo();
        // 设置webview属性
        setWebviewAttr();
    }

    private void initWebInfo() {
        title = getIntent().getStringExtra("title");
        // An empty or missing title leaves the layout's default header text.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    /**
     * 初始化WebView
     */
    private void setWebviewAttr() {
        DisplayMetrics mDisplayMetrics = getApplicationContext().getResources().getDisplayMetrics();
        int densityDpi = mDisplayMetrics.densityDpi;

        WebSettings webSet = webView.getSettings();
        // 设置可以支持缩放
        webSet.setJavaScriptEnabled(true);
        webSet.setSupportZoom(true);
        webSet.setBuiltInZoomControls(true);
        webSet.setDisplayZoomControls(true);
        webSet.setBlockNetworkImage(false);
        webSet.setLoadsImagesAutomatically(true);


        webSet.setDefaultTextEncodingName("utf-8");
        //Dom Storage存储
        webSet.setDomStorageEnabled(true);
        // setMixedContentMode exists only from Lollipop, hence the version check; ALWAYS_ALLOW
        // lets https pages load http resources.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            WebSettings settings=webView.getSettings();
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressbar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Keeps the default handling, which cancels the load on an SSL error.
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    if(!TextUtils.isEmpty(url)) {
                        // Any scheme not starting with "http" is parsed as an intent URI for
                        // another app, e.g. "tel:123" becomes a view intent carrying that URI.
                        if (!url.startsWith("http") && !url.startsWith("https")) {
                            try {
                                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                // Adding BROWSABLE and clearing component and selector limit the
                                // launch to activities that accept browsable links, not a
                                // component named in the URI.
                                intent.setComponent(null);
                                intent.setSelector(null);
                                if (intent != null) {
                                    startActivity(intent);
                                    // Steps the WebView back after handing the link to another
                                    // app.
                                    webView.goBack();
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                // A parse or launch failure, e.g. no app handling the scheme,
                                // shows a "not installed" toast; the link still counts as handled.
                                ToastUtil.showToast(App.getInstance(), "尚未安装此应用！");
                            }
                            // Returning true keeps the WebView from trying to load the non-web
                            // scheme itself.
                            return true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Web links load in this same WebView rather than in an external browser.
                if (url.contains("http") || url.contains("https")) {
                    view.loadUrl(url);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides the bar when a page finishes, covering loads where progress never reports
                // 100.
                progressbar.setVisibility(View.GONE);
            }
        });

        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // 100 hides the bar; any lower value shows it with that value, e.g. 45 sets the
                // bar to 45.
                if (newProgress == 100) {
                    progressbar.setVisibility(View.GONE);
                } else {
                    progressbar.setVisibility(View.VISIBLE);
                    progressbar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A blank page title clears the header rather than keeping the intent title.
                String web_title = "";
                if (!TextUtils.isEmpty(title)) {
                    web_title = title;
                }
                titleView.setText(web_title);
            }
        };
        webView.setWebChromeClient(wvcc);
        // Loading starts only after both clients are set, so the first page's callbacks reach
        // them.
        webView.loadUrl(url, header);

    }

    @Override
    protected String setTitle() {
        // Returns null; the header text comes from the intent extra and the page title instead.
        return null;
    }
}
