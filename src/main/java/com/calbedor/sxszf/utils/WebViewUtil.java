/*
 * Creates a WebView with JavaScript enabled. Its client passes page start, page finish and load
 * errors to a listener, if one is set. getInstance builds a new WebView on every call. Callers
 * place getWebview() in their layout and then call loadUrl.
 */
package com.calbedor.sxszf.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A WebView that keeps links inside it and reports page start, finish and error to its listener.
 */
public class WebViewUtil {

    private WebView webView;
    /**
     * May be null, or set after loading has begun; each callback checks it when the event fires,
     * so events that come before it is set are dropped.
     */
    private WebViewListener webViewListener;

    public interface WebViewListener {
        void onPageStart();

        void onPageFinished();

        void onReceivedError();
    }

    private WebViewUtil(Context context) {
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (webViewListener != null) webViewListener.onPageStart();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (webViewListener != null) webViewListener.onPageFinished();
            }

            // The system calls this overload only on API 23 and later, and calls it for failed
            // subresources as well as for the main page.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (webViewListener != null) webViewListener.onReceivedError();
            }
        });
    }

    public static WebViewUtil getInstance(Context context) {
        return new WebViewUtil(context);
    }

    /**
     * Returns the same WebView on every call, ready to be added to a layout.
     */
    public WebView getWebview() {
        return webView;
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void setWebViewListener(WebViewListener webViewListener) {
        this.webViewListener = webViewListener;
    }
}
