/*
 * Shows the details page for one offer or tip inside a WebView, using the title, color and id
 * passed in the starting Intent. The color code picks the activity theme and the action bar color.
 * It also picks the endpoint: the tips color "7B1FA2" loads the tips page, and every other color
 * loads the offer page. load() shows a progress dialog that MyWebViewClient dismisses when the
 * page finishes, and the refresh menu item runs load() again. Each finished page then requests an
 * interstitial ad and shows it once it has loaded. A failed load is replaced by a page bundled in
 * the app's assets.
 */
package brasano.simmanager;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class All_Offer_Details extends AppCompatActivity {
    WebView webView;
    String url,titleString,color,id;
    ProgressDialog pd;
    InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setTheme must run before super.onCreate and setContentView so the chosen style applies
        // to the inflated layout and action bar; a color not in this switch keeps the theme the
        // activity already has.
        color = getIntent().getStringExtra("color");
        switch(color){
            case "EE1C22":
                setTheme(R.style.AppThemeAirtel);
                break;
            case "FB2325":
                setTheme(R.style.AppThemeRobi);
                break;
            case "064259":
                setTheme(R.style.AppThemeGalrerel);
                break;
            case "f37022":
                setTheme(R.style.AppThemeBL);
                break;
            case "2196F3":
                setTheme(R.style.AppThemeGP);
                break;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bl__offer__details);
        getWindow().setFeatureInt(Window.FEATURE_PROGRESS, Window.PROGRESS_VISIBILITY_ON);
        setTitle(getIntent().getStringExtra("title"));
        color = getIntent().getStringExtra("color");
        id = getIntent().getStringExtra("id");
        webView = (WebView) findViewById(R.id.webView);
        // The id is URL-encoded so characters such as a space or '&' cannot break the query
        // string, e.g. id "a b" becomes "a%20b".
        if(!color.contentEquals("7B1FA2"))
            url = "http://apps.simservice.example/sim_service/details.php?id="+Uri.encode(id)+"&code=smbd";
        else
            url = "http://apps.simservice.example/sim_service/tips_details.php?id="+Uri.encode(id)+"&code=smbd";
        // The color extra has no leading '#', so it is added here; for example "EE1C22" becomes
        // "#EE1C22", which Color.parseColor reads as an opaque RGB color.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#"+color)));
        titleString = getIntent().getStringExtra("title");
        // load() only starts the request; onPageFinished runs later on the main thread, after
        // onCreate has returned and mInterstitialAd has been assigned below.
        load();
        //admob
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
        // This listener asks for a new ad whenever one is closed; onPageFinished later sets a
        // different listener on the same ad object, and that replaces this one.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }
    /**
     * A new dialog is created on every call and stored in pd, which MyWebViewClient shows and
     * dismisses; the refresh action always reloads the starting url, not the page currently shown.
     */
    private void load(){
        pd = new ProgressDialog(this);
        pd.setMessage("Please wait Loading...");
        pd.show();
        webView.loadUrl(url);
        webView.setWebViewClient(new MyWebViewClient());
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu;
        getMenuInflater().inflate(R.menu.tips_n__tricks, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;

        if(item.getItemId() == R.id.refreshWeb){
            load();
            result = true;
        }else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }
    private class MyWebViewClient extends WebViewClient {


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Every http or https link is handed to another app through ACTION_VIEW, so the
            // WebView itself keeps only the first page. Other schemes are loaded in place, and the
            // dialog is shown again. Both branches return true, telling the WebView that the
            // navigation has already been handled.
            if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                view.getContext().startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            } else {
                view.loadUrl(url);
                if(!pd.isShowing())
                    pd.show();
            }
            return true;

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if(pd.isShowing()){
                pd.dismiss();
            }
            // This runs for every finished page, including the asset error page. Each time it
            // requests a fresh ad, and the listener shows the ad as soon as it is loaded.
            requestNewInterstitial();
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mInterstitialAd.show();
                }
            });
        }
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The bundled page replaces whatever failed; loading it also ends in onPageFinished,
            // which dismisses the progress dialog.
            webView.loadUrl("file:///android_asset/i.html");
        }
    }
}
