/*
 * Lists data packs from a fixed table and lets the user act on them. onCreate splits each table
 * row into four parallel arrays and shows names, prices and validity through CustomListAdapter. A
 * row tap passes that row's four values, plus a color string, to Buy_Internet_Pack. onCreate also
 * loads an interstitial ad, which is shown as soon as it loads. The options menu dials fixed codes
 * through ACTION_CALL once CALL_PHONE is granted, or opens a prefilled SMS that cancels the
 * current pack.
 */
package gp;

import brasano.simmanager.Buy_Internet_Pack;
import brasano.simmanager.CustomListAdapter;
import brasano.simmanager.R;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class GP_Internet_Pack extends AppCompatActivity {

    /**
     * Uri.encode turns "#" into "%23". A raw "#" in a tel: URI would start the fragment and be cut
     * from the dialed number, so the stop item dials "*5000*61%23", which decodes to "*5000*61#".
     */
    String encodedHash = Uri.encode("#");
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gp__interney__pack);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Each row holds name, price, validity and code, in that order. All four are display
        // strings, as the first row's "0.80Tk/MB" and "N/A" show, so nothing here parses them. The
        // codes carry no trailing hash.
        String[][] packs = {
                {"Pay As You Go", "0.80Tk/MB", "N/A", "*500*1"},
                {"4MB", "2", "1", "*5000*11"},
                {"35MB", "15", "7", "*5000*27"},
                {"75MB", "30", "7", "*5000*12"},
                {"100MB", "45", "30", "*5000*28"},
                {"200MB", "65", "7", "*5000*29"},
                {"250MB", "99", "28", "*5000*13"},
                {"500MB", "175", "28", "*5000*30"},
                {"1GB", "275", "28", "*5000*14"},
                {"2GB", "350", "28", "*5000*15"},
                {"Night 2GB", "250", "28", "*5000*17"},
                {"4GB", "500", "28", "*5000*31"},
                {"8GB", "950", "28", "*5000*18"},
                {"12GB", "1250", "28", "*5000*35"},
                {"20GB", "2000", "30", "*5000*23"},
                {"Smartplan 299 (200Min 200SMS 200MMS 500MB)", "299", "30", "*5000*24"},
                {"Smartplan 499 (400Min 400SMS 400MMS 1GB)", "499", "30", "*5000*25"},
                {"Smartplan 699 (600Min 600SMS 600MMS 2GB)", "699", "30", "*5000*26"},
                {"Daily Video pack 10MB", "2", "1", "*5000*32"},
                {"Daily Heavy Video pack 40MB", "5", "1", "*5000*34"},
                {"Emergency data loan (10MB)", "5", "2", "*5000*50"},
                {"Facebook 1 Day", "1", "1", "*5000*19"},
                {"Facebook 7 Days", "5", "7", "*5000*20"},
                {"Facebook 14 Days", "9", "14", "*5000*21"},
                {"Facebook 28 Days", "15", "28", "*5000*22"}
        };
        // The parallel arrays keep the table's row order, so index i in any of them refers to the
        // same pack.
        String[] pack = new String[packs.length];
        String[] price = new String[packs.length];
        String[] validity = new String[packs.length];
        String[] code = new String[packs.length];

        for (int i = 0; i < packs.length; i++) {
            pack[i] = packs[i][0];
            price[i] = packs[i][1];
            validity[i] = packs[i][2];
            code[i] = packs[i][3];

        }

        CustomListAdapter listAdapter = new CustomListAdapter(this, pack, price, validity);
        ListView list = findViewById(R.id.listView_gp_pack);
        list.setAdapter(listAdapter);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(getApplicationContext(), Buy_Internet_Pack.class);

                // The clicked position indexes the same arrays that were given to the adapter, so
                // the extras describe the tapped row; reordering one array without the others
                // would mismatch them.
                intent.putExtra("PACK", pack[position]);
                intent.putExtra("PRICE", price[position]);
                intent.putExtra("VALIDITY", validity[position]);
                intent.putExtra("CODE", code[position]);

                // Sent as six hex digits with no leading '#'.
                intent.putExtra("COLOR", "2196F3");

                startActivity(intent);

            }
        });


        //AdMob

        mInterstitialAd = new InterstitialAd(getApplicationContext());
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                requestNewInterstitial();
            }
        });

        // Starts the first asynchronous load; the listener registered next handles its completion.
        requestNewInterstitial();

        // Shows the interstitial as soon as a load completes, without waiting for any user action.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                mInterstitialAd.show();
            }
        });

    }
    /**
     * Builds a default request and starts an asynchronous load into mInterstitialAd; the outcome
     * arrives through its ad listener.
     */
    private void  requestNewInterstitial(){
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Asks for CALL_PHONE with request code 1; the denied branches show a toast asking the user to
     * accept and try again.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.gp_internet_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.turn_on_renew) {
            // ACTION_CALL dials without further confirmation and needs CALL_PHONE at runtime, so
            // each dialing item checks it first.
            int permissionCheck = ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                // permission was granted
                Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "*5000*60*1" + encodedHash));
                startActivityForResult(callIntent, 1);
                return true;

            } else {
                Toast.makeText(getApplicationContext(), "Please Accept the request and try again.", Toast.LENGTH_LONG).show();
                // After a denied check the handler does not return, so control falls through the
                // remaining id checks, which cannot match, to the superclass call.
                requestPermission();
            }

        }
        if (id == R.id.turn_off_renew) {

            int permissionCheck = ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                // permission was granted
                Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "*5000*60*2" + encodedHash));
                startActivityForResult(callIntent, 1);
                return true;

            } else {
                Toast.makeText(getApplicationContext(), "Please Accept the request and try again.", Toast.LENGTH_LONG).show();
                requestPermission();
            }

        }

        if (id == R.id.stop_int_pack) {
            int permissionCheck = ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                // permission was granted
                Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "*5000*61" + encodedHash));
                startActivityForResult(callIntent, 1);
                return true;

            } else {
                Toast.makeText(getApplicationContext(), "Please Accept the request and try again.", Toast.LENGTH_LONG).show();
                requestPermission();
            }

        }

        if (id == R.id.get_int_setting) {
            int permissionCheck = ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                // permission was granted
                Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "*5000*62" + encodedHash));
                startActivityForResult(callIntent, 1);
                return true;

            } else {
                Toast.makeText(getApplicationContext(), "Please Accept the request and try again.", Toast.LENGTH_LONG).show();
                requestPermission();
            }

        }

        // Needs no permission: ACTION_VIEW with an sms: URI only opens the messaging app with
        // "cancel" addressed to 5000, and the user must send it.
        if (id == R.id.cancel_current_pack) {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("sms:" + 5000));
            intent.putExtra("sms_body", "cancel");
            Toast.makeText(getApplicationContext(), "Send from GP SIM", Toast.LENGTH_LONG).show();
            startActivity(intent);
            return true;


        }


        // Reached for unhandled ids and for the permission-denied branches, which return whatever
        // the superclass decides.
        return super.onOptionsItemSelected(item);
    }
}
