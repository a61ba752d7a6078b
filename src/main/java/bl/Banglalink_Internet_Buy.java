/*
 * A confirmation screen for a data pack. It reads the pack details and two USSD codes from the
 * starting intent and shows the name, price and validity. The user can buy with either code or
 * cancel. Each buy button appends an encoded '#' to its code and dials it with ACTION_CALL when
 * CALL_PHONE is granted; otherwise it shows a toast and requests the permission. Every button
 * closes the screen afterwards.
 */
package bl;

import brasano.simmanager.R;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

public class Banglalink_Internet_Buy extends AppCompatActivity {

    TextView packText, priceText, validityText;
    Button buy, buyR, cancel;


    String pack, price, validity, code, codeR,color;
    /**
     * These keys must match the extra names the caller puts, as BL_Smart_pack does.
     */
    String PACK_INTENT = "PACK";
    String PRICE_INTENT = "PRICE";
    String VALIDITY_INTENT = "VALIDITY";
    String CODE = "CODE";
    String CODEr = "CODEr";
    String COLOR = "COLOR";
    /**
     * '#' is encoded as %23 so the tel: URI keeps it as part of the number instead of treating it
     * as a fragment.
     */
    String encodedHash = Uri.encode("#");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banglalink__internet__buy);
        setTitle("Sure to buy?");

        packText = (TextView) findViewById(R.id.internet_pack);
        priceText = (TextView) findViewById(R.id.internet_pack_price);
        validityText = (TextView) findViewById(R.id.internet_pack_validity);


        buy = (Button) findViewById(R.id.Buy);
        buyR = (Button) findViewById(R.id.BuynoRenew);
        cancel = (Button) findViewById(R.id.cancelBuy);

        // An extra missing from the intent comes back null and is shown as the text "null" in the
        // labels below.
        pack = getIntent().getStringExtra(PACK_INTENT);
        price = getIntent().getStringExtra(PRICE_INTENT);
        validity = getIntent().getStringExtra(VALIDITY_INTENT);
        code = getIntent().getStringExtra(CODE);
        codeR = getIntent().getStringExtra(CODEr);
        color = getIntent().getStringExtra(COLOR);

        packText.setText("Pack : " + pack);
        priceText.setText("Price : " + price + " Taka");
        validityText.setText("Validity : " + validity + " Day(s)");


        // The color extra holds hex digits without '#', so "f37022" becomes "#f37022"; a missing
        // extra gives "#null", which Color.parseColor rejects with an IllegalArgumentException.
        buy.setTextColor(Color.parseColor("#"+ color ));
        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Dials the CODE extra; for example, "*5000*547" becomes "*5000*547%23".
                String uri = code+encodedHash;


                if (ActivityCompat.checkSelfPermission(Banglalink_Internet_Buy.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                    Toast.makeText(getApplicationContext(),"Please Accept the request and try again.", Toast.LENGTH_LONG).show();
                    requestPermission();
                }else {
                    startActivityForResult(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + uri)), 1);
                }
                // finish runs in both branches, so the screen closes even when only the permission
                // prompt was shown and nothing was dialed.
                finish();
            }
        });


        buyR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same flow as the Buy button, but using the CODEr extra.
                String uri = codeR+encodedHash;

                if (ActivityCompat.checkSelfPermission(Banglalink_Internet_Buy.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                    Toast.makeText(getApplicationContext(),"Please Accept the request and try again.", Toast.LENGTH_LONG).show();
                    requestPermission();
                }else {
                    startActivityForResult(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + uri)), 1);
                }
                finish();
            }
        });


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    /**
     * Requests CALL_PHONE with request code 1, the same code the startActivityForResult calls
     * above pass.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.CALL_PHONE}, 1);
    }
}
