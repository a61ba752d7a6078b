/*
 * Offers three buttons that each dial a fixed USSD menu code for friends-and-family numbers: add,
 * check and delete. Each click first checks the CALL_PHONE permission. Without it, the app shows a
 * toast and asks for the permission, and the code is dialled only on a later tap once it is
 * granted. Two banner ads on the screen are loaded when the activity is created.
 */
package airtel;

import brasano.simmanager.R;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Airtel_FnF_Menu extends AppCompatActivity {

    Button addFnf,checkFnf,deleteFnf,replaceFnf;
    /**
     * The '#' is percent-encoded because in a tel: URI a raw '#' would start the fragment and be
     * cut from the dialled number.
     */
    String encodedHash = Uri.encode("#");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airtel__fn_f__menu);

        addFnf = (Button)findViewById(R.id.addFnf_airtel);
        checkFnf = (Button)findViewById(R.id.checkFnf_airtel);
        deleteFnf = (Button)findViewById(R.id.deleteFnf_airtel);

        // Both banners load without any network check.
        AdView mAdView = (AdView)findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        AdView mAdView1 = (AdView)findViewById(R.id.adView1);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mAdView1.loadAd(adRequest1);

        addFnf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Add uses option 1 of menu *121*4, check uses 3 and delete uses 2, matching the
                // FnF entries in the USSD code list.
                String ussd = "*121*4*1"+encodedHash;

                if (ActivityCompat.checkSelfPermission(Airtel_FnF_Menu.this,
                        android.Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // The tap is not retried after the prompt, so the user must press the button
                    // again once permission is granted.
                    Toast.makeText(getApplicationContext(),"Please Accept the request and try again.",Toast.LENGTH_LONG).show();
                    requestPermission();
                }
                else {
                    // ACTION_CALL places the call directly instead of opening the dialer, which is
                    // why CALL_PHONE is required. All three buttons use request code 1.
                    startActivityForResult(new Intent(Intent.ACTION_CALL,
                            Uri.parse("tel:" + ussd)), 1);
                }
            }
        });

        checkFnf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String ussd = "*121*4*3"+encodedHash;

                if (ActivityCompat.checkSelfPermission(Airtel_FnF_Menu.this,
                        android.Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getApplicationContext(),"Please Accept the request and try again.",Toast.LENGTH_LONG).show();
                    requestPermission();
                }
                else {
                    startActivityForResult(new Intent(Intent.ACTION_CALL,
                            Uri.parse("tel:" + ussd)), 1);
                }
            }
        });

        deleteFnf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String ussd = "*121*4*2"+encodedHash;

                if (ActivityCompat.checkSelfPermission(Airtel_FnF_Menu.this,
                        android.Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getApplicationContext(),"Please Accept the request and try again.",Toast.LENGTH_LONG).show();
                    requestPermission();
                }
                else {
                    startActivityForResult(new Intent(Intent.ACTION_CALL,
                            Uri.parse("tel:" + ussd)), 1);
                }
            }
        });
    }
    /**
     * Uses request code 1, the same number passed with the call intents.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CALL_PHONE}, 1);
    }
}
