/*
 * Shows a screen of prepaid package buttons with a banner ad. Each package button opens
 * BL_Prepaid_Packs_Details with a key that picks its layout and a code to dial. The check button
 * instead dials a fixed code ending in an encoded "#" directly, and asks for the call permission
 * first if it is not granted. The banner is requested only when a network is available, and it is
 * made visible once a load succeeds.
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
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import tools.Utils;

public class BL_Prepaid_Pack extends AppCompatActivity {
    /**
     * One button per package, plus currentPack, which dials from this screen instead of opening
     * the details screen.
     */
    Button play,ekRate,ekRateDaun,desh,hello,One_pulse,fnf10,currentPack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bl__prepaid__pack);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        final AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // With no network the banner is never requested, so onAdLoaded never fires and the view is
        // never made visible here.
        if(Utils.isNetworkAvailable(this)){
            mAdView.loadAd(adRequest);
        }

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mAdView.setVisibility(View.VISIBLE);
            }
        });

        // getSupportActionBar is non-null here because the toolbar was set as the action bar just
        // above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        play=(Button)findViewById(R.id.bl_play);
        ekRate=(Button)findViewById(R.id.ek_rate);
        ekRateDaun=(Button)findViewById(R.id.ek_rate_darun);
        desh=(Button)findViewById(R.id.desh);
        hello=(Button)findViewById(R.id.hello);
        One_pulse=(Button)findViewById(R.id.one_pulse);
        fnf10=(Button)findViewById(R.id.fnf10);
        currentPack=(Button)findViewById(R.id.checkCurrentPack);

        // Each package listener sends "p" and "n". The details screen matches "p" to pick its
        // layout and title, and appends an encoded "#" to "n" before dialing it.
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent gotoppacks= new Intent(getApplicationContext(), BL_Prepaid_Packs_Details.class);
                gotoppacks.putExtra("p","play");
                gotoppacks.putExtra("n","*999*1*147");
                startActivity(gotoppacks);
            }
        });
        ekRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent gotoppacks= new Intent(getApplicationContext(), BL_Prepaid_Packs_Details.class);
                gotoppacks.putExtra("p","ekRate");
                gotoppacks.putExtra("n","*999*1*141");
                startActivity(gotoppacks);
            }
        });
        ekRateDaun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent gotoppacks= new Intent(getApplicationContext(), BL_Prepaid_Packs_Details.class);
                gotoppacks.putExtra("p","ekRateD");
                gotoppacks.putExtra("n","*999*1*146");
                startActivity(gotoppacks);
            }
        });
        desh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent gotoppacks= new Intent(getApplicationContext(), BL_Prepaid_Packs_Details.class);
                gotoppacks.putExtra("p","desh");
                gotoppacks.putExtra("n","*999*1*143");
                startActivity(gotoppacks);
            }
        });
        // hello passes a plain number as "n". For this key the details screen opens an SMS instead
        // of dialing, so "n" goes unused there.
        hello.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent gotoppacks= new Intent(getApplicationContext(), BL_Prepaid_Packs_Details.class);
                gotoppacks.putExtra("p","hello");
                gotoppacks.putExtra("n","9999");
                startActivity(gotoppacks);
            }
        });
        One_pulse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent gotoppacks= new Intent(getApplicationContext(), BL_Prepaid_Packs_Details.class);
                gotoppacks.putExtra("p","one");
                gotoppacks.putExtra("n","*999*1*111");
                startActivity(gotoppacks);
            }
        });
        fnf10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent gotoppacks= new Intent(getApplicationContext(), BL_Prepaid_Packs_Details.class);
                gotoppacks.putExtra("p","ten");
                gotoppacks.putExtra("n","*999*1*112");
                startActivity(gotoppacks);


            }
        });

        currentPack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String encodedHash = Uri.encode("#");
                String mobString="*999*2"+ encodedHash;
                // Without CALL_PHONE it asks for it, as the details screen does; else it places the
                // call with request code 1, giving "*999*2%23".
                if(ActivityCompat.checkSelfPermission(BL_Prepaid_Pack.this, Manifest.permission.CALL_PHONE)!= PackageManager.PERMISSION_GRANTED){
                    Toast.makeText(getApplicationContext(),"Please Accept the request and try again.",Toast.LENGTH_LONG).show();
                    // The call is not placed after the grant within this click; as the toast says,
                    // the user taps again once permission is given.
                    ActivityCompat.requestPermissions(BL_Prepaid_Pack.this,new String[]{Manifest.permission.CALL_PHONE},1);
                }
                else{
                    // The tel: URI carries the already encoded hash, so Uri.parse keeps it as part
                    // of the number.
                    startActivityForResult(new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+mobString)), 1);
                }

            }
        });

    }




}
