/*
 * Opens a web page in an embedded WebView, with the bar title and URL taken from the
 * CommonExtras.TITLE and CommonExtras.URL extras of the launching intent. initViews enables
 * JavaScript and DOM storage and installs clients that keep http links inside the view and report
 * full load progress. initData then shows a loading state and loads the URL. showLoadSuccess ends
 * that state when progress reaches 100.
 */
package com.k261441919.iba.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.k261441919.iba.R;
import com.k261441919.iba.base.BaseActivity;
import com.k261441919.iba.common.CommonExtras;
import com.k261441919.iba.utils.StringUtil;

public class ActivityWebNavication extends BaseActivity {

    @BindView(R.id.web_wv)
    WebView webWv;

    @Override
    protected void initViews() {
        initWebView();
    }

    private void initWebView() {
        webWv.getSettings().setJavaScriptEnabled(true);
        // 设置了支持DOM storage API之后，localStorage才能正常工作。
        webWv.getSettings().setDomStorageEnabled(true);
        webWv.requestFocus(View.FOCUS_DOWN);
        // Replaces the whole default user agent with the literal text User-Agent.
        webWv.getSettings().setUserAgentString("User-Agent");


        // 处理各种通知请求
        webWv.setWebViewClient(new WebViewClient() {
            // Any URL beginning with http, including https, reloads in this WebView. Other schemes
            // go to the system through ACTION_VIEW. If starting that intent fails, the method
            // returns false so the WebView handles the URL itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 网页内跳转的地址

                if (url.startsWith("http")) {
                    webWv.loadUrl(url);
                    return true;
                }
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    return false;
                }
                return true;
            }
        });


        webWv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {

                    showLoadSuccess();
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

    }

    @Override
    protected void initData() {
        String title = getIntent().getStringExtra(CommonExtras.TITLE);
        setBar(title);
        String url = getIntent().getStringExtra(CommonExtras.URL);
        // With a missing URL only a toast appears; showLoading is never called.
        if (StringUtil.isEmpty(url)) {
            showToast("地址解析异常");
            return;
        }

        showLoading();
        webWv.loadUrl(url);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }
}
