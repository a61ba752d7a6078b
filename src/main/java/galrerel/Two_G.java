/*
 * Lists a fixed table of eleven data packs and, when one is tapped, opens Buy_Internet_Pack with
 * that pack's size, price, validity and code. onCreateView splits the table into four parallel
 * arrays and passes three of them to CustomListAdapter. The click listener reads all four using
 * the list position.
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

import com.google.android.gms.ads.InterstitialAd;

public class Two_G  extends Fragment {

    InterstitialAd mInterstitialAd;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {



        // Inflate the view for this fragment
        View rootView = inflater.inflate(R.layout.two_g, container, false);
        // Initializing the pack type
        //Pack
        //price
        //validity
        //code

        String packs[][] = new String[][]{
                {"5 MB",    "2",   "1",     "D1"},
                {"20 MB",   "8",  "2",    "D2"},
                {"30 MB",   "15",  "7",   "D3"},
                {"250 MB",  "60",    "15",   "D4"},
                {"500 MB",  "100",    "30",    "D8"},
                {"1 GB",    "160",    "30",  "D5"},
                {"2 GB",   "220",    "30",   "D9"},
                {"25 GB",   "600",   "30",  "D6"},

                {"1 GB",   "150",    "30",    "F16"},
                {"4 GB",   "300",    "30",  "F18"},
                {"30 GB",   "600",   "30", "F20"},

        };

        // Row i of the table fills index i of each array; e.g. row 8 gives "1 GB", "150", "30",
        // "F16". They are final so the listener can capture them.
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

        // Code is left out of the adapter and only travels in the intent.
        CustomListAdapter myAdapter=new CustomListAdapter(getActivity(),pack,price,validity);
        // Initializing the listview
        ListView list_3g=(ListView)rootView.findViewById(R.id.listView_bl_smart);

        list_3g.setAdapter(myAdapter);

        // position indexes the arrays directly; tapping the last row sends PACK "30 GB", PRICE
        // "600", VALIDITY "30", CODE "F20".
        list_3g.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent pack_details_intent = new Intent(Two_G.this.getContext(), Buy_Internet_Pack.class);

                pack_details_intent.putExtra("PACK", pack[position]);
                pack_details_intent.putExtra("PRICE", price[position]);
                pack_details_intent.putExtra("VALIDITY", validity[position]);
                pack_details_intent.putExtra("CODE",code[position]);
                // COLOR is the same fixed string whichever row is tapped.
                pack_details_intent.putExtra("COLOR", "064259");
                startActivity(pack_details_intent);
            }
        });


        return rootView;

    }

}
