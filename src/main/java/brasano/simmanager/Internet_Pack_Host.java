/*
 * Hosts exactly one fragment as the activity's whole content, picked at runtime from the intent,
 * so every pack list can share this single activity.
 */
package brasano.simmanager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

/**
 * Shows the one pack fragment whose class the "action" extra names, titled by the "title" extra.
 */
public class Internet_Pack_Host extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        // Only on a fresh start: after recreation the fragment manager restores the existing
        // fragment, and replacing again would build a second instance.
        if (savedInstanceState == null) {
            Fragment fragment = Fragment.instantiate(this, getIntent().getStringExtra("action"));
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }
}
