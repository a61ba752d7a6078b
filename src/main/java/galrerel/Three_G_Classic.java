/*
 * Lists a fixed set of data packs with price and validity and, on tap, opens Buy_Internet_Pack
 * carrying the tapped row's values. onCreateView splits a four-column table into parallel arrays
 * and feeds three of them to CustomListAdapter. It keeps the code array for the click listener,
 * which indexes all four by list position. The same method sets up an interstitial ad in
 * mInterstitialAd, loads it with requestNewInterstitial and shows it once loaded.
 */
package galrerel;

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

public class Three_G_Classic extends Fragment {

    /**
     * Set in onCreateView before requestNewInterstitial or any ad callback uses it.
     */
    InterstitialAd mInterstitialAd;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the view for this fragment
        View rootView = inflater.inflate(R.layout.three_g_classic, container, false);
        // Initializing the pack type

        //Pack
        //price
        //validity
        //code

        String packs[][] = new String[][]{
                {"5 MB",    "2",   "1",   "D56"},
                {"20 MB",   "8",  "1",    "D18"},
                {"1 GB",    "80",    "3",     "D58"},
                {"1 GB",    "160",   "10",   "D19"},
                {"1 GB",    "260",    "30",    "D31"},
                {"2 GB",    "350",    "30",    "D20"},
                {"3 GB",    "425",    "30",    "D38"},
                {"5 GB",    "600",   "30",   "D21"},
                {"10 GB",   "825",  "30",    "D22"},
                {"30 GB",   "1500",  "30",  "D32"},


                {"1 GB",    "99*",   "30",    "D60"},
                {"5 GB",    "300*",  "30",   "D63"},



        };

        // Row i of the table becomes index i of four equal-length arrays; e.g. row 2 gives "1 GB",
        // "80", "3", "D58". They are final so the click listener can capture them.
        final String[] pack=new String[packs.length];
        final String[]price=new String[packs.length];
        final String[]validity=new String[packs.length];
        final String[]code=new String[packs.length];

        for(int i=0;i<packs.length;i++)
        {


            pack[i]=packs[i][0];
            price[i]=packs[i][1];
            validity[i]=packs[i][2];
            code[i]=packs[i][3];

        }

        // Only pack, price and validity are shown in the list; code never reaches the adapter.
        CustomListAdapter myAdapter=new CustomListAdapter(getActivity(),pack,price,validity);
        // Initializing the listview
        ListView list_3g=(ListView)rootView.findViewById(R.id.listView_bl_smart);

        list_3g.setAdapter(myAdapter);

        // The tapped position indexes the arrays directly, so tapping the third row sends PACK "1
        // GB", PRICE "80", VALIDITY "3", CODE "D58".
        list_3g.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent pack_details_intent = new Intent(Three_G_Classic.this.getContext(), Buy_Internet_Pack.class);

                pack_details_intent.putExtra("PACK", pack[position]);
                pack_details_intent.putExtra("PRICE", price[position]);
                pack_details_intent.putExtra("VALIDITY", validity[position]);
                pack_details_intent.putExtra("CODE",code[position]);
                pack_details_intent.putExtra("COLOR","064259");
                startActivity(pack_details_intent);
            }
        });

        mInterstitialAd= new InterstitialAd(getContext());

        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // A closed ad triggers another load through requestNewInterstitial.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();
        // Showing from onAdLoaded makes the ad appear as soon as a load completes, without user
        // action.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                mInterstitialAd.show();
            }
        });
        return rootView;


    }
    /**
     * Each call builds a plain AdRequest and starts a new load on the shared field.
     */
    private void requestNewInterstitial(){
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }
}
