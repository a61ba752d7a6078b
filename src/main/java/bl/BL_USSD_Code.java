/*
 * Shows a list of named USSD service codes and dials the tapped one through the phone app. Row
 * labels are copied out of ussdCodeDial into ussdCodeName for an ArrayAdapter, so the tapped list
 * position indexes straight back into ussdCodeDial for its code. Dialing needs the CALL_PHONE
 * permission; without it, a tap only shows a toast and asks for the permission. A banner ad is
 * requested only when the network check passes and is shown once it loads.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import tools.Utils;

public class BL_USSD_Code extends AppCompatActivity {

    ListView ussdListViewBl;
    ArrayAdapter<String> adapter;
    /**
     * Each row is {label, USSD code without the closing '#'}; the list shows rows in this array's
     * order, and a code can appear under more than one label, as *874 does.
     */
    final String ussdCodeDial[][] = {
            {"200 SMS Activation", "*222*8"},
            {"200 SMS Deactivation", "*222*9"},
            {"200 SMS Balance Check", "**124*3"},
            {"Amar Tune Service Menu", "*789*1"},
            {"Banglalink Advance", "*874"},
            {"Banglalink Travel Info", "*789*8*9"},
            {"Banglalink mTutor", "*108*3"},
            {"Banglalink News Service", "*789*5"},
            {"Banglalink Power Menu", "*789"},
            {"Banglalink Sports News", "*234*2"},
            {"Bibaho Link Subscribe", "*108*2"},
            {"Bibaho Link Unsubscribe", "*108*2*3"},
            {"Bill Pay Service", "*777"},
            {"Check Current Package", "*125"},
            {"Check Own Number", "*511"},
            {"Emergency Balance", "*874"},
            {"Dial Up Number", "*99***1"},
            {"Horoscope", "*234*4"},
            {"Jobs Link Subscribe", "*108*1"},
            {"Jobs Link Unsubscribe", "*108*1*2"},
            {"Life Style", "*234*5"},
            {"Mobile Train Ticket", "*131"},
            {"News & Informations", "*234*1"},
            {"Prize Point Check", "*567*1"},
            {"USSD Alert Service", "*234"},
            {"Unlimited Fun", "*234*3"},
            {"VMS Activation", "**21*770"},

    };



    /**
     * Sized from ussdCodeDial when the activity is constructed, so both arrays have the same
     * length; its entries stay null until onCreate fills them.
     */
    final String ussdCodeName[] = new String[ussdCodeDial.length];
    /**
     * A raw '#' in a tel: URI would be read as the start of a fragment, so it is percent-encoded
     * to %23 before being appended to each code.
     */
    String encodedHash = Uri.encode("#");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bl__ussd__code);

        // Banner AD ..............................................................
        final AdView mAdView = (AdView) findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // With no network, the request is skipped, so onAdLoaded never fires and the banner keeps
        // the visibility set in the layout.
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


        // This loop must run before the adapter is built, because the adapter is handed this
        // array.
        for (int i = 0; i < ussdCodeDial.length; i++) {
            ussdCodeName[i] = ussdCodeDial[i][0];
        }


        adapter = new ArrayAdapter<String>(this, R.layout.ussd_list_layout, ussdCodeName);

        ussdListViewBl = (ListView) findViewById(R.id.bl_ussd_list);

        ussdListViewBl.setAdapter(adapter);

        // Clicking list view item .............................................

        ussdListViewBl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (ActivityCompat.checkSelfPermission(BL_USSD_Code.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                    Toast.makeText(getApplicationContext(),"Please Accept the request and try again.", Toast.LENGTH_LONG).show();
                    // Nothing here dials again after the request, which is why the toast asks the
                    // user to try again.
                    requestPermission();
                }else {

                    // For example, tapping the first row parses "tel:*222*8%23", which the dialer
                    // receives as *222*8#.
                    startActivityForResult(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + ussdCodeDial[position][1]+encodedHash)), 1);
                }

            }
        });


    }


    /**
     * Asks for CALL_PHONE with request code 1; the system shows its own permission prompt.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.CALL_PHONE}, 1);
    }

}
