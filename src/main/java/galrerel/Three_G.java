/*
 * Shows a fixed table of data packs in a list and, when a row is tapped, opens Buy_Internet_Pack
 * with that row's fields. onCreateView builds the table and splits its columns into parallel
 * arrays. It gives pack, price, validity and speed to CustomAdapter_for_galrerel and keeps code
 * for the click listener, which reads the arrays by list position. It also creates an interstitial
 * ad, starts a load through requestNewInterstitial and shows the ad from the load callback, all
 * through the shared mInterstitialAd field.
 */
package galrerel;

import brasano.simmanager.Buy_Internet_Pack;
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

import tools.CustomAdapter_for_galrerel;

public class Three_G extends Fragment {

    /**
     * Created anew on each onCreateView call; requestNewInterstitial and the ad listeners reach
     * the ad only through this field, so it must be assigned before either runs.
     */
    InterstitialAd mInterstitialAd;


    int index=0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the view for this fragment
        View rootView = inflater.inflate(R.layout.three_g, container, false);
        // Initializing the pack type

        //Pack
        //price
        //validity
        //code
        //speed

        String packs[][] = new String[][]{
                {"3 GB","350","30",  "F1",   "256 kbps"},
                {"7 GB","650","30",  "F2",   "256 kbps"},
                {"30 GB","1050","30", "F3",  "256 kbps"},

                {"1 GB","99*","30",    "F25", "512 kbps"},
                {"1 GB","220","30",    "F21", "512 kbps"},
                {"3 GB","410","30",    "F4",  "512 kbps"},
                {"5 GB","300*","30",   "F29", "512 kbps"},
                {"5 GB","600","30",    "F22", "512 kbps"},
                {"7 GB","750","30",    "F5",  "512 kbps"},
                {"10 GB","500*","30",   "F30", "512 kbps"},
                {"12 GB","900","30",    "F6",  "512 kbps"},
                {"16 GB","1150","30",   "F7",  "512 kbps"},
                {"35 GB","1500","30",   "F8",  "512 kbps"},
                {"100 GB","4000","30",  "F24", "512 kbps"},

                {"5 GB","750","30",     "F23",  "1 mbps"},
                {"8 GB","1000","30",    "F27",  "1 mbps"},
                {"10 GB","1150","30",   "F9",   "1 mbps"},
                {"15 GB","1650","30",   "F28",  "1 mbps"},
                {"20 GB","2000","30",   "F10",  "1 mbps"},
                {"25 GB","1100*","30",  "F31",  "1 mbps"},
                {"40 GB","3000","30",   "F11",  "1 mbps"},
                {"65 GB","4000","30",   "F26",  "1 mbps"},


                {"10 GB","2100","30",    "30",  "2 mbps"},
                {"20 GB","4000","30",    "30",  "2 mbps"},


        };

        // Each row is split into five parallel arrays of the same length, so index i in every
        // array refers to row i; e.g. row 0 gives pack[0]="3 GB", price[0]="350",
        // validity[0]="30", code[0]="F1", speed[0]="256 kbps". They are final so the anonymous
        // click listener can read them.
        final String[] pack=new String[packs.length];
        final String[]price=new String[packs.length];
        final String[]validity=new String[packs.length];
        final String[]code=new String[packs.length];

        final String[]speed=new String[packs.length];

        for(int i=0;i<packs.length;i++)
        {


            pack[i]=packs[i][0];
            price[i]=packs[i][1];
            validity[i]=packs[i][2];
            code[i]=packs[i][3];

            speed[i]=packs[i][4];
        }

        // The adapter gets pack, price, validity and speed but not code; code is only read when a
        // row is tapped.
        CustomAdapter_for_galrerel myAdapter=new CustomAdapter_for_galrerel(getActivity(),pack,price,validity,speed);
        // Initializing the listview
        ListView list_3g=(ListView)rootView.findViewById(R.id.listView_bl_smart);

        list_3g.setAdapter(myAdapter);

        // position is used directly as the index into the parallel arrays, so tapping the first
        // row sends PACK "3 GB", PRICE "350", VALIDITY "30", CODE "F1".
        list_3g.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent pack_details_intent = new Intent(Three_G.this.getContext(), Buy_Internet_Pack.class);

                // Values are sent as the raw table strings, including any trailing asterisk in a
                // price; speed is shown in the list but not sent.
                pack_details_intent.putExtra("PACK", pack[position]);
                pack_details_intent.putExtra("PRICE", price[position]);
                pack_details_intent.putExtra("VALIDITY", validity[position]);
                pack_details_intent.putExtra("CODE",code[position]);
                // COLOR is the same fixed string whichever row is tapped.
                pack_details_intent.putExtra("COLOR","064259");
                startActivity(pack_details_intent);
            }
        });

        mInterstitialAd= new InterstitialAd(getContext());

        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // When the ad is closed, a fresh load is requested so another ad can follow.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        // Starts the first load; loading runs in the background and reports back through the ad
        // listener.
        requestNewInterstitial();
        // This listener shows the ad as soon as a load finishes, so the interstitial appears
        // without any user action whenever the view is created and the ad loads.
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
     * Builds a default AdRequest with no extra options and starts loading it into mInterstitialAd;
     * every call begins a new load.
     */
    private void requestNewInterstitial(){
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }


}
