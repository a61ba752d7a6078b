/*
 * Menu of prepaid packs: each pack button opens GP_Prepaid_pack_Details with a "pack" extra naming
 * the pack. The current-pack button opens a messaging app with a preset recipient and body. A
 * banner ad is requested only when the network check passes.
 */
package gp;

import brasano.simmanager.R;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import tools.Utils;

public class GP_Prepaid_Packs extends AppCompatActivity {

    /**
     * One button per pack, each looked up and wired in onCreate.
     */
    Button djuice;
    Button current_pack;
    Button bondhu;
    Button amontron;
    Button nischinto;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gp__prepaid__packs);


        // Look up the AdView as a resource and load a request.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Skipped when offline, so no request is made for the ad view.
        if(Utils.isNetworkAvailable(this))
            mAdView.loadAd(adRequest);

        current_pack=(Button)findViewById(R.id.checkCurrentPack);

        current_pack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ACTION_VIEW with an sms: Uri opens a messaging app addressed to that number with
                // body "P" pre-filled; the user still has to send it, which is why the toast
                // follows.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:"+"4444"));
                intent.putExtra("sms_body", "P");
                startActivity(intent);
                Toast.makeText(getApplicationContext(),"Send this SMS from your GP SIM",Toast.LENGTH_LONG).show();
            }
        });


        amontron=(Button)findViewById(R.id.amontron);
        amontron.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), GP_Prepaid_pack_Details.class);
                // This value must match a case in the switch of GP_Prepaid_pack_Details, which
                // maps it to the description, title and SMS body.
                intent.putExtra("pack","amontron");
               startActivity(intent);
            }
        });
        bondhu =(Button)findViewById(R.id.bondhu);
        bondhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), GP_Prepaid_pack_Details.class);
                intent.putExtra("pack","bondhu");
                startActivity(intent);
            }
        });
        djuice  =(Button)findViewById(R.id.djuce);
        djuice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), GP_Prepaid_pack_Details.class);
                intent.putExtra("pack","djuice");
                // Same pattern as the other pack buttons; only the extra value differs.
                startActivity(intent);
            }
        });
        nischinto =(Button)findViewById(R.id.nischinto);
        nischinto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), GP_Prepaid_pack_Details.class);
                intent.putExtra("pack","nischinto");
                startActivity(intent);
            }
        });
    }

}
