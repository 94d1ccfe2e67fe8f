package com.fenvibex.shanrensport.support;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the WebView's engine, which doesn't run under Robolectric: a page loaded (the app's
 * assets for file:///android_asset/, else read from its address) is reported to the clients as a
 * WebView reports it: started, progress 100, the page's title, finished; a page that can't be read
 * gives onReceivedError. (robolectric.properties names this shadow.)
 */
@Implements(WebView.class)
public class StandInWebView extends ShadowWebView {
    private static final String ASSETS = "file:///android_asset/";

    @RealObject
    private WebView webView;

    @Override
    @Implementation
    protected void loadUrl(String url) {
        super.loadUrl(url);
        new Handler(Looper.getMainLooper()).post(() -> load(url));
    }

    @Override
    @Implementation
    protected void reload() {
        super.reload();
        loadUrl(getLastLoadedUrl());
    }

    private void load(String url) {
        WebViewClient client = getWebViewClient() != null ? getWebViewClient() : new WebViewClient();
        WebChromeClient chrome = getWebChromeClient() != null ? getWebChromeClient() : new WebChromeClient();
        client.onPageStarted(webView, url, null);
        try (InputStream in = url.startsWith(ASSETS) ? webView.getContext().getAssets().open(url.substring(ASSETS.length()))
                : new URL(url).openStream()) {
            Matcher title = Pattern.compile("<title>(.*?)</title>", Pattern.DOTALL)
                    .matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            chrome.onProgressChanged(webView, 100);
            chrome.onReceivedTitle(webView, title.find() ? title.group(1).trim() : url);
        } catch (IOException e) {
            client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, e.toString(), url);
        }
        client.onPageFinished(webView, url);
    }
}
