/*
 * Lists a fixed table of data packs and, when a row is tapped, forwards that row to
 * Buy_Internet_Pack together with a colour value; it also loads an interstitial ad and shows it as
 * soon as it arrives. The table is split column by column into four parallel arrays, so the list
 * adapter gets the first three and the click handler can read all four at the same position. The
 * ad is requested once in onCreate and displayed from the onAdLoaded callback.
 */
package robi;

import brasano.simmanager.Buy_Internet_Pack;
import brasano.simmanager.CustomListAdapter;
import brasano.simmanager.R;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Robi_Internet_Pack extends AppCompatActivity {

    InterstitialAd mInterstitialAd;
    int i = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_robi__internet__pack);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Each row is {size, price, validity, code}, and the split loop below relies on that order
        // when it reads columns 0 to 3.
        String[][] packs = {
                {"2500MB","377","28","*8444*92"},
                {"1500MB","275","28","*8444*85" },
                {"750MB","175","28","*8444*500"},
                {"250MB","75","28","*8444*250"},
                {"100MB","40","28","*8444*100"},
                {"100MB","19","10","*8444*10019"},
                {"150MB","24","7","*8444*2007"},
                {"45MB","10","1","*8444*21"},
                {"7MB","2","1","*8444*4"},
        };

        // These are parallel arrays indexed by list position; they are final so that the anonymous
        // click listener can capture them.
        final String pack[] = new String[packs.length];
        final String price[] = new String[packs.length];
        final String validity[] = new String[packs.length];
        final String code[] = new String[packs.length];

        for (int i = 0; i < packs.length; i++){
            pack[i] = packs[i][0];
            price[i] = packs[i][1];
            validity[i] = packs[i][2];
            code[i] = packs[i][3];
        }

        CustomListAdapter adapter = new CustomListAdapter(this, pack, price, validity);
        final ListView list = (ListView) findViewById(R.id.listView_robi_pack);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(),Buy_Internet_Pack.class);
                intent.putExtra("PACK",pack[position]);
                intent.putExtra("PRICE", price[position]);
                intent.putExtra("VALIDITY",validity[position]);
                intent.putExtra("CODE",code[position]);
                // This is a six-digit hex string with no leading #, the same value the offers
                // screen in this package passes as its colour extra.
                intent.putExtra("COLOR", "FB2325");
                startActivity(intent);
            }
        });
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        mInterstitialAd = new InterstitialAd(getApplicationContext());
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });

        // The load completes asynchronously, so the callback arrives after onCreate finishes and
        // reaches the listener attached just below.
        requestNewInterstitial();
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(){
                super.onAdLoaded();
                mInterstitialAd.show();
            }
        });
    }

    /**
     * Builds a default request with no extra settings and starts an asynchronous load on the
     * shared mInterstitialAd.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);
    }
}
