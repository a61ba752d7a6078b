/*
 * Shows a fixed table of recharge packs in a list and, when a row is tapped, opens a dialog
 * telling the user how much to recharge for that pack. The table rows are split into three
 * parallel arrays that feed CustomListAdapter, and the click handler reads the price array at the
 * tapped position. An interstitial ad is also created, requested at once, and shown from its load
 * callback as soon as it arrives.
 */
package bl;

import brasano.simmanager.CustomListAdapter;
import brasano.simmanager.R;

import android.app.AlertDialog;
import android.content.DialogInterface;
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

public class BL_Recharge_pack extends Fragment {

    InterstitialAd mInterstitialAd;

    public View onCreateView(LayoutInflater inflator, ViewGroup container, Bundle b) {

        View view = inflator.inflate(R.layout.bl_recharge_pack, container, false);

        // Each row is {name, validity in days, price in taka}; validity comes before price here,
        // which is not the order the adapter takes them in.
        final String[][] info = {

                {"20GB", "30", "2,300"},
                {"8GB", "30", "1,093"},
                {"2GB", "30", "399"},
                {"1GB", "30", "317"},
                {"550MB", "30", "197"},
                {"400MB", "30", "147"},
                {"230MB", "30", "97"},
                {"100MB", "7", "47"},
                {"77MB", "5", "37"},
                {"60MB", "10", "17"},
                {"18MB", "3", "9" },
                {"16MB", "2", "8 "}

        };

        // The three arrays share the row index, so list position N maps to info[N] in each of
        // them.
        final String packName[] = new String[info.length];
        final String packPrice[] = new String[info.length];
        final String packValidity[] = new String[info.length];

        // Columns are reordered for the adapter: index 2 goes to price and index 1 to validity, so
        // the 1GB row gives price "317" and validity "30".
        for (int i = 0; i < info.length; i++) {
            packName[i] = info[i][0];
            packPrice[i]= info[i][2];
            packValidity[i]= info[i][1];

        }

        final CustomListAdapter adapter = new CustomListAdapter(getActivity(), packName, packPrice, packValidity);
        final ListView newPackList = (ListView) view.findViewById(R.id.listView_bl_recharge);
        newPackList.setAdapter(adapter);

        newPackList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

                AlertDialog.Builder builder =  new AlertDialog.Builder(getActivity());

                // The price string is used as stored, so the first row shows "Recharge 2,300 taka
                // to active this pack."
                builder.setMessage("Recharge "+ packPrice[position] +" taka to active this pack.");
                // The OK handler is empty, so pressing it only dismisses the dialog.
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                });
                builder.show();

            }
        });

        // INTERSTITIAL AD ........................................................................................

        mInterstitialAd = new InterstitialAd(getContext());

        // set the ad unit ID
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });

        requestNewInterstitial();

        //Show ads...
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                mInterstitialAd.show();
            }


        });


        return view;

    }


    /**
     * Builds a default request and loads it into mInterstitialAd; the field must already be
     * created with its ad unit set, and it is only called after both steps in onCreateView.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mInterstitialAd.loadAd(adRequest);
    }
}
