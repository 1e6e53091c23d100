package com.weltanor.gcon.was2019.Activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.weltanor.gcon.was2019.Library.CustomTypefaceSpan;
import com.weltanor.gcon.was2019.Library.UpdateActivity;
import com.weltanor.gcon.was2019.R;

public class HTML_2 extends UpdateActivity {

    Boolean back;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Bundle b = getIntent().getExtras();
        final String name = b.getString("name");
        String title = b.getString("title");
        boolean zoom = b.getBoolean("zoom");
        back = b.getBoolean("back");

        Typeface ubuntu = Typeface.createFromAsset(getAssets(),"fonts/ubuntu.ttf");
        SpannableStringBuilder styledTitle = new SpannableStringBuilder(title);
        // The span covers the whole title, from 0 to its length, so the entire action bar title is
        // drawn in the bundled font.
        styledTitle.setSpan (new CustomTypefaceSpan("", ubuntu), 0, styledTitle.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        setTitle(styledTitle);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html);
        WebView webView = findViewById(R.id.webView);
        // The language defaults to "EN" and is uppercased, so name "Planek_" with a stored "de"
        // loads web/Planek_DE.html.
        String language = getSharedPreferences("settings", MODE_PRIVATE).getString("language", "EN").toUpperCase();
        webView.loadUrl("file:///android_asset/web/" + name + language + ".html");
        webView.getSettings().setBuiltInZoomControls(zoom);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setGeolocationEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // This exact link keeps the fixed title "Get to the Congress" rather than reusing
                // the current page's title.
                if (url.equals("zoom://planek/")) {
                    Bundle b = new Bundle();
                    b.putString("title", "Get to the Congress");
                    b.putString("name", "Planek_");
                    b.putBoolean("zoom", true);
                    b.putBoolean("back", true);
                    Intent intent = new Intent(HTML_2.this, HTML_2.class);
                    intent.putExtras(b);
                    startActivity(intent);
                    return true;
                } else {
                    if (url.toLowerCase().indexOf("zoom://") != -1) {
                        // Strip the "zoom://" prefix and the trailing character to get the page name
                        String pageName = url.substring(7,url.length() - 1);
                        Bundle b = new Bundle();
                        b.putString("title", title);
                        b.putString("name", pageName + "_");
                        b.putBoolean("zoom", true);
                        b.putBoolean("back", true);
                        Intent intent = new Intent(HTML_2.this, HTML_2.class);
                        intent.putExtras(b);
                        startActivity(intent);
                        return true;
                    } else {
                        // Any non-zoom link goes to an external app, and returning true stops the
                        // WebView from loading it itself.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        if (back) {
            getMenuInflater().inflate(R.menu.menu_survey_questions, menu);
        } else {
            getMenuInflater().inflate(R.menu.menu_cohlear, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Returns to Navigation, clearing the activities above it in the stack, and closes this
        // screen.
        if (id == R.id.showMenu) {
            Intent intent = new Intent(this, Navigation.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            return true;
        }
        // Only closes this screen, returning to whatever launched it.
        if (id == R.id.goBack) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
