/*
 * Lets the user add, delete or check a friends-and-family number by drafting an SMS to short code
 * 363. The mode comes from the "action" extra, which is read once in onCreate. A switch on that
 * extra makes one of three layouts visible and wires only that layout's send and cancel buttons.
 * Each send handler reads its own EditText and builds the SMS body from a fixed keyword plus the
 * typed text. It then hands the draft to the messaging app, hides the keyboard and closes this
 * screen.
 */
package galrerel;

import brasano.simmanager.R;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

public class Galrerel_Fnf_action extends AppCompatActivity {
    /**
     * Each mode owns one layout, one input and one send/cancel button pair. The fields are filled
     * once in onCreate and read later by the click listeners.
     */
    Button addBtn , cancelAddBtn, delBtn , cancelDelBtn , ckBtn , ckCanBtn;
    EditText addEdit , delEdit , ckEdit ;
    /**
     * Mode key from the launching intent. "add", "del" and "ck" each select a section; any other
     * value matches no case, so no section is made visible here and no button gets a listener.
     */
    String type;
    LinearLayout addLay , delLay , ckLay;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_galrerel__fnf_action);
        // Kept final so the anonymous click listeners can use it to dismiss the keyboard as the
        // screen closes.
        final InputMethodManager imm = (InputMethodManager)getSystemService(
                Context.INPUT_METHOD_SERVICE);
        type = getIntent().getStringExtra("action");

        addEdit = (EditText) findViewById(R.id.addFnFTe);
        delEdit = (EditText)findViewById(R.id.delFnFTele);
        ckEdit = (EditText)findViewById(R.id.ckFnFTele);

        addBtn = (Button)findViewById(R.id.add_fnf_te_button);
        cancelAddBtn = (Button)findViewById(R.id.cancelAdd);

        delBtn = (Button)findViewById(R.id.del_fnf_tel_button);
        cancelDelBtn = (Button)findViewById(R.id.cancelDelTe);

        ckBtn = (Button)findViewById(R.id.ck_fnf_tel_button);
        ckCanBtn = (Button)findViewById(R.id.ckcancelTe);

        addLay = (LinearLayout)findViewById(R.id.add_fnf_layout);
        delLay = (LinearLayout)findViewById(R.id.del_fnf_layout_tel);
        ckLay = (LinearLayout)findViewById(R.id.ck_fnf_layout_tel);

        // A String switch compares with equals, so the extra must match a case label exactly,
        // including letter case.
        switch (type){
            case "add":



                addLay.setVisibility(View.VISIBLE);
                addBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setTitle("Add FNF");
                        String addString = addEdit.getText().toString();

                        // Blank input shows a toast and keeps the screen open for another try.
                        // Only emptiness is checked, so input such as a single space is sent as
                        // typed.
                        if (addString != null && !addString.isEmpty()) {

                            // ACTION_VIEW with an sms: URI opens the messaging app with recipient
                            // 363 and the body prefilled from the sms_body extra. Nothing is sent
                            // until the user sends it there, which is why the toast follows.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + "363"));
                            // Example: typing 0123456789 gives the body "Add 0123456789". The
                            // delete and check sections build "del ..." and "see ..." the same
                            // way.
                            intent.putExtra("sms_body", "Add " + addString);
                            startActivity(intent);
                            Toast.makeText(getApplicationContext(),
                                    "Send this SMS from your Galrerel SIM",
                                    Toast.LENGTH_LONG).show();
                            // The keyboard is dismissed through the button's window token before
                            // finish(), so it goes away together with this screen.
                            imm.hideSoftInputFromWindow(addBtn.getWindowToken(), 0);
                            finish();
                        } else {
                            Toast.makeText(Galrerel_Fnf_action.this,
                                    "Number Can't be empty", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                cancelAddBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel only closes the screen; no SMS draft is prepared.
                        finish();
                    }
                });
                break;

            case "del":
                delLay.setVisibility(View.VISIBLE);
                delBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setTitle("Delete FNF");
                        String addString = delEdit.getText().toString();

                        if (addString != null && !addString.isEmpty()) {

                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + "363"));
                            intent.putExtra("sms_body", "del " + addString);
                            startActivity(intent);
                            Toast.makeText(getApplicationContext(),
                                    "Send this SMS from your Galrerel SIM",
                                    Toast.LENGTH_LONG).show();
                            imm.hideSoftInputFromWindow(delBtn.getWindowToken(), 0);
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(),
                                    "Number Can't be empty", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                cancelDelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                break;

            case "ck":
                ckLay.setVisibility(View.VISIBLE);
                ckBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setTitle("Check FNF");
                        String addString = ckEdit.getText().toString();

                        if (addString != null && !addString.isEmpty()) {

                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + "363"));
                            // The check keyword is "see", not "ck"; the mode key and the SMS
                            // keyword differ.
                            intent.putExtra("sms_body", "see "+addString) ;
                            startActivity(intent);
                            Toast.makeText(getApplicationContext(),
                                    "Send this SMS from your Galrerel SIM",
                                    Toast.LENGTH_LONG).show();
                            imm.hideSoftInputFromWindow(ckBtn.getWindowToken(), 0);
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(),
                                    "Number Can't be empty", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                ckCanBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                break;
        }
    }
}
