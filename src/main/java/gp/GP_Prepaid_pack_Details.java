/*
 * Shows one prepaid pack chosen by the "pack" extra. The switch sets the HTML description, the
 * screen title and the SMS keyword. The button then opens a messaging app addressed to a fixed
 * number with that keyword as the body. The banner ad is requested only when a network is
 * available and is made visible once it loads.
 */
package gp;

import brasano.simmanager.R;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import tools.Utils;

public class GP_Prepaid_pack_Details extends AppCompatActivity {

    TextView pack_details;
    Button active_pack_button;
    String message;
    String pack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gp__prepaid_pack__details);

        Intent intent=getIntent();
        // Set by GP_Prepaid_Packs to one of the four keys handled in the switch below.
        pack=intent.getStringExtra("pack");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // Look up the AdView as a resource and load a request.
        final AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        if(Utils.isNetworkAvailable(this))
            mAdView.loadAd(adRequest);

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The view is revealed only after an ad has actually arrived.
                mAdView.setVisibility(View.VISIBLE);
            }
        });

        pack_details=(TextView)findViewById(R.id.pack_details);
        active_pack_button=(Button)findViewById(R.id.active_Now_Gp_Pack);

        // A value other than the four cases matches nothing, leaving the description text and
        // message unset.
        switch (pack){

            case "amontron":

                // Html.fromHtml turns the markup in the string resource into styled text for the
                // TextView.
                pack_details.setText(Html.fromHtml(getString(R.string.amontron)));
                message="AM";
                setTitle("Amontron");
                break;

            case "bondhu":

                pack_details.setText(Html.fromHtml(getString(R.string.bondhu)));
                message="B";
                setTitle("Bondhu");
                break;

            case "djuice":

                pack_details.setText(Html.fromHtml(getString(R.string.djuice)));
                message="D";
                setTitle("Djuice");
                break;

            case "nischinto":

                pack_details.setText(Html.fromHtml(getString(R.string.nischinto)));
                message="N";
                setTitle("Nischinto");
                break;

        }

        active_pack_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String phoneNumber = "4444";
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:"+phoneNumber));
                // message comes from the switch; for example, pack "bondhu" pre-fills the body
                // "B".
                intent.putExtra("sms_body", message);
                startActivity(intent);
                Toast.makeText(getApplicationContext(),"Send this SMS from your GP SIM",Toast.LENGTH_LONG).show();

            }
        });
    }
}
