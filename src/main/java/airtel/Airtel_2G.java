/*
 * Shows a fixed table of 2G data packs in a list and, on a tap, opens Buy_Internet_Pack with that
 * pack's size, price, validity, USSD code and a colour hex string as intent extras. The table is
 * split into four parallel arrays indexed alike, so the tapped row position picks the matching
 * entry in each. While the view is built it also creates an interstitial ad, requests one, and
 * shows it as soon as it has loaded.
 */
package airtel;

import brasano.simmanager.Buy_Internet_Pack;
import brasano.simmanager.CustomListAdapter;
import brasano.simmanager.R;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Airtel_2G extends Fragment {
    InterstitialAd mInterstitialAd;
    int counter = 0;

    public Airtel_2G() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.airtel_2g, container, false);

        // Each pack: size, price, validity, USSD code
        String[][] packs = new String[][]{
                {"3MB", "2", "1", "*121*333"},
                {"1MB\n+3MMS", "2", "1", "*121*7101"},
                {"12MB\n+5MMS", "5", "2", "*121*7111"},
                {"20MB", "30", "15", "*121*751"},
                {"30MB", "30", "7", "*121*5002"},
                {"55MB", "50", "7", "*121*761"},
                {"150MB", "50", "2", "*121*791"},
                {"300MB", "50", "Weekend only", "*121*121"},
                {"120MB", "99", "15", "*121*741"},
                {"400MB", "150", "15", "*121*7121"},
        };
        // Splitting the columns into separate arrays keeps index i meaning the same pack in all
        // four. The adapter gets only the first three, so the code never appears in the list.
        // Example: row 2 gives pack "12MB\n+5MMS", price "5", validity "2" and code "*121*7111".
        final String[] pack = new String[packs.length];
        final String[] price = new String[packs.length];
        final String[] validity = new String[packs.length];
        final String[] code = new String[packs.length];
        for (int i = 0; i < packs.length; i++) {
            pack[i] = packs[i][0];
            price[i] = packs[i][1];
            validity[i] = packs[i][2];
            code[i] = packs[i][3];
        }

        CustomListAdapter adapter = new CustomListAdapter(getActivity(), pack, price, validity);
        ListView list = (ListView) rootView.findViewById(R.id.listView_2g);

        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i comes straight from the list, so the rows must stay in the order of
                // packs for the extras to match the tapped row.
                Intent callIntent = new Intent(getContext(), Buy_Internet_Pack.class);
                callIntent.putExtra("PACK", pack[i]);
                callIntent.putExtra("PRICE", price[i]);
                callIntent.putExtra("VALIDITY", validity[i]);
                callIntent.putExtra("CODE", code[i]);
                // The colour is passed as six hex digits without a leading '#'.
                callIntent.putExtra("COLOR", "EE1C22");
                startActivity(callIntent);
            }
        });

        mInterstitialAd = new InterstitialAd(getContext());
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        // The first load is started each time the view is created, so rebuilding this tab's view
        // can lead to another interstitial.
        requestNewInterstitial();

        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                super.onAdLoaded();
                // The ad is shown the moment loading finishes, with no user action in between.
                mInterstitialAd.show();
            }
        });

        return rootView;
    }
    /**
     * Builds a default request with no extra options and loads it into the shared interstitial
     * field, which must already have been created.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

}
