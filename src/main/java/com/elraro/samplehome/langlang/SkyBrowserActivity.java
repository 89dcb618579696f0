/*
 * Single-page browser activity that loads the http or https URI from its starting intent into a
 * WebView with JavaScript on. The chrome client treats progress below 88 as loading, which drives
 * the progress bar and the mInitialized flag. The back key reads those flags to stop a load, step
 * back through history, or finish.
 */
package com.elraro.samplehome.langlang;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.elraro.samplehome.R;

import java.lang.reflect.Method;

public class SkyBrowserActivity extends Activity {

    private WebView mWebView;
    private ProgressBar mProgressBar;
    /**
     * True while the last reported progress was below 88.
     */
    private boolean mIsLoading;
    /**
     * Becomes true once any load reaches 88 and then stays true.
     */
    private boolean mInitialized;

    public static final String TAG = "Browser";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.browser);

        initWebView();

        this.handleNewIntent(this.getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onBackPressed() {
        // While loading, back stops the load and hides the bar; it also finishes the activity if
        // no page has yet got past 88.
        if(mIsLoading) {
            mWebView.stopLoading();
            mProgressBar.setVisibility(View.GONE);
            if(!mInitialized)
                finish();
        }
        else if(mWebView.canGoBack())
            mWebView.goBack();
        else
            finish();
    }

    private void initWebView() {
        mWebView = (WebView)findViewById(R.id.webView1);

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setWebChromeClient(new MyWebChromeClient());

        try {
            Log.d(TAG, "setUsingCursorInsteadFocus");
            // Calls a no-argument method by name if this WebView class has it; any failure is only
            // logged.
            Method mtd = mWebView.getClass().getMethod("setUsingCursorInsteadFocus");
            mtd.invoke(mWebView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mProgressBar = (ProgressBar)findViewById(R.id.progressBar1);
        mProgressBar.setVisibility(View.GONE);
    }

    private void handleNewIntent(Intent intent) {
        Log.d(TAG, intent.toUri(0));
        if(intent == null)
            return;

        Uri uri = intent.getData();
        if(uri == null)
            return;

        String scheme = uri.getScheme();
        // Any other scheme, or a missing URI, leaves the WebView empty.
        if(!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            Log.w(TAG, "unsupported scheme: " + scheme);
            return;
        }

        mWebView.loadUrl(uri.toString());
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i(TAG, "shouldOverrideUrlLoading: " + url);
            // Returning false lets the WebView follow links itself.
            return false;
        }
    }

    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            // Progress 50 sets loading and shows the bar; 100 hides it and sets mInitialized for
            // good.
            mIsLoading = newProgress < 88;
            mProgressBar.setVisibility(mIsLoading ? View.VISIBLE : View.GONE);

            mInitialized |= !mIsLoading;
        }
    }
}
