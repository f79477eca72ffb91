package com.ixrilia.mes;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class MyAppWebViewClient extends WebViewClient {
    private Activity mActivity;

    public MyAppWebViewClient(Activity activity) {
        mActivity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Links to the app's own sites stay in the WebView; any other link goes to the system.
        String host = Uri.parse(url).getHost();
        if ("school-site.example".equals(host) || "portal-site.example".equals(host)) {
            return false;
        }
        mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        return true;
    }
}
