/*
 * Shows a fixed layout for the prepaid pack screen and adds no behaviour of its own.
 */
package airtel;

import brasano.simmanager.R;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class Airtel_Prepaid_Pack extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airtel__prepaid__pack);

    }
}
