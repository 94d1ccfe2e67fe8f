/*
 * Subclasses WebView to switch on JavaScript and DOM storage as soon as it is built. It offers
 * setters that accept only its own nested client types, and onDestroy tears the view down. The
 * chrome client keeps the view it was created for, so subclasses can reach it.
 */
package com.fenvibex.shanrensport.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The WebView of the in-app browser, with JavaScript and DOM storage on.
 */
public class BrowserView extends WebView {

    @SuppressLint("SetJavaScriptEnabled")
    public BrowserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    public void setBrowserViewClient(BrowserViewClient client) {
        setWebViewClient(client);
    }

    public void setBrowserChromeClient(BrowserChromeClient client) {
        setWebChromeClient(client);
    }

    /**
     * Detaches and destroys the WebView; call it when the screen is destroyed.
     */
    public void onDestroy() {
        // Loading is stopped and the view is taken out of its parent before destroy(). The
        // instanceof check skips removal when the parent is not a ViewGroup.
        stopLoading();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        destroy();
    }

    public static class BrowserViewClient extends WebViewClient {
    }

    public static class BrowserChromeClient extends WebChromeClient {

        /**
         * Set once in the constructor and never changed afterwards.
         */
        protected final BrowserView mWebView;

        public BrowserChromeClient(BrowserView view) {
            mWebView = view;
        }
    }
}
