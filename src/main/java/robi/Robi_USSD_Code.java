/*
 * Lists a fixed set of USSD codes by label and dials the tapped one as a direct call, after
 * checking the phone-call permission. A banner ad is requested only when a network is available,
 * and it is made visible only once it has loaded. The label list and the click handler share the
 * ussdItems table through list positions.
 */
package robi;

import brasano.simmanager.R;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import tools.Utils;

public class Robi_USSD_Code extends AppCompatActivity {
    ArrayAdapter<String> adapter;
    ListView ussdListViewRobi;
    // "#" has to be encoded inside a tel: URI
    String encodedHash = Uri.encode("#");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_robi__ussd__code);

        ussdListViewRobi = (ListView) findViewById(R.id.robi_ussd_list);
        final AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Without a network no ad request is made, so onAdLoaded never fires and the banner keeps
        // its layout visibility.
        if (Utils.isNetworkAvailable(this)) {
            mAdView.loadAd(adRequest);
        }

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mAdView.setVisibility(View.VISIBLE);
            }

        });

        // Each row is {label, code}. The codes leave out the trailing #, which is appended in
        // encoded form when dialled.
        final String[][] ussdItems = {
                {"Data Check", "*8444*88"},
                {"My Number", "*140*2*4"},
                {"Minute Check", "*222*3"},
                {"MMS Check", "*222*13"},
                {"Net Setting Request", "*140*7"},
                {"Package Check", "*140*14"},
                {"Power Menu", "*140"},
                {"SMS Check", "*222*11"},
        };

        String[] ussdCodeName = new String[ussdItems.length];
        // Copies the labels in table order, so list position i maps back to ussdItems[i].
        for (int i = 0; i < ussdItems.length; i++) {
            ussdCodeName[i] = ussdItems[i][0];
        }

        adapter = new ArrayAdapter<>(this, R.layout.ussd_list_layout, ussdCodeName);
        ussdListViewRobi.setAdapter(adapter);
        ussdListViewRobi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without CALL_PHONE the tap only shows a toast and asks for the permission. The
                // call is not retried after a grant, so the user has to tap again.
                if (ActivityCompat.checkSelfPermission(Robi_USSD_Code.this,
                        android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getApplicationContext(),"Please Accept the request and try again.",Toast.LENGTH_LONG).show();
                    requestPermission();
                } else {
                    // Example: tapping Minute Check dials tel:*222*3%23, since Uri.encode turns #
                    // into %23.
                    startActivityForResult(
                            new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + ussdItems[position][1] + encodedHash)), 1);
                    Toast.makeText(getApplicationContext(), "Select Robi SIM", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void requestPermission() {
        // Shows the system permission dialog. The user's answer arrives later through the activity
        // callbacks, not as a result of this call.
        ActivityCompat.requestPermissions(this, new String[]
                {android.Manifest.permission.CALL_PHONE}, 1);
    }
}
