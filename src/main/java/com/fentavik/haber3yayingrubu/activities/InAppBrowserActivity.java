/*
 * Shows one web page inside the app, with back, forward, refresh, share and close controls. start
 * puts the URL in the "link" extra. onCreate loads that URL, or a fixed fallback address when the
 * extra is missing or empty, and then enables JavaScript and attaches the clients. The
 * WebViewClient keeps two shared fields in step: onPageStarted copies currentUrl into lastUrl, and
 * onPageFinished stores the finished URL in currentUrl. The navigation buttons walk the WebView's
 * history and the share button sends currentUrl.
 */
package com.fentavik.haber3yayingrubu.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.haber3.sporphone.R;

public class InAppBrowserActivity extends Activity {

    WebView webView;
    ProgressBar progressBar;
    /**
     * Starts empty and is set from the intent in onCreate, so sharing works before the first page
     * finishes. Each finished page then replaces it.
     */
    String currentUrl = "";
    /**
     * Holds the URL that was current when the latest navigation began. Example: page A finishes
     * and a link to B starts, so lastUrl is A; once B finishes, currentUrl is B.
     */
    String lastUrl = "";

    public static void start(Context context, String url) {
        Intent i = new Intent(context, InAppBrowserActivity.class);
        i.putExtra("link", url);
        context.startActivity(i);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_inapp_browser);
        webView = (WebView) findViewById(R.id.webview);

        ImageView backBtn = (ImageView) findViewById(R.id.back_btn);
        ImageView nextBtn = (ImageView) findViewById(R.id.next_btn);
        ImageView closeBtn = (ImageView) findViewById(R.id.close_btn);
        ImageView shareBtn = (ImageView) findViewById(R.id.share_btn);
        ImageView refreshBtn = (ImageView) findViewById(R.id.refresh_btn);

        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        // MULTIPLY blends the progress drawable with primary_color, which tints the bar in the app
        // colour.
        progressBar.getProgressDrawable().setColorFilter(
                getResources().getColor(R.color.primary_color), PorterDuff.Mode.MULTIPLY);

        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webView.goForward();
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webView.goBack();
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context context = InAppBrowserActivity.this;
                String url = currentUrl;

                Intent sharingIntent = new Intent(Intent.ACTION_SEND);

                sharingIntent.setType("text/plain");
                // Nothing is shared while currentUrl is null or empty. Otherwise the app name goes
                // in the subject and the URL in the body, and a chooser titled with share_str lets
                // the user pick the target.
                if (url != null && !url.equals("")) {
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, context.getResources()
                            .getString(R.string.app_name));
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, url);
                    context.startActivity(Intent.createChooser(sharingIntent, context.getResources().getString(R.string.share_str)));
                }
            }
        });

        refreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webView.reload();
            }
        });

        // With a missing or empty extra, currentUrl stays empty until the fallback page finishes,
        // so share does nothing until then.
        if (getIntent().getStringExtra("link") != null &&
                !TextUtils.isEmpty(getIntent().getStringExtra("link"))) {
            currentUrl = getIntent().getStringExtra("link");
            webView.loadUrl(currentUrl);
        } else {
            webView.loadUrl("http://www.news-site.example");
        }

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // newProgress runs from 0 to 100 and is passed to the bar unchanged.
                progressBar.setProgress(newProgress);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                currentUrl = url;
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // This must run before onPageFinished updates currentUrl, so that lastUrl captures
                // the previous page and not the one now loading.
                lastUrl = currentUrl;
                progressBar.setVisibility(View.VISIBLE);
            }
        });
    }
}
