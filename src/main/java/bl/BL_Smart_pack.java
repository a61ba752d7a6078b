/*
 * Lists three data packs and hands the tapped one to the Banglalink_Internet_Buy screen for
 * confirmation. Table rows are split into parallel arrays: three feed CustomListAdapter for
 * display, and the two code arrays are only passed along as intent extras. A banner ad is
 * requested when the view is built and is made visible once it loads.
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
import com.google.android.gms.ads.AdView;

public class BL_Smart_pack extends Fragment {

    public View onCreateView(LayoutInflater inflator, ViewGroup container, Bundle b) {

        View view = inflator.inflate(R.layout.bl_smart_pack, container, false);

        // Each row is {name, price in taka, validity in days, CODE, CODEr}; the codes have no
        // trailing '#', which the buy screen appends before dialing.
        final String[][] info = {

                {"1GB", "189", "30", "*5000*547", "*5000*447"},
                {"500MB", "109", "30", "*5000*548", "*5000*448"},
                {"200MB", "50", "7", "*5000*562", "*5000*462"},


        };

        final String packNewName[] = new String[info.length];
        final String packNewPrice[] = new String[info.length];
        final String packNewValidity[] = new String[info.length];
        final String packNewCode[] = new String[info.length];
        final String packNewCode_without_renew[] = new String[info.length];

        // Unlike the recharge table, price sits at index 1 and validity at index 2 here.
        for (int i = 0; i < info.length; i++) {
            packNewName[i] = info[i][0];
            packNewPrice[i]= info[i][1];
            packNewValidity[i]= info[i][2];
            packNewCode[i] = info[i][3];
            packNewCode_without_renew[i] = info[i][4];

        }

        final CustomListAdapter adapter = new CustomListAdapter(getActivity(), packNewName, packNewPrice, packNewValidity);
        final ListView newPackList = (ListView) view.findViewById(R.id.listView_bl_smart);
        newPackList.setAdapter(adapter);

        newPackList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The extra keys must match the constants Banglalink_Internet_Buy reads; for
                // example, tapping the 500MB row sends CODE "*5000*548" and CODEr "*5000*448".
                Intent intent = new Intent(getContext(), Banglalink_Internet_Buy.class);
                intent.putExtra("PACK", packNewName[position]);
                intent.putExtra("PRICE", packNewPrice[position]);
                intent.putExtra("VALIDITY", packNewValidity[position]);
                intent.putExtra("CODE", packNewCode[position]);
                intent.putExtra("CODEr", packNewCode_without_renew[position]);
                // A hex color without '#'; the buy screen prefixes '#' before parsing it to tint
                // its Buy button.
                intent.putExtra("COLOR", "f37022");

                startActivity(intent);

            }
        });

        // Banner AD ..............................................................
        AdView mAdView = (AdView) view.findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mAdView.loadAd(adRequest);


        //Show ads...
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The banner is set visible only after an ad has loaded, so if loading fails, its
                // visibility stays as the layout defines it.
                mAdView.setVisibility(View.VISIBLE);
            }


        });

        return view;

    }

}
