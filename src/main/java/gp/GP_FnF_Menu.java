/*
 * Menu screen for FNF management. Five of its buttons start GP_FnF_Action with the "action" extra
 * set to the string that names the form to show. The check button instead opens an SMS to 2888
 * prefilled with "FF". onCreate also requests a banner ad only when Utils.isNetworkAvailable
 * reports a connection, and reveals the ad view once it loads.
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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import tools.Utils;

public class GP_FnF_Menu extends AppCompatActivity {

    Button change_fnf;
    Button addFnF;
    Button check;
    Button delete_fnf;
    Button addSF_fnf;
    Button changeSF_fnf;

    /**
     * Extra key and values; each value must match a case label in GP_FnF_Action's switch exactly,
     * or that screen shows no form.
     */
    String action = "action";
    String add = "add";
    String delete = "delete";
    String change = "change";
    String addSF = "addSF";
    String changeSF = "changeSF";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gp__fn_f__menu);


        final AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // With no network the ad is never requested, so onAdLoaded never fires and the view keeps
        // the visibility set in its layout.
        if(Utils.isNetworkAvailable(this)) {
            mAdView.loadAd(adRequest);
        }
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // This is the only place the ad view's visibility changes, and it runs only after
                // a successful load.
                mAdView.setVisibility(View.VISIBLE);
            }
        });

        addFnF = (Button) findViewById(R.id.addFnfGp);
        check = (Button) findViewById(R.id.checkFnfGP);
        change_fnf = (Button) findViewById(R.id.changeFnfGP);
        delete_fnf = (Button) findViewById(R.id.deleteFnfGP);
        addSF_fnf = (Button) findViewById(R.id.addSpecialFnf);
        changeSF_fnf = (Button) findViewById(R.id.changeSpecialFnfGP);

        addFnF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each menu button builds the same explicit intent and differs only in the action
                // value it puts.
                Intent intent = new Intent(getApplicationContext(), GP_FnF_Action.class);
                intent.putExtra(action, add);
                startActivity(intent);
            }
        });

        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The int 2888 is concatenated into the string, giving "sms:2888", the same
                // recipient GP_FnF_Action uses; as there, the user must still press send.
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("sms:" + 2888));

                intent.putExtra("sms_body", "FF");
                startActivity(intent);
                Toast.makeText(getApplicationContext(), "Send this SMS from your GP SIM", Toast.LENGTH_LONG).show();
            }
        });
        change_fnf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), GP_FnF_Action.class);
                intent.putExtra(action, change);
                startActivity(intent);
            }
        });

        delete_fnf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), GP_FnF_Action.class);
                intent.putExtra(action, delete);
                startActivity(intent);
            }
        });

        addSF_fnf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), GP_FnF_Action.class);
                intent.putExtra(action, addSF);
                startActivity(intent);
            }
        });

        changeSF_fnf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), GP_FnF_Action.class);
                intent.putExtra(action, changeSF);
                startActivity(intent);
            }
        });

    }
}
