/*
 * Lists a fixed table of 3G data packs and, when a row is tapped, starts Buy_Internet_Pack with
 * that row's size, price, validity, USSD code and a colour string as extras. The rows are copied
 * column by column into four arrays that share one index, which is how a list position maps back
 * to a pack. Building the view also sets up an interstitial ad, requests it and shows it once it
 * has loaded.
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

public class Airtel_3G extends Fragment {

    InterstitialAd mInterstitialAd;

    public Airtel_3G() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.airtel_3g, container, false);

        // Each pack: size, price, validity, USSD code
        String[][] packs = new String[][]{
                {"30MB", "10", "2", "*121*781"},
                {"45MB", "10", "1", "*121*782"},
                {"60MB", "15", "3", "*121*5001"},
                {"100MB", "20", "7", "*121*771"},
                {"30MB", "30", "7", "*121*5002"},
                {"250MB", "50", "7", "*121*5003"},
                {"515MB", "100", "7", "*121*5011"},
                {"1GB", "199", "30", "*121*5014"},
                {"1.5GB", "275", "30", "*121*731"},
                {"2.5GB", "350", "30", "*121*5020"},
                {"3GB", "450", "30", "*121*5025"},
                {"5GB", "650", "30", "*121*711"},
                {"8GB", "950", "30", "*121*5040"},
        };
        // Index i refers to the same pack in all four arrays. Only size, price and validity go to
        // the adapter, while the code is kept for the click handler. Example: row 7 yields "1GB",
        // "199", "30" and "*121*5014".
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
        ListView list = (ListView) rootView.findViewById(R.id.listView_3g);

        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The list position is used directly as an array index, so reordering the
                // adapter's data without reordering code would send the wrong USSD code.
                Intent callIntent = new Intent(getContext(), Buy_Internet_Pack.class);
                callIntent.putExtra("PACK", pack[i]);
                callIntent.putExtra("PRICE", price[i]);
                callIntent.putExtra("VALIDITY", validity[i]);
                callIntent.putExtra("CODE", code[i]);
                // The colour is sent as a bare six-digit hex string with no '#'.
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
        // Loading starts here on every view creation, so the ad can appear again whenever this
        // fragment's view is rebuilt.
        requestNewInterstitial();

        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                super.onAdLoaded();
                // The ad is displayed immediately after it loads.
                mInterstitialAd.show();
            }
        });

        return rootView;
    }
    /**
     * Sends a plain request with no targeting to the interstitial created in onCreateView, so it
     * must not be called before that field is set.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

}
