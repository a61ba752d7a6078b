/*
 * Shows a fixed list of data packs in a fragment and opens the purchase screen for the tapped row.
 * That screen receives the row's name, price, validity and dial code plus a fixed color string. A
 * table of rows is split into parallel arrays: the adapter gets three columns, and the click
 * handler looks up all four by position. An interstitial ad is requested when the view is built,
 * requested again when closed, and shown when the list's scroll state changes. adRequestCount
 * limits loading to one request per fragment instance.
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
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class More_airtel_Pack extends Fragment {

    InterstitialAd mInterstitialAd;
    /**
     * Counts ad load requests made by this fragment instance; requestNewInterstitial stops once it
     * reaches 1.
     */
    int adRequestCount=0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View rootView = inflater.inflate(R.layout.more_airtel_pack, container, false);

        // Each row is {name, price, validity, code}. An empty validity, as in the third row, is
        // passed on as an empty string.
        String[][]packArray={
                {"4MB FB","2","1","*121*92"},
                {"50MB FB","5","2","*121*90"},
                {"120MB FB","10","","*121*91"},
                {"100MB FB","35","3","*121*126"},
                {"250MB FB","80","7","*121*125"},
                {"500MB FB","150","30","*121*124"},
                {"500MB\nNight","55","15","*121*5053"},
                {"1GB\nNight","99","30","*121*5052"},
                {"1GB\nNight","150","15","*121*99"},
                {"7GB\nNight","433","30","*121*5051"},
        };
        String [] pack=new String[packArray.length];
        String[] price=new String[packArray.length];
        String[] validity=new String[packArray.length];
        String[] code=new String[packArray.length];

        // Copies column j of row i into the j-th array at index i, so index i in every array
        // describes the same pack as list position i.
        for (int i = 0; i < packArray.length; i++) {

            pack[i]=packArray[i][0];
            price[i]=packArray[i][1];
            validity[i]=packArray[i][2];
            code[i]=packArray[i][3];


        }


        CustomListAdapter adapter;
        adapter = new CustomListAdapter(getActivity(), pack, price, validity);
        ListView list = (ListView) rootView.findViewById(R.id.listView_2g);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                Intent Buy=new Intent(getContext(),Buy_Internet_Pack.class);
                // position comes straight from the list, which the adapter built from these same
                // arrays, so it is always in range.
                Buy.putExtra("PACK",pack[position]);
                Buy.putExtra("PRICE",price[position]);
                Buy.putExtra("VALIDITY", validity[position]);
                Buy.putExtra("CODE", code[position]);
                Buy.putExtra("COLOR", "EE1C22");
                startActivity(Buy);


            }

        });

        // Show the interstitial once the user scrolls the list, if one has loaded
         list.setOnScrollListener(new AbsListView.OnScrollListener() {
             @Override
             public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                 // The listener is attached before mInterstitialAd is assigned below, but scroll
                 // callbacks only come after onCreateView returns, when it is set.
                 if (mInterstitialAd.isLoaded()) {
                     mInterstitialAd.show();
                 }
             }

             @Override
             public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

             }
         });

        mInterstitialAd=new InterstitialAd(getContext());
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.setAdListener(new AdListener(){

            @Override
            public void onAdClosed() {
                // adRequestCount is already 1 after the first load, so this call makes no new
                // request.
                requestNewInterstitial();
            }
        });

        requestNewInterstitial();

        return rootView;
    }

    private void requestNewInterstitial() {

        // On the first call the count is 0 < 1, so it loads and becomes 1; every later call skips
        // the load.
        if(adRequestCount<1){
            AdRequest adRequest=new AdRequest.Builder()
                    .build();
            mInterstitialAd.loadAd(adRequest);
            adRequestCount++;
        }

    }

}
