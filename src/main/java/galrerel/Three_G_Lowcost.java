/*
 * Shows a fixed list of seven data packs, opens Buy_Internet_Pack with the tapped pack's details,
 * and loads a banner ad from the layout. onCreateView splits the table into parallel arrays and
 * gives pack, price and validity to CustomListAdapter. The click listener reads all four arrays,
 * including code, by list position. The banner is looked up in the inflated view, loaded once, and
 * made visible when its load finishes.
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
import com.google.android.gms.ads.AdView;

public class Three_G_Lowcost extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {



        // Inflate the view for this fragment
        View rootView = inflater.inflate(R.layout.three_g_lowest, container, false);
        // Initializing the pack type
        //Pack
        //price
        //validity
        //code

        String packs[][] = new String[][]{
                {"40 MB",   "15",   "3",     "D35"},
                {"500 MB",  "120",   "30",    "D13"},
                {"1 GB",    "150",  "10",   "D14"},
                {"1 GB",   "200",    "30",    "D59"},
                {"2 GB",   "300",    "30",   "D15"},
                {"4 GB",    "450",    "30",  "D16"},
                {"25 GB",   "1050",   "30",  "D17"},

        };

        // Each row's four columns go into four same-length arrays at the same index; e.g. row 0
        // becomes "40 MB", "15", "3", "D35".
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

        CustomListAdapter myAdapter=new CustomListAdapter(getActivity(),pack,price,validity);
        // Initializing the listview
        ListView list_3g=(ListView)rootView.findViewById(R.id.listView_bl_smart);

        list_3g.setAdapter(myAdapter);

        // position indexes the arrays directly; tapping the second row sends PACK "500 MB", PRICE
        // "120", VALIDITY "30", CODE "D13".
        list_3g.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent pack_details_intent = new Intent(Three_G_Lowcost.this.getContext(), Buy_Internet_Pack.class);

                pack_details_intent.putExtra("PACK", pack[position]);
                pack_details_intent.putExtra("PRICE", price[position]);
                pack_details_intent.putExtra("VALIDITY", validity[position]);
                pack_details_intent.putExtra("CODE",code[position]);
                pack_details_intent.putExtra("COLOR", "064259");
                startActivity(pack_details_intent);
            }
        });
        // Declared final so the listener below can change the banner's visibility.
        final AdView mAdView=(AdView)rootView.findViewById(R.id.adView);

        // A default request with no extra options; it is built and loaded once per onCreateView
        // call.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mAdView.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The banner becomes visible only after a successful load; until then it keeps the
                // visibility given by the layout.
                mAdView.setVisibility(View.VISIBLE);
            }
        });

        return rootView;

    }
}
