/*
 * Confirmation screen for buying an internet pack. It shows the pack, price and validity passed in
 * the Intent, tints the Buy button with the passed color, and turns that color into an operator
 * label. Buy dials the pack's code followed by an encoded '#' using ACTION_CALL, which needs the
 * CALL_PHONE permission. Without that permission, it asks for it and the user must tap Buy again.
 * Cancel and a successful dial both finish the activity.
 */
package brasano.simmanager;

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

public class Buy_Internet_Pack extends AppCompatActivity {
    TextView packText,priceText,validityText;
    Button buy,cancel;
    String pack,price,validity,color,OPERATOR;
    /**
     * Extra keys: callers must put their values under exactly these names, or the matching field
     * reads null.
     */
    String PACK_INTENT = "PACK";
    String PRICE_INTENT = "PRICE";
    String VALIDITY_INTENT = "VALIDITY";
    String CODE = "CODE";
    String COLOR = "COLOR";
    /**
     * A raw '#' in a tel: URI would be taken as a fragment and cut off, so it is sent as "%23";
     * e.g. code "*123" dials "tel:*123%23".
     */
    String encodedHash = Uri.encode("#");
    String code;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy__internet__pack);
        setTitle("Sure to buy?");
        packText = (TextView)findViewById(R.id.internet_pack);
        priceText= (TextView)findViewById(R.id.internet_pack_price);
        validityText = (TextView)findViewById(R.id.internet_pack_validity);
        buy = (Button)findViewById(R.id.Buy);
        cancel = (Button)findViewById(R.id.cancelBuy);
        pack = getIntent().getStringExtra(PACK_INTENT);
        price = getIntent().getStringExtra(PRICE_INTENT);
        validity = getIntent().getStringExtra(VALIDITY_INTENT);
        code = getIntent().getStringExtra(CODE);
        color = getIntent().getStringExtra(COLOR);
        packText.setText("Pack : "+pack);
        priceText.setText("Price : "+price+" Taka");
        validityText.setText("Validity : "+validity+" Day(s)");
        // The color extra has no '#' prefix, so one is added before Color.parseColor reads it.
        buy.setTextColor(Color.parseColor("#"+color));
        // This must run after color has been read, because findOperator switches on it.
        findOperator();
        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ussd = code+encodedHash;
                // The permission result is not handled in this class, so the toast tells the user
                // to grant access and tap Buy again.
                if (ActivityCompat.checkSelfPermission(Buy_Internet_Pack.this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getApplicationContext(),"Please Accept the request and try again.",Toast.LENGTH_LONG).show();
                    requestPermission();
                }
                else {
                    // finish() runs right after the call starts; the toast uses the application
                    // context, so it is still shown after this activity closes.
                    startActivityForResult(new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+ussd)), 1);
                    finish();
                    Toast.makeText(getApplicationContext(),"Select "+OPERATOR+" SIM",Toast.LENGTH_LONG).show();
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
    /**
     * Maps the color code to the operator label used in the "Select ... SIM" toast; a color not
     * listed leaves OPERATOR null.
     */
    private void findOperator(){
        switch(color){
            case "EE1C22":
                OPERATOR = "Airtel";
                break;
            case "FB2325":
                OPERATOR = "Robi";
                break;
            case "064259":
                OPERATOR = "Galrerel";
                break;
            case "2196F3":
                OPERATOR = "GP";
                break;
            case "f37022":
                OPERATOR = "Banglalink";
                break;
        }
    }
    private void requestPermission() {

        // Request code 1 matches the code used with startActivityForResult, but no result callback
        // is overridden here.
        ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CALL_PHONE}, 1);

    }
}
