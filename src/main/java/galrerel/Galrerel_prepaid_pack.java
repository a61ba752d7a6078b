/*
 * Acts as a menu. One button drafts an SMS query for the current pack, and the other four each
 * start the pack details screen with a different pack key. None of the handlers call finish(), so
 * pressing back returns here.
 */
package galrerel;

import brasano.simmanager.R;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

/**
 * Entry screen for Galrerel prepaid packs. One button checks the current pack by SMS; the others
 * open Galrerel_pack_details for a named pack.
 */
public class Galrerel_prepaid_pack extends AppCompatActivity {

    Button check_current , ekush , bijoy , shadheen , standard;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_galrerel_prepaid_pack);

        check_current = (Button)findViewById(R.id.checkCurrentPack);
        ekush = (Button)findViewById(R.id.ekush);
        bijoy = (Button)findViewById(R.id.bijoy);
        shadheen = (Button)findViewById(R.id.shadheen);
        standard = (Button)findViewById(R.id.standard);

        check_current.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the messaging app addressed to 154 with the body "P". Unlike the details
                // screen, this screen stays open after the draft is handed off.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + "154"));
                intent.putExtra("sms_body","P") ;
                startActivity(intent);
                Toast.makeText(getApplicationContext(),
                        "Send this SMS from your Galrerel SIM",
                        Toast.LENGTH_LONG).show();
            }
        });

        ekush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context only names the target component. The activity's own startActivity
                // launches it on top of this screen.
                Intent intent = new Intent(getApplicationContext() , Galrerel_pack_details.class);
                // The "pack" values must match the case labels in Galrerel_pack_details exactly,
                // or that screen's SMS code stays null.
                intent.putExtra("pack","ekush");
                startActivity(intent);
            }
        });

        bijoy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext() , Galrerel_pack_details.class);
                // Key "bijoy" makes the details screen show the Bijoy title and tariff text and
                // use the code "bij".
                intent.putExtra("pack","bijoy");
                startActivity(intent);
            }
        });

        shadheen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext() , Galrerel_pack_details.class);
                // Key "shadheen" maps to the code "sha" in the details screen.
                intent.putExtra("pack","shadheen");
                startActivity(intent);

            }
        });

        standard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext() , Galrerel_pack_details.class);
                intent.putExtra("pack","standard");
                startActivity(intent);
            }
        });
    }
}
