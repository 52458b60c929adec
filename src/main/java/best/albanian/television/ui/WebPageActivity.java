/*
 * Shows the page given in the "paramWebLink" extra, titled from the optional "paramTitle" extra,
 * or a no-internet status panel when the network check fails. The WebView stays hidden behind the
 * progress bar until PageClient reports a finished page. At that point the WebView is shown and
 * the status panel hidden. PageClient also keeps every link the page follows inside this WebView.
 */
package best.albanian.television.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;

import best.albanian.television.R;

import melterio.StoreHelper;

public class WebPageActivity extends AppCompatActivity {

    public WebView webView;
    public ContentLoadingProgressBar progressBar;

    public LinearLayout statusLayout;
    public ImageView statusImage;
    public TextView statusTitle;
    public TextView statusDescription;

    public String pageUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page);

        Toolbar toolBar = findViewById(R.id.toolBar);
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);
        statusLayout = findViewById(R.id.llStatus);
        statusImage = findViewById(R.id.imgStatus);
        statusTitle = findViewById(R.id.tvStatusTitle);
        statusDescription = findViewById(R.id.tvStatusDescription);

        setSupportActionBar(toolBar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Progress is shown before the extras are read, so with a missing or empty link nothing
        // loads and the bar stays visible.
        progressBar.show();

        Intent i = getIntent();
        if (i != null) {
            if(i.hasExtra("paramTitle")) {
                String title = i.getStringExtra("paramTitle");
                // A null or empty title leaves the activity's default title in place.
                if(title != null && title.length() > 0) {
                    setTitle(title);
                }
            }

            if(i.hasExtra("paramWebLink")) {
                pageUrl = i.getStringExtra("paramWebLink");
                if(pageUrl != null && pageUrl.length() > 0) {
                    // Connectivity is checked only once, here, at creation.
                    boolean internetAvailable = StoreHelper.isNetworkAvailable(this);
                    if(internetAvailable) {
                        loadWebPage();
                    } else {
                        showNoInternet();
                    }
                }
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Swaps the WebView for the status panel and fills the panel with the no-internet image and
     * texts.
     */
    public void showNoInternet() {
        progressBar.hide();
        statusLayout.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);

        statusImage.setImageResource(R.drawable.img_undraw_void);
        statusTitle.setText(R.string.msg_no_internet_title);
        statusDescription.setText(R.string.msg_no_internet);
    }

    public void loadWebPage() {
        progressBar.show();
        webView.setVisibility(View.GONE);
        webView.loadUrl(pageUrl);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // JavaScript and the client are applied directly after loadUrl, within the same call on
        // the main thread.
        webView.setWebViewClient(new PageClient());
    }

    private class PageClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            progressBar.hide();
            webView.setVisibility(View.VISIBLE);
            statusLayout.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps navigation in this WebView instead of
            // handing it to another app.
            view.loadUrl(url);
            return true;
        }
    }
}
