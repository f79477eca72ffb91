/*
 * Robolectric tests for MainActivity that drive it through its views and the shadow WebView, then
 * check which URL was loaded last and which views are accented. Each test works on a freshly built
 * activity, and the Arabic test builds a second one after storing the language preference. The
 * button/label index pairing used by the highlight helper also matches the order of expected pages
 * in the button test. The last test calls the installed WebViewClient directly and reads the
 * intents it started back from the activity shadow.
 */
package com.ixrilia.mes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Index i in BUTTONS pairs with index i in LABELS; the highlight checks depend on this order.
     */
    private static final int[] BUTTONS = {R.id.btnRate, R.id.btnApply, R.id.btnSelfAssisment, R.id.btnHome};
    private static final int[] LABELS = {R.id.tvContanct, R.id.tvTeacher, R.id.tvParent, R.id.tvHome};

    /**
     * JUnit creates a new test instance per test method, so every test starts from an activity
     * that setup() has taken through create, start and resume.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final WebView webView = activity.findViewById(R.id.activity_main_webview);

    private String label(int i) {
        return ((TextView) activity.findViewById(LABELS[i])).getText().toString();
    }

    // Only pair `lit` is in the accent colour.
    private void assertHighlighted(int lit) {
        int accent = activity.getResources().getColor(R.color.colorAccent);
        // Views 0–3 are buttons and 4–7 are labels, so i % 4 selects the pair; for lit = 2, only
        // views 2 and 6 may carry the accent colour.
        for (int i = 0; i < 8; i++) {
            View view = activity.findViewById(i < 4 ? BUTTONS[i] : LABELS[i - 4]);
            boolean accented = view.getBackground() instanceof ColorDrawable
                    && ((ColorDrawable) view.getBackground()).getColor() == accent;
            assertEquals("view " + i, i % 4 == lit, accented);
        }
    }

    @Test
    public void opensEnglishHomePageWithHomeHighlighted() {
        assertEquals("https://school-site.example/en", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertEquals("Contact Us", label(0));
        assertEquals("Home", label(3));
        assertHighlighted(3);
    }

    @Test
    public void storedArabicShowsArabicLabelsAndPages() {
        // commit() writes the preference synchronously, so it is stored before the second activity
        // is built and reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("MESSchoolAppLang", "arabic").commit();
        MainActivity arabic = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView arabicWebView = arabic.findViewById(R.id.activity_main_webview);
        assertEquals("https://school-site.example/ar", shadowOf(arabicWebView).getLastLoadedUrl());
        assertEquals("الرئيسية", ((TextView) arabic.findViewById(R.id.tvHome)).getText().toString());
        arabic.findViewById(R.id.btnRate).performClick();
        assertEquals("https://school-site.example/ar/contact-us", shadowOf(arabicWebView).getLastLoadedUrl());
    }

    @Test
    public void eachButtonLoadsItsPageAndHighlightsOnlyItsPair() {
        // Buttons 1 and 2 load the same portal page, so only the highlight check tells them apart.
        String[] pages = {"https://school-site.example/en/contact-us", "https://portal-site.example/Pages/Home.aspx",
                "https://portal-site.example/Pages/Home.aspx", "https://school-site.example/en"};
        for (int i = 0; i < 4; i++) {
            activity.findViewById(BUTTONS[i]).performClick();
            assertEquals(pages[i], shadowOf(webView).getLastLoadedUrl());
            assertHighlighted(i);
        }
    }

    @Test
    public void backGoesBackInWebViewThenFinishes() {
        // The shadow's flag sets what canGoBack() reports, which decides whether back navigates
        // the WebView or finishes the activity.
        shadowOf(webView).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        shadowOf(webView).setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onSiteLinksStayInWebViewAndOthersOpenInTheSystem() {
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // Returning false leaves the load to the WebView, so no intent should be recorded.
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://portal-site.example/Pages/Home.aspx"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        for (String url : new String[] {"https://elsewhere.example/page", "mailto:office@school-site.example"}) {
            assertTrue(client.shouldOverrideUrlLoading(webView, url));
            // getNextStartedActivity removes the intent it returns, so each loop pass sees only
            // the intent from its own call.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            assertEquals(url, started.getDataString());
        }
    }
}
