/*
 * Shows one of five input forms, chosen by the "action" string extra, and turns the phone numbers
 * typed into it into a prefilled SMS addressed to number. onCreate reads the extra and calls
 * inisilizing() to bind every button, field and layout. A single switch case then sets the title,
 * makes that form's layout visible and attaches listeners to that form's two buttons only. A
 * confirm click checks that its fields are non-empty, builds the body, opens the messaging app
 * through ACTION_VIEW on an sms: URI, shows a reminder toast and closes; a cancel click just
 * closes.
 */
package gp;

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

public class GP_FnF_Action extends AppCompatActivity {
    /**
     * Read once from the launching intent; only "add", "delete", "change", "addSF" and "changeSF"
     * select a form.
     */
    String action;
    /**
     * Recipient of every SMS built here; each confirm handler concatenates it into the URI, giving
     * "sms:2888".
     */
    String number = "2888";

    Button addFnf;
    Button add_Cancel_button;

    Button changeFnf;
    Button change_Cancel_button;

    Button deleteFnf;
    Button delete_Cancel_button;

    Button addSf;
    Button addSF_Cancel_button;

    Button changeSF;
    Button changeSF_Cancel_button;


    EditText addFnf_EditText;

    EditText changeFnf_old_EditText;
    EditText changeFnf_new_EditText;

    EditText delete_fnf_EditText;

    EditText addSF_EditText;

    EditText change_SF_EditText_old;
    EditText change_sf_new;

    LinearLayout add;
    LinearLayout delete;
    LinearLayout change;

