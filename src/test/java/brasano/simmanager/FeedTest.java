/*
 * Runs the feed screens under Robolectric, driving real activities and then checking toasts, view
 * visibility, adapters and the intents they start. Each test builds its activity, then calls
 * TestSupport.idle so the background loading can finish before any assertion. The offer tests
 * cover a refresh, a missing network and a refused connection. The tip tests cover the list and
 * the request form, and the detail tests check which page URL the WebView loads.
 */
package brasano.simmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.net.ServerSocket;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import gp.GP_Latest_Offer;

/** Latest offers' error paths and refresh, tips and the request form, offer details. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each one starts from the same shared TestSupport setup.
        TestSupport.useSimService();
    }

    @Test
    public void pullToRefreshReloadsTheOffersInsteadOfAddingToThem() {
        GP_Latest_Offer activity = Robolectric.buildActivity(GP_Latest_Offer.class).setup().get();
        TestSupport.idle();
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) activity.findViewById(R.id.refreshBl);
        // The listener field is private, so reflection calls it directly, standing in for a swipe
        // gesture.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        TestSupport.idle();
        // Two rows after the refresh show that the reload replaced the first load's rows; had it
        // appended, the count would be higher.
        assertEquals(2, ((ListView) activity.findViewById(R.id.list_on_offer)).getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.cantLoadText).getVisibility());
    }

    @Test
    public void withNoNetworkTheOffersScreenSaysSoAndShowsTheErrorText() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, Utils.isNetworkAvailable returns false, so the screen should
        // skip the fetch.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        GP_Latest_Offer activity = Robolectric.buildActivity(GP_Latest_Offer.class).setup().get();
        TestSupport.idle();
        assertEquals("No Network Connection!!!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cantLoadText).getVisibility());
    }

    @Test
    public void aFailedFetchSaysItCantConnect() throws Exception {
        // Port 0 makes the system pick a free port; closing the socket at once leaves a port with
        // nothing listening, and that number becomes the http.proxyPort system property.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        GP_Latest_Offer activity = Robolectric.buildActivity(GP_Latest_Offer.class).setup().get();
        TestSupport.idle();
        assertEquals("Can't connect to the server!!!", ShadowToast.getTextOfLatestToast());
        // A failed fetch must leave the list with no adapter at all, not an empty one.
        assertEquals(null, ((ListView) activity.findViewById(R.id.list_on_offer)).getAdapter());
    }

    @Test
    public void tipsListTheServersTipsAndOpenTheTappedOne() {
        Tips_and_Tricks activity = Robolectric.buildActivity(Tips_and_Tricks.class).setup().get();
        TestSupport.idle();
        ListView list = (ListView) activity.findViewById(R.id.list_on_offer);
        assertEquals(3, list.getAdapter().getCount());
        // A null convertView makes the adapter build a fresh row, which for Tips_Adapter is the
        // TextView itself.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Save data with night packs", ((TextView) row).getText().toString());

        list.performItemClick(row, 1, 1);
        // Robolectric records started intents instead of launching them; this takes the oldest one
        // not yet read.
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(All_Offer_Details.class.getName(), details.getComponent().getClassName());
        assertEquals("Save data with night packs", details.getStringExtra("title"));
        assertEquals("2", details.getStringExtra("id"));
        // The colour travels as hex digits without a leading '#'.
        assertEquals("7B1FA2", details.getStringExtra("color"));
    }

    @Test
    public void theRequestFormSendsNewRequestsOnceAndRefusesEmptyOnes() {
        Tips_and_Tricks activity = Robolectric.buildActivity(Tips_and_Tricks.class).setup().get();
        TestSupport.idle();
        View fab = activity.findViewById(R.id.fab);
        View sheet = activity.findViewById(R.id.sheet);
        EditText text = (EditText) activity.findViewById(R.id.postName);
        // The nanoTime suffix makes the text different on every run, so the first submission
        // counts as new.
        String request = "How do I check my balance? " + System.nanoTime();

        fab.performClick();
        assertEquals(View.VISIBLE, sheet.getVisibility());
        // An empty request is rejected by the form itself and the sheet stays open for another
        // try.
        text.setText("");
        activity.findViewById(R.id.submit).performClick();
        assertEquals("Request can't be empty!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, sheet.getVisibility());

        text.setText(request);
        activity.findViewById(R.id.submit).performClick();
        TestSupport.idle();
        assertEquals("Successfully Submitted", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, sheet.getVisibility());
        assertEquals(View.VISIBLE, fab.getVisibility());

        // Sending the identical text a second time must produce the duplicate message instead of a
        // second submission.
        fab.performClick();
        text.setText(request);
        activity.findViewById(R.id.submit).performClick();
        TestSupport.idle();
        assertEquals("This request has already submitted.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offerDetailsLoadTheOfferPageRefreshItAndFallBackToTheBundledPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), All_Offer_Details.class)
                .putExtra("title", "Robi 1500MB for 275 Tk").putExtra("id", "301").putExtra("color", "FB2325");
        All_Offer_Details activity = Robolectric.buildActivity(All_Offer_Details.class, intent).setup().get();
        WebView webView = (WebView) activity.findViewById(R.id.webView);
        // The offer id from the extras goes into the id query parameter of the details URL.
        String page = "http://apps.simservice.example/sim_service/details.php?id=301&code=smbd";
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());
        assertEquals("Robi 1500MB for 275 Tk", activity.getTitle().toString());

        // Loading a blank page first means the refresh is seen to load the offer URL again, rather
        // than just leaving the old value in place.
        webView.loadUrl("about:blank");
        assertTrue(shadowOf(activity).clickMenuItem(R.id.refreshWeb));
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());

        // A reported load error makes the WebView client switch to the page bundled in the app's
        // assets.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "unreachable", page);
        assertEquals("file:///android_asset/i.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void tipDetailsLoadTheTipPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), All_Offer_Details.class)
                .putExtra("title", "Check your own number").putExtra("id", "1").putExtra("color", "7B1FA2");
        All_Offer_Details activity = Robolectric.buildActivity(All_Offer_Details.class, intent).setup().get();
        WebView webView = (WebView) activity.findViewById(R.id.webView);
        // The same activity given tip extras loads tips_details.php instead of details.php, with
        // the same id and code parameters.
        assertEquals("http://apps.simservice.example/sim_service/tips_details.php?id=1&code=smbd",
                shadowOf(webView).getLastLoadedUrl());
    }
}
