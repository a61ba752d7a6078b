/*
 * Shows the details layout for one prepaid package, chosen by the "p" extra, and lets the user
 * activate it. For "hello" it opens an SMS composer; for every other key it dials the "n" code
 * with an encoded "#" appended. It also loads an interstitial ad and, through the last listener
 * set, shows it as soon as it has loaded.
 */
package bl;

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
import com.google.android.gms.ads.InterstitialAd;

public class BL_Prepaid_Packs_Details extends AppCompatActivity {
    Button activePack;
    InterstitialAd mInterstitialAd;

    String pack,number;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This default layout remains only when "p" matches none of the keys below; otherwise a
        // later setContentView replaces it.
        setContentView(R.layout.activity_bl__prepaid__packs__details);

        // pack must be non-null, since the equals calls below are made on it.
        pack=getIntent().getStringExtra("p");
        number=getIntent().getStringExtra("n");

        // The checks are separate ifs, but the keys are distinct, so at most one layout and title
        // apply.
        if(pack.equals("play")){
            setContentView(R.layout.banglalink_play);
            setTitle("Banglalink Play");
        }

        if(pack.equals("desh")){
            setContentView(R.layout.desh_pack);
            setTitle("Banglalink desh");
        }
       if(pack.equals("ekRate")){
            setContentView(R.layout.ek_rate_bl);
            setTitle("Ek rate");
        }
        if(pack.equals("ekRateD")){
            setContentView(R.layout.ek_rate_darun);
            setTitle("Ek rate darun");
        }
        if(pack.equals("one")){
            setContentView(R.layout.one_sec_pulse);
            setTitle("One second pulse");
        }
        if(pack.equals("ten")){
            setContentView(R.layout.fnf_ten);
            setTitle("Desh 10 fnf");
        }

        if(pack.equals("hello")){
            setContentView(R.layout.hello_pack);
            setTitle("Banglalink desh hello package");
        }



        // findViewById runs after the final setContentView, so every layout used here has to
        // contain a view with id active.
        activePack=(Button)findViewById(R.id.active);
        activePack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // hello ignores number and fills an SMS body of "h" to 9999 in the messaging app;
                // the user has to press send.
                if(pack.equals("hello")){
                    String phoneNumber = "9999";
                    String sms = "h";

                    Intent smsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + phoneNumber));
                    smsIntent.putExtra("sms_body", sms);
                    startActivity(smsIntent);
                    Toast.makeText(getApplicationContext(),"Select your Banglalink Sim and press send button.",Toast.LENGTH_LONG).show();

                }
                else{

                        String encodedHash = Uri.encode("#");
                        // For number "*999*1*147" this gives "*999*1*147%23".
                        String mobString=number +encodedHash;
                        if(ActivityCompat.checkSelfPermission(BL_Prepaid_Packs_Details.this, Manifest.permission.CALL_PHONE)!= PackageManager.PERMISSION_GRANTED){
                            Toast.makeText(getApplicationContext(),"Please Accept the request and try again.",Toast.LENGTH_LONG).show();
                            // The call is not retried after the grant; the user taps again, as the
                            // toast says.
                            requestPermission();
                        }
                        else{
                            startActivityForResult(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mobString)), 1);
                        }

                }
            }
        });
        mInterstitialAd=new InterstitialAd(getApplicationContext());
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.setAdListener(new AdListener(){

            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });

        requestNewInterstitial();

        // Replaces the onAdClosed listener, so a closed ad no longer triggers a new load; only
        // showing on load is handled.
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mInterstitialAd.show();
            }
        });
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CALL_PHONE},1);
    }

    private void requestNewInterstitial() {

        // Builds a default request on each call and starts a new load, with no limit on repeats.
        AdRequest adRequest = new AdRequest.Builder().build();

        mInterstitialAd.loadAd(adRequest);

    }
}
