/*
 * Lists fixed data packs in a fragment and opens the Banglalink purchase screen for the tapped
 * one. That screen receives the pack's name, price, validity, both dial codes and a color string.
 * A table of five-column rows is split into parallel arrays indexed like the list rows. An
 * interstitial ad is requested when the view is built and, through the last listener set, shown as
 * soon as it loads.
 */
package bl;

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

public class BL_Generic_packs extends Fragment {



    InterstitialAd mInterstitialAd;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.bl_generic_packs, container ,false);

        // Prices are kept as display text, such as "1,500" and "0.85", and are never parsed as
        // numbers here.
        String[][]packArray={
                //0.pack, 1.price, 2.valid, 3.code(with renew), 4.codeWithout renew
                {"15GB","1,500","30","*5000*510","*5000*410"},
                {"8GB","900","30","*5000*509","*5000*409"},
                {"4GB","500","30","*5000*508","*5000*408"},
                {"2GB","350","30","*5000*506","*5000*406"},
                {"1.5GB","275","30","*5000*511","*5000*411"},
                {"1GB","210","30","*5000*581","*5000*481"},
                {"600MB ","150","30","*5000*504","*5000*404"},
                {"500MB","100","7","*5000*582","*5000*482"},
                {"300MB","99","30","*5000*503","*5000*403"},
                {"250MB","75","10","*5000*517","*5000*417"},
                {"160MB","30","7","*5000*501","*5000*401"},
                {"120MB","50","30","*5000*523","*5000*423"},
                {"100MB","20","7","*5000*522","*5000*422"},
                {"60MB","15","3","*5000*502","*5000*402"},
                {"45MB","10","1","*5000*543","*5000*443"},
                {"32MB","9","1","*5000*529","*5000*429"},
                {"12MB","4","1","*5000*520","*5000*420"},
                {"9MB","3","1","*5000*513","*5000*413"},
                {"4MB","1.5","1","*5000*518","*5000*418"},
                {"2MB","0.85","1","*5000*519","*5000*419"}};

        String [] pack=new String[packArray.length];
        String[] price=new String[packArray.length];
        String[] validity=new String[packArray.length];
        String[] code=new String[packArray.length];
        String[] code_without_renew=new String[packArray.length];

        // Index i in all five arrays refers to the same pack, matching list position i.
        for (int i = 0; i < packArray.length; i++) {

            pack[i]=packArray[i][0];
            price[i]=packArray[i][1];
            validity[i]=packArray[i][2];
            code[i]=packArray[i][3];
            code_without_renew[i]=packArray[i][4];


        }

        CustomListAdapter adapter;
        // The adapter shows only name, price and validity. Both codes stay in the arrays and reach
        // the next screen only through the intent.
        adapter = new CustomListAdapter(getActivity(), pack, price, validity);
        ListView list = (ListView) rootView.findViewById(R.id.listView_bl_generic);
        list.setAdapter(adapter);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                Intent Buy=new Intent(getContext(),Banglalink_Internet_Buy.class);
                Buy.putExtra("PACK",pack[position]);
                Buy.putExtra("PRICE",price[position]);
                Buy.putExtra("VALIDITY", validity[position]);
                Buy.putExtra("CODE", code[position]);
                // The non-renewing code goes under the key "CODEr", beside the renewing code under
                // "CODE"; the receiving screen reads both keys.
                Buy.putExtra("CODEr", code_without_renew[position]);
                Buy.putExtra("COLOR", "f37022");
                startActivity(Buy);


            }

        });
        mInterstitialAd=new InterstitialAd(getContext());
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.setAdListener(new AdListener(){

            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });

        // The load starts before the showing listener below is attached.
        requestNewInterstitial();


        // setAdListener replaces the listener set above, so the onAdClosed reload is no longer
        // attached. From here on, a completed load is shown immediately.
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mInterstitialAd.show();
            }
        });



        return rootView;
    }

    private void requestNewInterstitial() {

        // Each call builds a default request and starts a new load, with no limit on how often it
        // runs.
        AdRequest adRequest = new AdRequest.Builder().build();

        mInterstitialAd.loadAd(adRequest);

    }

}
