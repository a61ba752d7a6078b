/*
 * Builds the app's entry list from a fixed table and turns a tapped row into an explicit intent.
 * Each row's label becomes both the list text and the "title" extra. Rows whose target is
 * Internet_Pack_Host also pass a fragment class name as the "action" extra, which that host
 * instantiates. The three Galrerel FnF rows share one activity and differ only by the "action"
 * value they pass.
 */
package brasano.simmanager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Launcher: one row per screen. A tap opens that screen; pack fragments open in Internet_Pack_Host.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Fully qualified because setClassName(Context, String) takes a complete class name; the other
     * targets live in packages such as gp or robi, so their names already start with those
     * packages.
     */
    String host = "brasano.simmanager.Internet_Pack_Host";

    // Each row is {label, activity class, "action" extra if any}.
    final String[][] screens = {
            {"GP Latest Offers", "gp.GP_Latest_Offer"},
            {"GP Internet Packs", "gp.GP_Internet_Pack"},
            {"GP Prepaid Packs", "gp.GP_Prepaid_Packs"},
            {"GP FnF", "gp.GP_FnF_Menu"},
            {"GP USSD Codes", "gp.GP_USSD_Code"},
            {"Robi Latest Offers", "robi.Robi_Latest_Offers"},
            {"Robi Internet Packs", "robi.Robi_Internet_Pack"},
            {"Robi Prepaid Packs", "robi.Robi_Prepaid_Package"},
            {"Robi FnF", "robi.Robi_FnF_Menu"},
            {"Robi USSD Codes", "robi.Robi_USSD_Code"},
            {"Airtel Latest Offers", "airtel.Airtel_Latest_Offer"},
            {"Airtel 2G Packs", host, "airtel.Airtel_2G"},
            {"Airtel 3G Packs", host, "airtel.Airtel_3G"},
            {"Airtel More Packs", host, "airtel.More_airtel_Pack"},
            {"Airtel Prepaid Packs", "airtel.Airtel_Prepaid_Pack"},
            {"Airtel FnF", "airtel.Airtel_FnF_Menu"},
            {"Airtel USSD Codes", "airtel.Airtel_USSD_Code"},
            {"Banglalink Latest Offers", "bl.BL_Latest_Offer"},
            {"Banglalink Generic Packs", host, "bl.BL_Generic_packs"},
            {"Banglalink Smart Packs", host, "bl.BL_Smart_pack"},
            {"Banglalink Recharge Packs", host, "bl.BL_Recharge_pack"},
            {"Banglalink Prepaid Packs", "bl.BL_Prepaid_Pack"},
            {"Banglalink USSD Codes", "bl.BL_USSD_Code"},
            {"Galrerel Latest Offers", "galrerel.Galrerel_Latest_Offer"},
            {"Galrerel 2G Packs", host, "galrerel.Two_G"},
            {"Galrerel 3G Packs", host, "galrerel.Three_G"},
            {"Galrerel 3G Classic Packs", host, "galrerel.Three_G_Classic"},
            {"Galrerel 3G Lowcost Packs", host, "galrerel.Three_G_Lowcost"},
            {"Galrerel Prepaid Packs", "galrerel.Galrerel_prepaid_pack"},
            {"Galrerel FnF Add", "galrerel.Galrerel_Fnf_action", "add"},
            {"Galrerel FnF Delete", "galrerel.Galrerel_Fnf_action", "del"},
            {"Galrerel FnF Check", "galrerel.Galrerel_Fnf_action", "ck"},
            {"Tips and Tricks", "brasano.simmanager.Tips_and_Tricks"},
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The list shows labels in table order and nothing filters it, so a list position is
        // always a valid index into screens.
        String[] screenName = new String[screens.length];
        for (int i = 0; i < screens.length; i++) {
            screenName[i] = screens[i][0];
        }

        ListView list = (ListView) findViewById(R.id.main_list);
        list.setAdapter(new ArrayAdapter<>(this, R.layout.ussd_list_layout, screenName));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Only the class name varies; the package comes from this activity, so every
                // target must be declared in this app.
                intent.setClassName(MainActivity.this, screens[position][1]);
                intent.putExtra("title", screens[position][0]);
                // Two-element rows send no "action" extra, so the started screen reads null for
                // it.
                if (screens[position].length > 2)
                    intent.putExtra("action", screens[position][2]);
                startActivity(intent);
            }
        });
    }
}
