/*
 * Lists named USSD services in a simple text list and, on a tap, dials that row's code directly
 * with '#' appended. Names and codes live in one two-column table. The adapter shows only the
 * names, and the tapped position picks the code from the same row. Dialling needs the CALL_PHONE
 * permission, which is requested on a denied tap. A banner ad is loaded only when a network is
 * available and is made visible once it arrives.
 */
package airtel;

import brasano.simmanager.R;

import android.Manifest;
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

public class Airtel_USSD_Code extends AppCompatActivity {

    ListView ussdListViewAirtel;
    ArrayAdapter<String> adapter;
    /**
     * The '#' is percent-encoded because a raw '#' in a tel: URI would begin a fragment and be
     * dropped from the number.
     */
    String encodedHash = Uri.encode("#");


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airtel__ussd__code);

        AdView mAdView = (AdView)findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Without a network no request is made, so onAdLoaded never fires and the banner keeps the
        // visibility the layout gives it.
        if(Utils.isNetworkAvailable(Airtel_USSD_Code.this)){
            mAdView.loadAd(adRequest);
        }
        // mAdView is captured by this listener, so it must stay effectively final, and the banner
        // is shown only after a successful load.
        mAdView.setAdListener(new AdListener(){
            public void onAdLoaded(){
                super.onAdLoaded();
                mAdView.setVisibility(View.VISIBLE);
            }
        });

        ussdListViewAirtel = (ListView)findViewById(R.id.ussd_list);

        // Each item: display name, USSD code
        String[][] ussdItems = new String[][]{
                {"Check prepaid balance","*778"},
                {"Call Block Services Start","*121*2*14"},
                {"Call Block Services Stop","*121*3*14"},
                {"Caller tune Start","*121*2*1"},
                {"Caller tune Stop","*121*3*1*1"},
                {"Classified service Start","*121*2*5"},
                {"Classified service Stop","*121*3*5"},
                {"Cricket & sports Start","*121*2*3"},
                {"Cricket & sports Stop","*121*3*3"},
                {"Health & Education services Start","*121*2*7"},
                {"Health & Education services Stop","*121*3*7"},
                {"Horoscope Start","*121*2*8"},
                {"Horoscope Stop","*121*3*8"},
                {"Intl Roam SMS Start","*121*2*11"},
                {"Intl Roam SMS Stop","*121*3*11"},
                {"Jokes Start","*121*2*12"},
                {"Jokes Stop","*121*3*12"},
                {"Gamepind Start","*121*2*13"},
                {"Gamepind Stop","*121*3*13"},
                {"Love Island Start","*121*2*18"},
                {"Love Island Stop","*121*3*18"},
                {"Lifestyle SMS Start","*121*2*15"},
                {"Lifestyle SMS Stop","*121*3*15"},
                {"Lifestyle Video Start","*121*2*16"},
                {"Lifestyle Video Stop","*121*3*16"},
                {"Missed Call Alert Start","*121*2*4"},
                {"Missed Call Alert Stop","*121*3*4"},
                {"Music & Entertainment Start","*121*2*2"},
                {"Music & Entertainment Stop","*121*3*2"},
                {"My Number","*121*6*3"},
                {"My tune Start","*121*2*2"},
                {"My tune Stop","*121*3*1*2"},
                {"mGreet Start","*121*2*17"},
                {"mGreet Stop","*121*3*17"},
                {"Prepaid package & tarrif","*121*1*2*2"},
                {"Religious Alert Start","*121*2*6"},
                {"Religious Alert Stop","*121*3*6"},
                {"Add a FnF number","*121*4*1"},
                {"Delete a FnF number","*121*4*2"},
                {"List FnF","*121*4*3"},
                {"Internet Settings (All)","*121*6*1"},
                {"Internet settings (manual)","*121*6*2"},
                {"Prepaid packgae & tariff","*121*6*4"},
                {"Profile creation","*121*6*5"},
                {"Voice Mail Start","*121*2*10"},
                {"Voice Mail Stop","*121*3*10"},
                {"Weather forecast Start","*121*2*9"},
                {"Weather forecast Stop","*121*3*9"},
        };
        // Name i and code i come from the same row, so a list position maps straight back to
        // ussdItems. Example: position 0 shows "Check prepaid balance" and dials *778 followed by
        // the encoded '#'. ussdItems is also captured by the click listener, so it must stay
        // effectively final.
        String[]ussdCodeName = new String[ussdItems.length];
        for (int i = 0; i < ussdItems.length; i++) {
            ussdCodeName[i] = ussdItems[i][0];
        }
        adapter = new ArrayAdapter<>(this, R.layout.ussd_list_layout, ussdCodeName);
        ussdListViewAirtel.setAdapter(adapter);
        ussdListViewAirtel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (ActivityCompat.checkSelfPermission(Airtel_USSD_Code.this,
                        Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // Nothing is dialled on this tap. After granting the permission, the user has
                    // to tap the item again.
                    Toast.makeText(getApplicationContext(),"Please Accept the request and try again.",Toast.LENGTH_LONG).show();
                    requestPermission();
                }
                else {
                    // ACTION_CALL starts the call without the dialer. The codes are stored without
                    // a trailing '#', which is added here.
                    startActivityForResult(new Intent(Intent.ACTION_CALL,
                            Uri.parse("tel:" + ussdItems[position][1]+encodedHash)), 1);
                }
            }
        });

    }

    /**
     * Asks only for CALL_PHONE, using request code 1.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
    }
}