    LinearLayout addSf_layout;
    LinearLayout changeSf_layout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gp__fn_f__action);

        // getStringExtra returns null when the extra is absent, and a switch on a null String
        // throws NullPointerException, so every caller must set "action".
        action= getIntent().getStringExtra("action");
        // Held in a final local so that each anonymous click handler can capture it and dismiss
        // the keyboard before finishing.
        final InputMethodManager imm = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);

        // Must run before the switch, because the setVisibility and setOnClickListener calls below
        // dereference the fields it fills, which are null until then.
        inisilizing();

        // A value that matches no case sets no title and attaches no listeners, so no button
        // reacts.
        switch (action){
            case "add":
                setTitle("Add FNF");
                add.setVisibility(View.VISIBLE);

                addFnf.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        String addString = addFnf_EditText.getText().toString();
                        // Only emptiness is checked; the text goes into the body exactly as typed,
                        // with no digit or length validation.
                        if(addString != null && !addString.isEmpty()) {
                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("sms:" + number));

                            // The add body is the bare number with no prefix, so typing 123 sends
                            // "123".
                            intent.putExtra("sms_body", addString);
                            // ACTION_VIEW only opens the messaging app with the recipient and body
                            // filled in; the user still has to press send there, which is why the
                            // toast follows.
                            startActivity(intent);
                            Toast.makeText(getApplicationContext(), "Send this SMS from your GP SIM", Toast.LENGTH_LONG).show();
                            imm.hideSoftInputFromWindow(addFnf.getWindowToken(), 0);
                            // Closing here returns the user to the previous activity after they
                            // leave the messaging app.
                            finish();
                        }else {
                            // Empty input keeps the form open so that the user can correct it.
                            Toast.makeText(getApplicationContext(), "Number Can't be empty", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                add_Cancel_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
               break;
            case "delete":
                setTitle("Delete FNF");
                delete.setVisibility(View.VISIBLE);

                deleteFnf.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String addString = delete_fnf_EditText.getText().toString();

                        if(addString != null && !addString.isEmpty()) {
                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("sms:" + number));

                            // Delete prefixes "D ", so typing 123 sends "D 123".
                            intent.putExtra("sms_body", "D "+ addString);
                            startActivity(intent);
                            Toast.makeText(getApplicationContext(), "Send this SMS from your GP SIM", Toast.LENGTH_LONG).show();
                            imm.hideSoftInputFromWindow(addFnf.getWindowToken(), 0);
                            finish();
                        }else {
                            Toast.makeText(getApplicationContext(), "Number Can't be empty", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                delete_Cancel_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

                break;

            case "change":
                setTitle("Change FNF");
                change.setVisibility(View.VISIBLE);

                changeFnf.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String addString = changeFnf_old_EditText.getText().toString();
                        String newString = changeFnf_new_EditText.getText().toString();
                        // Both fields must be non-empty; one toast message covers either of them
                        // being blank.
                        if(addString != null && !addString.isEmpty() && newString != null && !newString.isEmpty()) {
                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("sms:" + number));

                            // Change sends the old and new numbers separated by one space with no
                            // prefix, so old 111 and new 222 give "111 222".
                            intent.putExtra("sms_body", addString +" "+ newString);
                            startActivity(intent);
                            Toast.makeText(getApplicationContext(), "Send this SMS from your GP SIM", Toast.LENGTH_LONG).show();
                            imm.hideSoftInputFromWindow(addFnf.getWindowToken(), 0);
                            finish();
                        }else {
                            Toast.makeText(getApplicationContext(), "Number Can't be empty", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                change_Cancel_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

                break;

            case "addSF":
                setTitle("Add Super FNF");
                addSf_layout.setVisibility(View.VISIBLE);

                addSf.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        String addString = addSF_EditText.getText().toString();
                        if(addString != null && !addString.isEmpty()) {
                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("sms:" + number));

                            // Adding a Super FNF prefixes "SF ", so typing 123 sends "SF 123".
                            intent.putExtra("sms_body", "SF "+addString);
                            startActivity(intent);
                            Toast.makeText(getApplicationContext(), "Send this SMS from your GP SIM", Toast.LENGTH_LONG).show();
                            imm.hideSoftInputFromWindow(addFnf.getWindowToken(), 0);
                            finish();
                        }else {
                            Toast.makeText(getApplicationContext(), "Number Can't be empty", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                addSF_Cancel_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                break;

            case "changeSF":
                setTitle("Change Super FNF");
                changeSf_layout.setVisibility(View.VISIBLE);

                changeSF.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        String addString = change_SF_EditText_old.getText().toString();
                        String newString = change_sf_new.getText().toString();

                        if(addString != null && !addString.isEmpty() && newString != null && !newString.isEmpty()) {
                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("sms:" + number));

                            // Changing a Super FNF puts "SFC " before the old and new numbers, so
                            // 111 and 222 give "SFC 111 222".
                            intent.putExtra("sms_body", "SFC "+ addString+" "+ newString);
                            startActivity(intent);
                            Toast.makeText(getApplicationContext(), "Send this SMS from your GP SIM", Toast.LENGTH_LONG).show();
                            imm.hideSoftInputFromWindow(addFnf.getWindowToken(), 0);
                            finish();
                        }else {
                            Toast.makeText(getApplicationContext(), "Number Can't be empty", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                changeSF_Cancel_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                break;
        }
    }
    /**
     * Looks up every view regardless of the action. findViewById returns null for an id that is
     * not in the inflated layout, and the matching case would then throw on its first call on that
     * field.
     */
    private void inisilizing(){
        addFnf = (Button) findViewById(R.id.add_fnf_gp_button);
        add_Cancel_button = (Button) findViewById(R.id.cancelAdd);

        changeFnf = (Button) findViewById(R.id.change_fnf_gp_button);
        change_Cancel_button = (Button) findViewById(R.id.cancelchange);

        deleteFnf = (Button) findViewById(R.id.delete_fnf_gp_button);
        delete_Cancel_button = (Button) findViewById(R.id.delete_cancel);

        addSf = (Button) findViewById(R.id.addSF_fnf_gp_button);
        addSF_Cancel_button = (Button) findViewById(R.id.cancelSF);

        changeSF = (Button) findViewById(R.id.change_SF_fnf_gp_button);
        changeSF_Cancel_button = (Button) findViewById(R.id.cancelchangeSF);


        addFnf_EditText = (EditText) findViewById(R.id.addFnFGp);

        changeFnf_old_EditText = (EditText) findViewById(R.id.old_num);
        changeFnf_new_EditText = (EditText) findViewById(R.id.new_num);

        delete_fnf_EditText = (EditText) findViewById(R.id.delete_FnFGp);

        addSF_EditText = (EditText) findViewById(R.id.addSFnFGp);

        change_SF_EditText_old = (EditText) findViewById(R.id.change_S_old_FnFGp);
        change_sf_new = (EditText) findViewById(R.id.change_S_new_FnFGp);

        // Nothing here changes visibility; onCreate makes only the chosen action's layout visible.
        add = (LinearLayout) findViewById(R.id.add_fnf_layout);

        delete = (LinearLayout) findViewById(R.id.delete_fnf_layout);
        change = (LinearLayout) findViewById(R.id.change_fnf_layout);

        addSf_layout = (LinearLayout) findViewById(R.id.addSF_fnf_layout);
        changeSf_layout = (LinearLayout) findViewById(R.id.changeSf_fnf_layout);

    }
}
