package brasano.simmanager;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherRowsOpenActivitiesAndHostedFragments() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = (ListView) main.findViewById(R.id.main_list);
        assertEquals(main.screens.length, list.getAdapter().getCount());

        Intent next = TestSupport.tapRow(main, list, "Robi USSD Codes");
        assertEquals("robi.Robi_USSD_Code", next.getComponent().getClassName());

        next = TestSupport.tapRow(main, list, "Galrerel FnF Delete");
        assertEquals("galrerel.Galrerel_Fnf_action", next.getComponent().getClassName());
        assertEquals("del", next.getStringExtra("action"));

        next = TestSupport.tapRow(main, list, "Airtel 2G Packs");
        Internet_Pack_Host host = Robolectric.buildActivity(Internet_Pack_Host.class, next).setup().get();
        assertEquals("Airtel 2G Packs", host.getTitle().toString());
        ListView packs = (ListView) host.findViewById(R.id.listView_2g);
        assertEquals(10, packs.getAdapter().getCount());
        View row = packs.getAdapter().getView(0, null, packs);
        assertEquals("3MB", ((TextView) row.findViewById(R.id.pack)).getText().toString());
    }
}
