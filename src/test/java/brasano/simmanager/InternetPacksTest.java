/*
 * Checks the internet pack screens under Robolectric, both the ones that are activities and the
 * fragments shown in Internet_Pack_Host. A test opens a screen, taps a row or a menu item, and
 * then checks the started intent's extras. It then starts the buy screen from that same intent to
 * check the dialled code, the toast and whether the screen finishes. Further tests cover the
 * call-permission path, the Banglalink renewal choice, the recharge dialog and row styling. One
 * test constructs Internet_pack_style_adapter directly.
 */
package brasano.simmanager;

import static org.junit.Assert.*;
import static brasano.simmanager.TestSupport.assertCall;
import static brasano.simmanager.TestSupport.assertCallRequested;
import static brasano.simmanager.TestSupport.grantCall;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import bl.Banglalink_Internet_Buy;
import tools.Internet_pack_style_adapter;

@RunWith(RobolectricTestRunner.class)
public class InternetPacksTest {

    /**
     * The order matches the codes array in gpMenuDialsServiceCodesAndPrefillsCancelSms, where
     * index i dials codes[i].
     */
    private static final int[] DIAL_ITEMS = {R.id.turn_on_renew, R.id.turn_off_renew, R.id.stop_int_pack, R.id.get_int_setting};

    /** Opens a screen as MainActivity does: an activity itself, a fragment in Internet_Pack_Host. */
    private static Activity open(String name) throws Exception {
        Class<?> c = Class.forName(name);
        // Anything that is not an Activity is taken to be a fragment class and passed as "action",
        // with its own name as the title.
        Activity a = Activity.class.isAssignableFrom(c) ? start(c.asSubclass(Activity.class), new Intent())
                : start(Internet_Pack_Host.class, new Intent().putExtra("action", name).putExtra("title", name));
        // Waits until the loading started by the new screen has finished before anyone inspects
        // the list.
        TestSupport.idle();
        return a;
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static ListView list(Activity a, int id) {
        return (ListView) a.findViewById(id);
    }

    /** Taps a row of the list with that id; returns the intent it started. */
    private static Intent tap(Activity a, int listId, int position) {
        // The position doubles as the row id, and the row view is built fresh for the click.
        list(a, listId).performItemClick(row(list(a, listId), position), position, position);
        // Returns null when the tap started nothing, which is what the recharge test relies on.
        return shadowOf(a).getNextStartedActivity();
    }

    /** The texts of the views with those ids, joined by '|'. */
    private static String cells(View v, int... ids) {
        String s = "";
        // Each text gets a leading '|' that substring(1) then removes; for example "35MB", "15 tk"
        // and "7 days" become "35MB|15 tk|7 days". With no ids at all, substring(1) on "" throws.
        for (int id : ids) s += "|" + ((TextView) v.findViewById(id)).getText();
        return s.substring(1);
    }

    private static <T extends Activity> T start(Class<T> c, Intent intent) {
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /** Started screen and its extras PACK, PRICE, VALIDITY, CODE, COLOR in that order. */
    private static void assertPack(Intent intent, Class<?> screen, Object... extras) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        String[] keys = {"PACK", "PRICE", "VALIDITY", "CODE", "COLOR"};
        // Only the first extras.length keys are checked, so passing three values checks PACK,
        // PRICE and VALIDITY only; the key name is the failure message.
        for (int i = 0; i < extras.length; i++) assertEquals(keys[i], extras[i], intent.getStringExtra(keys[i]));
    }

    private static Object shade(View row) {
        // The row background must be a ColorDrawable or absent; anything else fails the cast.
        ColorDrawable bg = (ColorDrawable) row.findViewById(R.id.layout).getBackground();
        return bg == null ? null : bg.getColor();
    }

    @Test
    public void gpPackRowOpensBuyScreenThatDialsClosesAndCancels() throws Exception {
        Activity gp = open("gp.GP_Internet_Pack");
        assertEquals(25, list(gp, R.id.listView_gp_pack).getAdapter().getCount());
        // Position 2 is the third row, the 35MB pack.
        Intent next = tap(gp, R.id.listView_gp_pack, 2);
        assertPack(next, Buy_Internet_Pack.class, "35MB", "15", "7", "*5000*27", "2196F3");
        // The permission is granted before the buy screen starts, so the Buy tap dials straight
        // away.
        grantCall();
        Buy_Internet_Pack screen = start(Buy_Internet_Pack.class, next);
        assertEquals("Pack : 35MB|Price : 15 Taka|Validity : 7 Day(s)", cells(screen.getWindow().getDecorView(),
                R.id.internet_pack, R.id.internet_pack_price, R.id.internet_pack_validity));
        assertCall(TestSupport.click(screen, R.id.Buy), "tel:*5000*27%23");
        assertTrue(screen.isFinishing());
        assertEquals("Select GP SIM", ShadowToast.getTextOfLatestToast());
        // A second screen built from the same intent checks Cancel, because the first one has
        // already finished.
        Buy_Internet_Pack cancelled = start(Buy_Internet_Pack.class, next);
        // Cancel starts nothing and only finishes the screen.
        assertNull(TestSupport.click(cancelled, R.id.cancelBuy));
        assertTrue(cancelled.isFinishing());
    }

    @Test
    public void gpMenuDialsServiceCodesAndPrefillsCancelSms() throws Exception {
        grantCall();
        Activity gp = open("gp.GP_Internet_Pack");
        String[] codes = {"*5000*60*1%23", "*5000*60*2%23", "*5000*61%23", "*5000*62%23"};
        for (int i = 0; i < codes.length; i++) {
            shadowOf(gp).clickMenuItem(DIAL_ITEMS[i]);
            assertCall(shadowOf(gp).getNextStartedActivity(), "tel:" + codes[i]);
        }
        // Cancelling the current pack is an SMS to 5000, not a call.
        shadowOf(gp).clickMenuItem(R.id.cancel_current_pack);
        TestSupport.assertSms(shadowOf(gp).getNextStartedActivity(), "5000", "cancel");
    }

    @Test
    public void dialingWithoutCallPermissionToastsAndRequestsIt() throws Exception {
        Activity gp = null;
        for (int item : DIAL_ITEMS) { // fresh screens: Android drops a request while one is pending
            gp = open("gp.GP_Internet_Pack");
            // Clearing the toasts means only the toast from this tap can satisfy the check.
            ShadowToast.reset();
            shadowOf(gp).clickMenuItem(item);
            assertCallRequested(gp, shadowOf(gp).getNextStartedActivity());
        }
        // gp is the screen from the last loop pass; its row 1 opens a buy screen while the
        // permission is still denied.
        Buy_Internet_Pack screen = start(Buy_Internet_Pack.class, tap(gp, R.id.listView_gp_pack, 1));
        ShadowToast.reset();
        assertCallRequested(screen, TestSupport.click(screen, R.id.Buy));
        // Without the permission, Buy asks for it and leaves the screen open.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void packScreensOpenTheirBuyScreenWithRowValuesAndColour() throws Exception {
        grantCall();
        // {screen, list id, row, pack, price, validity, code, colour, operator in the Buy toast}
        Object[][] cases = {
                {"robi.Robi_Internet_Pack", R.id.listView_robi_pack, 5, "100MB", "19", "10", "*8444*10019", "FB2325", "Robi"},
                {"airtel.Airtel_2G", R.id.listView_2g, 1, "1MB\n+3MMS", "2", "1", "*121*7101", "EE1C22", "Airtel"},
                {"airtel.Airtel_3G", R.id.listView_3g, 2, "60MB", "15", "3", "*121*5001", "EE1C22", "Airtel"},
                {"airtel.More_airtel_Pack", R.id.listView_2g, 1, "50MB FB", "5", "2", "*121*90", "EE1C22", "Airtel"},
                {"galrerel.Two_G", R.id.listView_bl_smart, 1, "20 MB", "8", "2", "D2", "064259", "Galrerel"},
                {"galrerel.Three_G", R.id.listView_bl_smart, 3, "1 GB", "99*", "30", "F25", "064259", "Galrerel"},
                {"galrerel.Three_G_Classic", R.id.listView_bl_smart, 1, "20 MB", "8", "1", "D18", "064259", "Galrerel"},
                {"galrerel.Three_G_Lowcost", R.id.listView_bl_smart, 1, "500 MB", "120", "30", "D13", "064259", "Galrerel"},
        };
        for (Object[] c : cases) {
            // The toasts are cleared for each case, so the operator check only sees this case's
            // Buy toast.
            ShadowToast.reset();
            Activity screen = open((String) c[0]);
            Intent next = tap(screen, (Integer) c[1], (Integer) c[2]);
            assertPack(next, Buy_Internet_Pack.class, c[3], c[4], c[5], c[6], c[7]);
            // The dialled URI is the row's CODE with '#' encoded, for example "*121*5001" becoming
            // "tel:*121*5001%23".
            assertCall(TestSupport.click(start(Buy_Internet_Pack.class, next), R.id.Buy), "tel:" + c[6] + "%23");
            assertEquals("Select " + c[8] + " SIM", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void banglalinkPacksBuyWithOrWithoutRenewal() throws Exception {
        grantCall();
        // {fragment, list id, row, pack, price, validity, code, code without renewal}
        Intent next = null;
        Object[][] cases = {
                {"bl.BL_Generic_packs", R.id.listView_bl_generic, 3, "2GB", "350", "30", "*5000*506", "*5000*406"},
                {"bl.BL_Smart_pack", R.id.listView_bl_smart, 1, "500MB", "109", "30", "*5000*548", "*5000*448"},
        };
        for (Object[] c : cases) {
            Activity host = open((String) c[0]);
            next = tap(host, (Integer) c[1], (Integer) c[2]);
            // Both Banglalink fragments pass the same colour, so it is written here rather than in
            // each case.
            assertPack(next, Banglalink_Internet_Buy.class, c[3], c[4], c[5], c[6], "f37022");
            // CODEr carries the code for buying without renewal, which BuynoRenew dials.
            assertEquals(c[7], next.getStringExtra("CODEr"));
            Banglalink_Internet_Buy buy = start(Banglalink_Internet_Buy.class, next);
            assertCall(TestSupport.click(buy, R.id.Buy), "tel:" + c[6] + "%23");
            assertTrue(buy.isFinishing());
            // A second buy screen is needed because pressing Buy finished the first one.
            Banglalink_Internet_Buy noRenew = start(Banglalink_Internet_Buy.class, next);
            assertCall(TestSupport.click(noRenew, R.id.BuynoRenew), "tel:" + c[7] + "%23");
            assertTrue(noRenew.isFinishing());
        }
        // next still holds the last case's intent, which is enough to check Cancel.
        Banglalink_Internet_Buy cancelled = start(Banglalink_Internet_Buy.class, next);
        assertNull(TestSupport.click(cancelled, R.id.cancelBuy));
        assertTrue(cancelled.isFinishing());
    }

    @Test
    public void banglalinkRechargeRowShowsRechargeAmountDialog() throws Exception {
        Activity host = open("bl.BL_Recharge_pack");
        // A recharge row starts no screen; it shows a dialog instead.
        assertNull(tap(host, R.id.listView_bl_recharge, 2));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Recharge 399 taka to active this pack.", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void rowsShowUnitsShadeOddRowsAndHighlightFastSpeeds() throws Exception {
        ListView list = list(open("gp.GP_Internet_Pack"), R.id.listView_gp_pack);
        assertEquals("35MB|15 tk|7 days", cells(row(list, 2), R.id.pack, R.id.price, R.id.validity));
        // Row 2 has no background and row 1 is grey, so odd positions are shaded and even ones are
        // not.
        assertNull(shade(row(list, 2)));
        assertEquals(Color.parseColor("#efefef"), shade(row(list, 1)));

        ListView speeds = list(open("galrerel.Three_G"), R.id.listView_bl_smart);
        String[] speed = {"256 kbps", "512 kbps", "1 mbps", "2 mbps"};
        int[] rows = {0, 3, 14, 22};
        for (int i = 0; i < rows.length; i++) {
            TextView sp = (TextView) row(speeds, rows[i]).findViewById(R.id.speed);
            assertEquals(speed[i], sp.getText().toString());
            // Only the second and fourth samples, 512 kbps and 2 mbps, are expected to use the
            // highlight colour; 256 kbps and 1 mbps are not.
            assertEquals(speed[i], i % 2 == 1, sp.getCurrentTextColor() == Color.parseColor("#064259"));
        }
        assertEquals("3 GB|350 tk|30 days", cells(row(speeds, 0), R.id.pack, R.id.price, R.id.validity));
        assertNull(shade(row(speeds, 0)));
        // The same odd-row shading applies here: row 0 is plain and row 3 is grey.
        assertEquals(Color.parseColor("#efefef"), shade(row(speeds, 3)));
    }

    @Test
    public void internetPackStyleAdapterGivesOneStyledRowPerPack() {
        // A plain Activity is enough to supply a context and an inflater for the adapter.
        Activity activity = start(Activity.class, new Intent());
        ListView parent = new ListView(activity);
        Internet_pack_style_adapter adapter = new Internet_pack_style_adapter(activity,
                new String[] {"1GB", "2GB", "4GB"}, new String[3], new String[3]);
        assertEquals(3, adapter.getCount());
        View row = adapter.getView(0, null, parent);
        for (int id : new int[] {R.id.layout, R.id.pack, R.id.price, R.id.validity}) assertNotNull(row.findViewById(id));
        // Passing the row back as convertView must return the very same view, so rows get reused
        // instead of inflated again.
        assertSame(row, adapter.getView(1, row, parent));
    }
}
