/*
 * Shows four buttons, and each one dials a fixed code ending in an encoded hash through the
 * phone's call intent. Before dialing, every listener checks for the CALL_PHONE runtime
 * permission. If the permission is missing, the listener shows a toast and asks for it through
 * requestPermission, and the user must tap again once it is granted; otherwise it builds a tel:
 * URI and starts the call. The four handlers differ only in the last digit of the dialed code.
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
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

public class Robi_FnF_Menu extends AppCompatActivity {

    Button sf, fnf, delete, check;

    /**
     * The # has to be percent-encoded, to %23, because an unescaped # in a tel: URI starts a
     * fragment and would be dropped from the dialed number.
     */
    String encodedHash = Uri.encode("#");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_robi__fn_f__menu);

        sf = (Button) findViewById(R.id.add_sf_Robi);
        fnf = (Button) findViewById(R.id.addFnf_robi);
        delete = (Button) findViewById(R.id.deleteFnf_robi);
        check = (Button) findViewById(R.id.check_fnf);

        sf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is not retried after a grant, because the permission request is
                // asynchronous and its answer is not handled here, so the user has to press the
                // button again.
                if (ActivityCompat.checkSelfPermission(Robi_FnF_Menu.this,
                        Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED){
                    Toast.makeText(getApplicationContext(),"Please Accept the request and try again.", Toast.LENGTH_LONG).show();
                    requestPermission();
                }else {
                    // For example, the URI becomes tel:*140*5*1%23, which the dialer reads as
                    // *140*5*1#.
                    String number = "*140*5*1"+encodedHash;
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+number));
                    // Request code 1 is passed, but this class does not override onActivityResult,
                    // so the call's result is never read.
                    startActivityForResult(intent,1);
                }
            }
        });

        fnf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ActivityCompat.checkSelfPermission(Robi_FnF_Menu.this,
                        Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED){
                    Toast.makeText(getApplicationContext(),"Please Accept the request and try again.", Toast.LENGTH_LONG).show();
                    requestPermission();
                }else {
                    String number = "*140*5*2"+encodedHash;
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+number));
                    startActivityForResult(intent,1);
                }
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ActivityCompat.checkSelfPermission(Robi_FnF_Menu.this,
                        Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED){
                    Toast.makeText(getApplicationContext(),"Please Accept the request and try again.", Toast.LENGTH_LONG).show();
                    requestPermission();
                }else {
                    String number = "*140*5*3"+encodedHash;
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+number));
                    startActivityForResult(intent,1);
                }
            }
        });

        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ActivityCompat.checkSelfPermission(Robi_FnF_Menu.this,
                        Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED){
                    Toast.makeText(getApplicationContext(),"Please Accept the request and try again.", Toast.LENGTH_LONG).show();
                    requestPermission();
                }else {
                    String number = "*140*5*4"+encodedHash;
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+number));
                    startActivityForResult(intent,1);
                }
            }
        });
    }

    /**
     * All four listeners share this method. This class does not override
     * onRequestPermissionsResult, so the user's answer only matters on their next click.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(Robi_FnF_Menu.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
    }
}
