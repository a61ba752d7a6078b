/*
 * Acts as a menu of prepaid packs. One button dials a fixed code directly, and six others open
 * Robi_Prepaid_Pack_Details with a string key naming the pack to show. A banner ad is requested
 * only when Utils reports a network connection, and it is made visible once it loads. The
 * direct-dial button uses the same permission check as the other activities here; the six pack
 * buttons need no permission because the dialing happens on the details screen.
 */
package robi;

import brasano.simmanager.R;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import tools.Utils;

public class Robi_Prepaid_Package extends AppCompatActivity {

    Button current_pack, unlimited_fnf, hoot_hut, rb_club, goti, shorol, nobanno;
    /**
     * This is the extra key that Robi_Prepaid_Pack_Details reads back, and its own PACK field has
     * the same value.
     */
    String PACK = "pack";
    String encodedHash = Uri.encode("#");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_robi__prepaid__package);

        final AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // With no connection no request is made, so onAdLoaded never fires and the banner keeps
        // whatever visibility the layout gives it.
        if(Utils.isNetworkAvailable(Robi_Prepaid_Package.this)) {
            mAdView.loadAd(adRequest);
        }
        // Attaching the listener after loadAd still works, because the load completes
        // asynchronously and its callback runs later on the main thread.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mAdView.setVisibility(View.VISIBLE);
            }
        });

        current_pack = (Button) findViewById(R.id.checkCurrentPack);
        unlimited_fnf = (Button) findViewById(R.id.unlimited_fnf);
        hoot_hut = (Button) findViewById(R.id.hoot_hut);
        rb_club = (Button) findViewById(R.id.rb_club);
        goti = (Button) findViewById(R.id.goti);
        nobanno = (Button) findViewById(R.id.nobanno);
        shorol = (Button) findViewById(R.id.shorol);


        current_pack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the permission is missing, the user is prompted and must press the button
                // again, since this class does not handle the answer.
                if (ActivityCompat.checkSelfPermission(Robi_Prepaid_Package.this,
                        Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED){
                    Toast.makeText(getApplicationContext(),"Please Accept the request and try again.", Toast.LENGTH_LONG).show();
                    requestPermission();
                }else {
                    // Dials *140*2*4 followed by the hash encoded as %23, which a tel: URI needs
                    // so the # is not read as a fragment.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:*140*2*4"+encodedHash));
                    startActivityForResult(intent,1);
                }
            }
        });
        unlimited_fnf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These six listeners differ only in the key, and each key must match a case in
                // the details screen's switch, which sets that screen's text, title and dial code.
                Intent intent = new Intent(getApplicationContext(),Robi_Prepaid_Pack_Details.class);
                intent.putExtra(PACK,"unlimited_fnf");
                startActivity(intent);
            }
        });
        hoot_hut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),Robi_Prepaid_Pack_Details.class);
                intent.putExtra(PACK,"hoot_hut_chomok");
                startActivity(intent);
            }
        });
        rb_club.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),Robi_Prepaid_Pack_Details.class);
                intent.putExtra(PACK,"robi_club");
                startActivity(intent);
            }
        });
        goti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),Robi_Prepaid_Pack_Details.class);
                intent.putExtra(PACK,"goti");
                startActivity(intent);
            }
        });
        nobanno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),Robi_Prepaid_Pack_Details.class);
                intent.putExtra(PACK,"nobanno");
                startActivity(intent);
            }
        });
        shorol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),Robi_Prepaid_Pack_Details.class);
                intent.putExtra(PACK,"shorol");
                startActivity(intent);
            }
        });
    }

    /**
     * Request code 1 is shared with the other activities in this package, and nothing in this
     * class reads the response.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(Robi_Prepaid_Package.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
    }
}
