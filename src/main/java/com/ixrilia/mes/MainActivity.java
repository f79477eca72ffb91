/*
 * Shows a school website in a WebView with four bottom buttons, each paired with a text label, in
 * English or Arabic depending on a saved preference. onCreate reads the language once into
 * appLang, sets the label texts, routes every button click to onClick, highlights the Home pair
 * and loads the home page for that language. onClick loads the page for the tapped button and
 * moves the highlight to its pair. Back presses step through the WebView's history before leaving
 * the activity. Because appLang is read only in onCreate, a changed preference takes effect only
 * when the activity is created again.
 */
package com.ixrilia.mes;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    private WebView mWebView;
    private ImageButton btnContact, btnTeacher, btnParent, btnHome;
    private TextView tvContanct, tvTeacher, tvParent, tvHome;
    /**
     * Any value other than exactly "english" selects the Arabic labels and URLs, both in onCreate
     * and in onClick.
     */
    private String appLang;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Falls back to "english" when the key was never saved. The later checks use
        // case-sensitive equals, so a stored "English" would pick Arabic.
        appLang = PreferenceManager.getDefaultSharedPreferences(this).getString("MESSchoolAppLang", "english");

        // Field names do not follow the view ids: btnContact is btnRate, btnTeacher is
        // btnApply and btnParent is btnSelfAssisment. The click handler switches on the ids.
        btnContact = findViewById(R.id.btnRate);
        btnTeacher = findViewById(R.id.btnApply);
        btnParent = findViewById(R.id.btnSelfAssisment);
        btnHome = findViewById(R.id.btnHome);
        tvContanct = findViewById(R.id.tvContanct);
        tvTeacher = findViewById(R.id.tvTeacher);
        tvParent = findViewById(R.id.tvParent);
        tvHome = findViewById(R.id.tvHome);

        if (appLang.equals("english")) {
            tvContanct.setText("Contact Us");
            tvTeacher.setText("Teacher");
            tvParent.setText("Parent");
            tvHome.setText("Home");
        } else {
            tvContanct.setText("تواصل معنا");
            tvTeacher.setText("المدرس");
            tvParent.setText("ولي الأمر");
            tvHome.setText("الرئيسية");
        }

        // The activity is the one listener for all four buttons, so onClick must tell them apart
        // by view id.
        btnContact.setOnClickListener(this);
        btnTeacher.setOnClickListener(this);
        btnParent.setOnClickListener(this);
        btnHome.setOnClickListener(this);
        // The Home pair starts highlighted to match the home page loaded below, since no click
        // event runs at startup.
        btnHome.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        tvHome.setBackgroundColor(getResources().getColor(R.color.colorAccent));


        mWebView = findViewById(R.id.activity_main_webview);
        mWebView.getSettings().setJavaScriptEnabled(true);
        String url;
        // The same language split picks the home URL in the btnHome case of onClick, so the two
        // stay in step only if both are edited together.
        if (appLang.equals("english"))
            url = "https://school-site.example/en";
        else
            url = "https://school-site.example/ar";

        mWebView.loadUrl(url);
        mWebView.setWebViewClient(new MyAppWebViewClient(this));
    }

    @Override
    public void onBackPressed() {
        // The back press is consumed while the WebView has history. For example, after tapping
        // Contact from Home, one back press returns to the home page and a second one leaves.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Each case loads a page, then highlights one button with its paired label and clears the
        // other three pairs. The pairs are btnContact with tvContanct, btnTeacher with
        // tvTeacher, btnParent with tvParent, and btnHome with tvHome. A new button must be
        // added to every case, or its old highlight stays on. Unmatched ids do nothing.
        switch (v.getId()) {
            // Contact switches between the /en and /ar paths like the home page does. This id is
            // wired to the btnContact field.
            case R.id.btnRate:
                if (appLang.equals("english"))
                    mWebView.loadUrl("https://school-site.example/en/contact-us");
                else
                    mWebView.loadUrl("https://school-site.example/ar/contact-us");
                btnContact.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                btnTeacher.setBackgroundColor(Color.TRANSPARENT);
                btnParent.setBackgroundColor(Color.TRANSPARENT);
                btnHome.setBackgroundColor(Color.TRANSPARENT);
                tvContanct.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                tvTeacher.setBackgroundColor(Color.TRANSPARENT);
                tvParent.setBackgroundColor(Color.TRANSPARENT);
                tvHome.setBackgroundColor(Color.TRANSPARENT);
                break;
            // Reloads the same language-specific URL that onCreate opened, rather than going back
            // in history.
            case R.id.btnHome:
                if (appLang.equals("english"))
                    mWebView.loadUrl("https://school-site.example/en");
                else
                    mWebView.loadUrl("https://school-site.example/ar");
                btnHome.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                btnTeacher.setBackgroundColor(Color.TRANSPARENT);
                btnParent.setBackgroundColor(Color.TRANSPARENT);
                btnContact.setBackgroundColor(Color.TRANSPARENT);
                tvContanct.setBackgroundColor(Color.TRANSPARENT);
                tvTeacher.setBackgroundColor(Color.TRANSPARENT);
                tvParent.setBackgroundColor(Color.TRANSPARENT);
                tvHome.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                break;
            // This case and the btnApply case load the same portal URL whatever appLang is, so
            // they differ only in which pair gets the highlight.
            case R.id.btnSelfAssisment:
                mWebView.loadUrl("https://portal-site.example/Pages/Home.aspx");
                btnParent.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                btnTeacher.setBackgroundColor(Color.TRANSPARENT);
                btnContact.setBackgroundColor(Color.TRANSPARENT);
                btnHome.setBackgroundColor(Color.TRANSPARENT);
                tvContanct.setBackgroundColor(Color.TRANSPARENT);
                tvTeacher.setBackgroundColor(Color.TRANSPARENT);
                tvParent.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                tvHome.setBackgroundColor(Color.TRANSPARENT);
                break;
            // This id is wired to the btnTeacher field, so the Teacher pair is lit here.
            case R.id.btnApply:
                mWebView.loadUrl("https://portal-site.example/Pages/Home.aspx");
                btnTeacher.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                btnContact.setBackgroundColor(Color.TRANSPARENT);
                btnParent.setBackgroundColor(Color.TRANSPARENT);
                btnHome.setBackgroundColor(Color.TRANSPARENT);
                tvContanct.setBackgroundColor(Color.TRANSPARENT);
                tvTeacher.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                tvParent.setBackgroundColor(Color.TRANSPARENT);
                tvHome.setBackgroundColor(Color.TRANSPARENT);
                break;
        }
    }
}
