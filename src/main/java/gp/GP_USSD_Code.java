/*
 * Lists named USSD codes and dials the one chosen. ussdItems pairs each label with its code, and
 * the labels feed an ArrayAdapter in the same order, so a clicked position indexes back into
 * ussdItems. Dialing uses ACTION_CALL, which needs the CALL_PHONE runtime permission; without it,
 * a tap only requests the permission and asks the user to try again. The banner ad is requested
 * only when a network is available and is shown once it loads.
 */
package gp;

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

public class GP_USSD_Code extends AppCompatActivity {

    ListView ussdListViewGP;
    /**
     * Uri.encode turns "#" into "%23"; a raw "#" in a tel: Uri would be parsed as the start of a
     * fragment rather than as part of the number.
     */
    String encodedHash = Uri.encode("#");
    ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gp__ussd__code);

        ussdListViewGP= (ListView)findViewById(R.id.gp_ussd_list);


        // Look up the AdView as a resource and load a request.
        final AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        if(Utils.isNetworkAvailable(this))
            mAdView.loadAd(adRequest);


        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mAdView.setVisibility(View.VISIBLE);
            }
        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

       // Each row is {label, code}; the codes lack the closing "#", which encodedHash adds when
       // dialing.
       final String[][]ussdItems={
               {"My Number","*2"},
               {"Bonus Offer Balance","*121*1*2"},
               {"Call Block Service","*121*6*6*2"},
               {"Change Package","*121*1*7"},
               {"Emergency Balance","*121*1*3"},
               {"Internet Balance","*121*1*4"},
               {"Missed Call Alert","*121*6*6*1"},
               {"Mobicash","*121*6*5"},
               {"My Offers","*121*1*5"},
               {"My Recharge Offer","*121*5*2"},
               {"STAR Status","*121*6*1*1"},
               {"STAR Benifits","*121*6*1*3"},
               {"STAR Bundle Offer Buy","*121*6*1*2"},
               {"Stop All vas SMS Service","*121*6*4"},
               {"Talk Time Offer","*121*2"},
               {"Usage/Bonus Offer","*121*5*1"},
               {"Your Package/CallRate","*121*1*6"},
                {"Add FnF","*121*4*1"},
                {"Add SFnF","*121*4*2"},
                {"Delete FnF/SFnF","*121*4*3"},
                {"View FnF","*121*4*4"}
       };

        // Only column 0 is shown; row order is kept so list positions match ussdItems rows.
        final String[] ussdCodeName=new String[ussdItems.length];

        for (int i = 0; i < ussdItems.length; i++) {
            ussdCodeName[i] = ussdItems[i][0];
        }

        adapter=new ArrayAdapter<>(
                GP_USSD_Code.this,
                R.layout.ussd_list_layout,
                ussdCodeName
        );

        ussdListViewGP.setAdapter(adapter);

        ussdListViewGP.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Checked on every tap, since the permission can be granted or revoked at any
                // time.
                if (ActivityCompat.checkSelfPermission(GP_USSD_Code.this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getApplicationContext(), "Please Accept the request and try again.", Toast.LENGTH_LONG).show();
                    // The tap is not replayed after the dialog, so the user must tap again once
                    // permission is granted.
                    requestPermission();
                } else {
                    // For example, position 0 dials "tel:*2%23", which is *2# once decoded.
                    startActivityForResult(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + ussdItems[position][1] + encodedHash)), 1);
                    Toast.makeText(getApplicationContext(), "Select GP Sim", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
    private void requestPermission() {
        // Shows the system permission dialog for CALL_PHONE alone, with request code 1.
        ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CALL_PHONE}, 1);

    }

}
