package brasano.simmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static brasano.simmanager.TestSupport.assertCall;
import static brasano.simmanager.TestSupport.assertCallRequested;
import static brasano.simmanager.TestSupport.assertSms;
import static brasano.simmanager.TestSupport.grantCall;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import airtel.Airtel_Prepaid_Pack;
import bl.BL_Prepaid_Pack;
import bl.BL_Prepaid_Packs_Details;
import galrerel.Galrerel_pack_details;
import galrerel.Galrerel_prepaid_pack;
import gp.GP_Prepaid_Packs;
import gp.GP_Prepaid_pack_Details;
import robi.Robi_Prepaid_Pack_Details;
import robi.Robi_Prepaid_Package;

@RunWith(RobolectricTestRunner.class)
public class PrepaidPacksTest {

    private static String html(Activity a, int res) {
        return Html.fromHtml(a.getString(res)).toString();
    }

    /** Text of the first view of the screen's own layout (a TextView without an id). */
    private static String firstText(Activity a) {
        ViewGroup root = (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        return ((TextView) root.getChildAt(0)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void gpPacksShowDetailsAndPrefillSmsTo4444() {
        GP_Prepaid_Packs menu = Robolectric.buildActivity(GP_Prepaid_Packs.class).setup().get();
        assertSms(TestSupport.click(menu, R.id.checkCurrentPack), "4444", "P");
        Object[][] packs = {
            {R.id.amontron, "Amontron", R.string.amontron, "AM"},
            {R.id.bondhu, "Bondhu", R.string.bondhu, "B"},
            {R.id.djuce, "Djuice", R.string.djuice, "D"},
            {R.id.nischinto, "Nischinto", R.string.nischinto, "N"}};
        for (Object[] p : packs) {
            Intent next = TestSupport.click(menu, (Integer) p[0]);
            assertEquals("gp.GP_Prepaid_pack_Details", next.getComponent().getClassName());
            GP_Prepaid_pack_Details d = Robolectric.buildActivity(GP_Prepaid_pack_Details.class, next).setup().get();
            assertEquals(p[1], d.getTitle().toString());
            assertEquals(html(d, (Integer) p[2]), text(d, R.id.pack_details));
            assertSms(TestSupport.click(d, R.id.active_Now_Gp_Pack), "4444", (String) p[3]);
        }
    }

    @Test
    public void robiPacksShowDetailsAndDialTheirCodes() {
        grantCall();
        Robi_Prepaid_Package menu = Robolectric.buildActivity(Robi_Prepaid_Package.class).setup().get();
        assertCall(TestSupport.click(menu, R.id.checkCurrentPack), "tel:*140*2*4%23");
        Object[][] packs = {
            {R.id.unlimited_fnf, "Unlimited FnF", R.string.unlimited_fnf, "*8666*005"},
            {R.id.hoot_hut, "Hoot Hut Chomok 32", R.string.hoot_hut_chomok, "*8999*32"},
            {R.id.rb_club, "Robi Club 34", R.string.robi_club, "*8999*34"},
            {R.id.goti, "Goti 36", R.string.goti, "*8999*36"},
            {R.id.nobanno, "Nobanno 37", R.string.nobanno, "*8999*37"},
            {R.id.shorol, "Shorol 39", R.string.shorol, "*8999*39"}};
        Intent next = null;
        for (Object[] p : packs) {
            next = TestSupport.click(menu, (Integer) p[0]);
            assertEquals("robi.Robi_Prepaid_Pack_Details", next.getComponent().getClassName());
            Robi_Prepaid_Pack_Details d = Robolectric.buildActivity(Robi_Prepaid_Pack_Details.class, next).setup().get();
            assertEquals(p[1], d.getTitle().toString());
            assertEquals(html(d, (Integer) p[2]), text(d, R.id.robi_pack_details));
            assertCall(TestSupport.click(d, R.id.activeNow), "tel:" + p[3] + "%23");
            assertTrue(d.isFinishing());
        }
        Robi_Prepaid_Pack_Details d = Robolectric.buildActivity(Robi_Prepaid_Pack_Details.class, next).setup().get();
        assertNull(TestSupport.click(d, R.id.cancel));
        assertTrue(d.isFinishing());
    }

    @Test
    public void airtelPrepaidPackShowsItsText() {
        Airtel_Prepaid_Pack a = Robolectric.buildActivity(Airtel_Prepaid_Pack.class).setup().get();
        assertEquals(a.getString(R.string.airtel_prepaid), firstText(a));
    }

    @Test
    public void blPacksShowTheirLayoutAndActivate() {
        grantCall();
        BL_Prepaid_Pack menu = Robolectric.buildActivity(BL_Prepaid_Pack.class).setup().get();
        assertCall(TestSupport.click(menu, R.id.checkCurrentPack), "tel:*999*2%23");
        Object[][] packs = {
            {R.id.bl_play, "Banglalink Play", R.string.bl_play_details, "*999*1*147"},
            {R.id.ek_rate, "Ek rate", R.string.ek_rate_details, "*999*1*141"},
            {R.id.ek_rate_darun, "Ek rate darun", R.string.ek_rate_darun_details, "*999*1*146"},
            {R.id.desh, "Banglalink desh", R.string.desh_details, "*999*1*143"},
            {R.id.hello, "Banglalink desh hello package", R.string.hello_details, null},
            {R.id.one_pulse, "One second pulse", R.string.one_pulse_details, "*999*1*111"},
            {R.id.fnf10, "Desh 10 fnf", R.string.fnf_ten_details, "*999*1*112"}};
        for (Object[] p : packs) {
            Intent next = TestSupport.click(menu, (Integer) p[0]);
            assertEquals("bl.BL_Prepaid_Packs_Details", next.getComponent().getClassName());
            BL_Prepaid_Packs_Details d = Robolectric.buildActivity(BL_Prepaid_Packs_Details.class, next).setup().get();
            assertEquals(p[1], d.getTitle().toString());
            assertEquals(d.getString((Integer) p[2]), firstText(d));
            Intent act = TestSupport.click(d, R.id.active);
            if (p[3] == null) assertSms(act, "9999", "h");
            else assertCall(act, "tel:" + p[3] + "%23");
        }
    }

    @Test
    public void galrerelPacksShowTariffAndPrefillSmsTo555() {
        Galrerel_prepaid_pack menu = Robolectric.buildActivity(Galrerel_prepaid_pack.class).setup().get();
        assertSms(TestSupport.click(menu, R.id.checkCurrentPack), "154", "P");
        assertFalse(menu.isFinishing());
        Object[][] packs = {
            {R.id.ekush, "Ekush", "9FnF number", "21"},
            {R.id.bijoy, "Bijoy", "Tk. 0.72/min", "bij"},
            {R.id.shadheen, "Shadheen", "18 Paisa/Pulse", "sha"},
            {R.id.standard, "Standard", "2.68 Paisa/Pulse", "nor"}};
        for (Object[] p : packs) {
            Intent next = TestSupport.click(menu, (Integer) p[0]);
            assertEquals("galrerel.Galrerel_pack_details", next.getComponent().getClassName());
            Galrerel_pack_details d = Robolectric.buildActivity(Galrerel_pack_details.class, next).setup().get();
            assertEquals(p[1], d.getTitle().toString());
            assertTrue(text(d, R.id.packs).contains((String) p[2]));
            assertSms(TestSupport.click(d, R.id.active), "555", (String) p[3]);
            assertTrue(d.isFinishing());
        }
    }

    /** Without CALL_PHONE each dial button toasts and asks for the permission instead of calling. */
    @Test
    public void dialButtonsWithoutCallPermissionAskForIt() {
        Robi_Prepaid_Package menu = Robolectric.buildActivity(Robi_Prepaid_Package.class).setup().get();
        assertDenied(menu, R.id.checkCurrentPack);

        Intent robi = TestSupport.click(menu, R.id.goti);
        Robi_Prepaid_Pack_Details rd = Robolectric.buildActivity(Robi_Prepaid_Pack_Details.class, robi).setup().get();
        assertDenied(rd, R.id.activeNow);
        assertFalse(rd.isFinishing());

        BL_Prepaid_Pack bl = Robolectric.buildActivity(BL_Prepaid_Pack.class).setup().get();
        assertDenied(bl, R.id.checkCurrentPack);
        Intent desh = TestSupport.click(bl, R.id.desh);
        assertDenied(Robolectric.buildActivity(BL_Prepaid_Packs_Details.class, desh).setup().get(), R.id.active);
    }

    private static void assertDenied(Activity a, int button) {
        assertCallRequested(a, TestSupport.click(a, button));
    }
}
