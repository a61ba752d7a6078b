/*
 * Shows the description and title of one prepaid pack, chosen by a string key in the pack extra,
 * and dials that pack's activation code when the user confirms. onCreate picks the text resource,
 * the title and NUMBER in a single switch. The activate button then checks the CALL_PHONE
 * permission, dials NUMBER followed by an encoded hash and closes the screen; cancel just closes
 * it.
 */
package robi;

import brasano.simmanager.R;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

public class Robi_Prepaid_Pack_Details extends AppCompatActivity {

    Button activeNow, cancel;
    TextView packDetails;
    /**
     * This is the extra key, and it must equal the key Robi_Prepaid_Package uses when it starts
     * this activity.
     */
    String PACK = "pack";
    /**
     * The switch sets NUMBER and the click handler reads it later, so it holds the code of the
     * pack this screen was opened for.
     */
    String packName, NUMBER;
    String encodedHash = Uri.encode("#");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_robi__prepaid__pack__details);

        activeNow = (Button) findViewById(R.id.activeNow);
        cancel = (Button) findViewById(R.id.cancel);
        packDetails = (TextView) findViewById(R.id.robi_pack_details);

        packName = getIntent().getStringExtra(PACK);

        // A switch on a String compares with equals; the six cases here are the six keys
        // Robi_Prepaid_Package sends.
        switch (packName){
            case "unlimited_fnf":
                // Html.fromHtml renders the markup stored in the string resource, so the
                // description can carry formatting.
                packDetails.setText(Html.fromHtml(getString(R.string.unlimited_fnf)));
                setTitle("Unlimited FnF");
                NUMBER= "*8666*005";
                break;
            case "hoot_hut_chomok":
                packDetails.setText(Html.fromHtml(getString(R.string.hoot_hut_chomok)));
                setTitle("Hoot Hut Chomok 32");
                NUMBER = "*8999*32";
                break;
            case "robi_club":
                packDetails.setText(Html.fromHtml(getString(R.string.robi_club)));
                setTitle("Robi Club 34");
                NUMBER = "*8999*34";
                break;
            case "goti":
                packDetails.setText(Html.fromHtml(getString(R.string.goti)));
                setTitle("Goti 36");
                NUMBER = "*8999*36";
                break;
            case "nobanno":
                packDetails.setText(Html.fromHtml(getString(R.string.nobanno)));
                setTitle("Nobanno 37");
                NUMBER = "*8999*37";
                break;
            case "shorol":
                packDetails.setText(Html.fromHtml(getString(R.string.shorol)));
                setTitle("Shorol 39");
                NUMBER = "*8999*39";
                break;
        }
        activeNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ActivityCompat.checkSelfPermission(Robi_Prepaid_Pack_Details.this,
                        Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED){
                    Toast.makeText(getApplicationContext(),"Please Accept the request and try again.", Toast.LENGTH_LONG).show();
                    requestPermission();
                }else {
                    // For example, the goti key gives tel:*8999*36%23, which is dialed as
                    // *8999*36#.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+NUMBER+encodedHash));
                    startActivityForResult(intent,1);
                    // finish runs right after the call starts, so this screen is not returned to
                    // and the result for request code 1 is never read.
                    finish();
                    Toast.makeText(getApplicationContext(),"Select Robi SIM",Toast.LENGTH_SHORT).show();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(Robi_Prepaid_Pack_Details.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
    }
}
