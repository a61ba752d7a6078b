/*
 * Reads the "pack" extra, and one switch on it sets the window title, the tariff text and the SMS
 * code together, so each case must assign all three. The Activate handler reads code at the moment
 * it is pressed and drafts the SMS through the messaging app. It then hides the keyboard and
 * closes the screen.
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
import android.widget.TextView;
import android.widget.Toast;

/**
 * Shows the tariff text for one Galrerel prepaid pack. Activate opens an SMS to 555 whose body is
 * that pack's code.
 */
public class Galrerel_pack_details extends AppCompatActivity {
    TextView packs ;
    /**
     * action is the pack key from the intent. code is the SMS body set by the switch and read
     * later by the click handler.
     */
    String action,code;
    Button active;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_galrerel_pack_details);
        final InputMethodManager imm = (InputMethodManager)getSystemService(
                Context.INPUT_METHOD_SERVICE);
        action = getIntent().getStringExtra("pack");

        packs = (TextView)findViewById(R.id.packs);


        // Matching is exact and case-sensitive against the keys sent by the prepaid pack screen.
        // An unrecognised key leaves the title and text as the layout and activity already had
        // them.
        switch (action){
            case "ekush":
                // Each case's code is the exact text placed in the SMS to 555 to request that
                // pack.
                code = "21";
                setTitle("Ekush");

                packs.setText("9FnF number (any operator)\n" +
                        "\n" +
                        "10 Paisa/Pulse (peak 8am - 12am), 5 Paisa/Pulse (OFF-PEAK (12am - 8am))\n" +
                        "\n" +
                        "Pulse: 10 second\n" +
                        "\n" +
                        "SMS : On net- 35 Paisa, Off net- 45 Paisa\n");
                break;

            case "bijoy":
                code = "bij";
                setTitle("Bijoy");

                packs.setText("4FnF number (any operator)\n" +
                        "\n" +
                        "Tk. 0.72/min (peak 8am - 12am), Tk. 0.30/min (OFF-PEAK (12am - 8am))\n" +
                        "\n" +
                        "Pulse: 1 sec\n" +
                        "\n" +
                        "SMS: Onnet: Tk. 0.35/sms and Offnet: Tk. 0.45/sms\n");

                break;

            case "shadheen":
                setTitle("Shadheen");

                code = "sha";
                packs.setText("3FnF number (any operator)\n" +
                        "18 Paisa/Pulse (Any Time with any Operator)\n" +
                        "\n" +
                        "Pulse: 10 seconds [Nationwide] , 15 second [International]\n" +
                        "\n" +
                        "SMS: Tk. 0.50 [Nationwide] / Tk. 2.00 [International]\n");
                break;

            case "standard":
                setTitle("Standard");

                packs.setText("3FnF number (any operator)\n" +
                        "\n" +
                        "2.68 Paisa/Pulse(peak 18:00-24:00), 1.81Paisa/Pulse (OFF-PEAK (08:00-18:00)\n" +
                        "\n" +
                        "Pulse: 10 seconds [Nationwide] , 15 second [International]\n" +
                        "\n" +
                        "SMS: Tk. 0.50/sms\n");
                code = "nor";
                break;
        }
        active = (Button)findViewById(R.id.active);
        active.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the messaging app with recipient 555 and the body prefilled; the user
                // still has to send it.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + "555"));
                intent.putExtra("sms_body", code);
                startActivity(intent);
                Toast.makeText(getApplicationContext(),
                        "Send this SMS from your Galrerel SIM",
                        Toast.LENGTH_LONG).show();
                // Dismisses the keyboard through the button's window token before finish() ends
                // this screen.
                imm.hideSoftInputFromWindow(active.getWindowToken(), 0);
                finish();
            }
        });

    }
}
