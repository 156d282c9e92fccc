/*
 * Same web-view flow as CommonWebActivity, but the status bar is made transparent and an image
 * view closes the page. The address arrives URL-encoded as an intent extra; init decodes it,
 * configures the view, installs the clients and loads it. init relies on binding from viewBinding.
 * Non-web schemes are sent out as browsable intents, and web links stay in the view.
 */
package com.obvenex.app.main;

import common.CollectionUtils;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.binding3.WebPreviewBinding;

import app.ui.ViewClicks;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.BarUtils;
import com.obvenex.app.R;
import com.obvenex.core.base.BaseActivity;

import java.net.URLDecoder;

@Route(path = "/app/common_web_tra")
public class CommonWebTraActivity extends BaseActivity implements View.OnClickListener {

    public WebPreviewBinding binding;

    public String url;
    public String title;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        // Runs even when no url extra is present, so the status bar is always made transparent.
        BarUtils.setStatusBarColor(this, getResources().getColor(R.color.colorTransparent));
        if (url != null) {
            try {
                // A decoding failure leaves the raw extra in place; a null url skips configuration
                // and loading entirely.
                url = URLDecoder.decode(url, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            configureWebView(binding.webView);
            binding.webView.setWebChromeClient(webChromeClient);
            binding.webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // 在webview中打开链接
                    view.loadUrl(url);
                    return super.shouldOverrideUrlLoading(view, url);
                }
            });
            binding.webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    try {
                        // Non-http URLs are started as browsable intents with component and
                        // selector cleared, so only activities that accept browsable links can get
                        // them. Failures are swallowed and still return true.
                        if (!TextUtils.isEmpty(url) && !(url.startsWith("http") || url.startsWith("https"))) {
                            try {
                                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                intent.setComponent(null);
                                intent.setSelector(null);
                                startActivity(intent);
                                return true;
                            } catch (Exception e) {
                                e.printStackTrace();
                                return true;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // An empty URL falls through to the default handling. Any URL containing http
                    // is loaded here and marked as handled.
                    if (!url.contains("http") && !url.contains("https")) {
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                    view.loadUrl(url);// 强制当前的WebView处理该url
                    return true;
                }
            });
            binding.webView.loadUrl(url);
        }
    }

    /**
     * Same settings as CommonWebActivity: JavaScript and DOM storage on, setSupportZoom false, a
     * wide viewport with overview mode, and no cache.
     */
    private void configureWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 让JavaScript可以自动打开windows
        webSettings.setAllowFileAccess(true);// 设置可以访问文件
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);// 支持内容重新布局
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(true);// 多窗口
        webSettings.setLoadWithOverviewMode(true);// 自适应屏幕
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
    }

    @Override
    public View viewBinding() {
        binding = WebPreviewBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void setListener() {
        // Taps on the image view are throttled and routed to onClick, which finishes the activity.
        ViewClicks.throttleClicksDefault(this, binding.image);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.image) {
            finish();
        }
    }

    public WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Load progress drives the custom WebView's progress display, as in CommonWebActivity.
            if (CollectionUtils.isNotEmpty(binding.webView)) {
                binding.webView.updateProgress(newProgress);
            }

        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Page titles get only the default handling; nothing here shows them.
            super.onReceivedTitle(view, title);
        }
    };

}
