/*
 * Drives the FnF and USSD screens under Robolectric, either from the launcher or by opening a
 * class by name. The FnF action screens must show exactly one input panel for the chosen action. A
 * filled-in form must start a prefilled SMS and then finish. The Robi, Airtel and USSD screens
 * must dial codes, but only after the CALL_PHONE permission is granted. Small helpers build each
 * activity from an intent's class name, fill fields and check panel visibility, while TestSupport
 * reads back the intents that were started.
 */
package brasano.simmanager;

import static android.Manifest.permission.CALL_PHONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FnfAndUssdTest {

    /**
     * This toast text is shared by every empty-number case in both FnF screens.
     */
    static final String EMPTY = "Number Can't be empty";

    @Test
    public void gpFnfMenuOpensEachActionPanelThatPrefillsSmsTo2888() {
        Activity main = launcher();
        Activity menu = open(TestSupport.tapRow(main, (ListView) main.findViewById(R.id.main_list), "GP FnF"));
        assertEquals("gp.GP_FnF_Menu", menu.getClass().getName());
        // Each case at index i expects panels[i] to be visible and all the others to be GONE.
        int[] panels = {R.id.add_fnf_layout, R.id.delete_fnf_layout, R.id.change_fnf_layout,
                R.id.addSF_fnf_layout, R.id.changeSf_fnf_layout};
        // {menu button, action, title, send button, fields, body}; row i shows panels[i]
        Object[][] cases = {
                {R.id.addFnfGp, "add", "Add FNF", R.id.add_fnf_gp_button, new int[]{R.id.addFnFGp}, "017"},
                {R.id.deleteFnfGP, "delete", "Delete FNF", R.id.delete_fnf_gp_button,
                        new int[]{R.id.delete_FnFGp}, "D 017"},
                {R.id.changeFnfGP, "change", "Change FNF", R.id.change_fnf_gp_button,
                        new int[]{R.id.old_num, R.id.new_num}, "017 018"},
                {R.id.addSpecialFnf, "addSF", "Add Super FNF", R.id.addSF_fnf_gp_button,
                        new int[]{R.id.addSFnFGp}, "SF 017"},
                {R.id.changeSpecialFnfGP, "changeSF", "Change Super FNF", R.id.change_SF_fnf_gp_button,
                        new int[]{R.id.change_S_old_FnFGp, R.id.change_S_new_FnFGp}, "SFC 017 018"},
        };
        // Every case reuses the same menu and checks the "action" extra before opening the action
        // screen.
        for (int i = 0; i < cases.length; i++) {
            Intent next = TestSupport.click(menu, (Integer) cases[i][0]);
            assertEquals("gp.GP_FnF_Action", next.getComponent().getClassName());
            assertEquals(cases[i][1], next.getStringExtra("action"));
            Activity action = open(next);
            assertEquals(cases[i][2], action.getTitle().toString());
            assertOnlyPanel(action, panels, i);
            int[] fields = (int[]) cases[i][4];
            // Fields are filled with "01" plus 7 plus the field index, so one field gets "017" and
            // two fields get "017" and "018", which is where the expected bodies come from, for
            // example "017 018" for change.
            for (int f = 0; f < fields.length; f++) type(action, fields[f], "01" + (7 + f));
            assertSms(action, (Integer) cases[i][3], "2888", (String) cases[i][5]);
        }
        // Check needs no input, so the menu button itself starts the SMS to 2888 with body "FF".
        TestSupport.assertSms(TestSupport.click(menu, R.id.checkFnfGP), "2888", "FF");
    }

    @Test
    public void galrerelFnfActionsFromTheLauncherPrefillSmsTo363() {
        Activity main = launcher();
        int[] panels = {R.id.add_fnf_layout, R.id.del_fnf_layout_tel, R.id.ck_fnf_layout_tel};
        // {launcher row, field, send button, body}; row i shows panels[i]
        Object[][] cases = {
                {"Galrerel FnF Add", R.id.addFnFTe, R.id.add_fnf_te_button, "Add 015"},
                {"Galrerel FnF Delete", R.id.delFnFTele, R.id.del_fnf_tel_button, "del 015"},
                {"Galrerel FnF Check", R.id.ckFnFTele, R.id.ck_fnf_tel_button, "see 015"},
        };
        for (int i = 0; i < cases.length; i++) {
            // The list is looked up again for each case, but the same launcher stays in use for
            // every tap.
            ListView list = (ListView) main.findViewById(R.id.main_list);
            Activity action = open(TestSupport.tapRow(main, list, (String) cases[i][0]));
            assertEquals("galrerel.Galrerel_Fnf_action", action.getClass().getName());
            assertOnlyPanel(action, panels, i);
            type(action, (Integer) cases[i][1], "015");
            assertSms(action, (Integer) cases[i][2], "363", (String) cases[i][3]);
        }
    }

    @Test
    public void fnfEmptyNumberToastsAndSendsNothingAndCancelCloses() {
        // GP change needs both numbers: the old one alone is refused
        Activity gp = open(screen("gp.GP_FnF_Action").putExtra("action", "change"));
        type(gp, R.id.old_num, "017");
        // A null result means no intent was started; the screen stays open so the user can correct
        // the input.
        assertNull(TestSupport.click(gp, R.id.change_fnf_gp_button));
        assertEquals(EMPTY, ShadowToast.getTextOfLatestToast());
        assertFalse(gp.isFinishing());
        TestSupport.click(gp, R.id.cancelchange);
        assertTrue(gp.isFinishing());

        // Here no field is filled at all, which must be refused in the same way.
        Activity galrerel = open(screen("galrerel.Galrerel_Fnf_action").putExtra("action", "del"));
        assertNull(TestSupport.click(galrerel, R.id.del_fnf_tel_button));
        assertEquals(EMPTY, ShadowToast.getTextOfLatestToast());
        assertFalse(galrerel.isFinishing());
    }

    @Test
    public void robiAndAirtelFnfButtonsDialTheirCodes() {
        Object[][] cases = {
                {"robi.Robi_FnF_Menu", R.id.add_sf_Robi, "*140*5*1"},
                {"robi.Robi_FnF_Menu", R.id.addFnf_robi, "*140*5*2"},
                {"robi.Robi_FnF_Menu", R.id.deleteFnf_robi, "*140*5*3"},
                {"robi.Robi_FnF_Menu", R.id.check_fnf, "*140*5*4"},
                {"airtel.Airtel_FnF_Menu", R.id.addFnf_airtel, "*121*4*1"},
                {"airtel.Airtel_FnF_Menu", R.id.checkFnf_airtel, "*121*4*3"},
                {"airtel.Airtel_FnF_Menu", R.id.deleteFnf_airtel, "*121*4*2"},
        };
        // A fresh menu is opened for each case, so a denial or grant left over from one button
        // never meets the next one on the same screen.
        for (Object[] c : cases) {
            Activity menu = open(screen((String) c[0]));
            dials(menu, a -> TestSupport.click(a, (Integer) c[1]), (String) c[2]);
        }
    }

    @Test
    public void ussdScreensListTheirCodesAndDialATappedRow() {
        // {screen, list, rows, first label, last label, a label, its code}
        Object[][] cases = {
                {"gp.GP_USSD_Code", R.id.gp_ussd_list, 21, "My Number", "View FnF", "Internet Balance", "*121*1*4"},
                {"robi.Robi_USSD_Code", R.id.robi_ussd_list, 8, "Data Check", "SMS Check", "Minute Check", "*222*3"},
                {"airtel.Airtel_USSD_Code", R.id.ussd_list, 48, "Check prepaid balance", "Weather forecast Stop",
                        "List FnF", "*121*4*3"},
                {"bl.BL_USSD_Code", R.id.bl_ussd_list, 27, "200 SMS Activation", "VMS Activation",
                        "Check Own Number", "*511"},
        };
        for (Object[] c : cases) {
            Activity screen = open(screen((String) c[0]));
            ListView list = (ListView) screen.findViewById((Integer) c[1]);
            int rows = list.getAdapter().getCount();
            // The screen name is the failure message, so a wrong row count shows which screen
            // broke.
            assertEquals((String) c[0], (int) (Integer) c[2], rows);
            assertEquals(c[3], list.getAdapter().getItem(0));
            assertEquals(c[4], list.getAdapter().getItem(rows - 1));
            // The row is picked by its label, so the check does not depend on where that row sits
            // in the list.
            dials(screen, a -> TestSupport.tapRow(a, list, (String) c[5]), (String) c[6]);
        }
    }

    /** Without CALL_PHONE the tap toasts and asks for it; once granted the same tap dials code#. */
    private static void dials(Activity a, Function<Activity, Intent> tap, String code) {
        // The permission is denied first, even if an earlier case granted it, so the first tap
        // must take the request path.
        shadowOf(a.getApplication()).denyPermissions(CALL_PHONE);
        TestSupport.assertCallRequested(a, tap.apply(a));
        TestSupport.grantCall();
        // The '#' that ends a USSD code is encoded as %23 in the tel URI, so "*222*3" is expected
        // as "tel:*222*3%23".
        TestSupport.assertCall(tap.apply(a), "tel:" + code + "%23");
    }

    /**
     * Besides the SMS intent, a send must also finish the action screen.
     */
    private static void assertSms(Activity a, int button, String to, String body) {
        TestSupport.assertSms(TestSupport.click(a, button), to, body);
        assertTrue(a.isFinishing());
    }

    /**
     * For every panel, the expected visibility is VISIBLE only at index shown and GONE everywhere
     * else.
     */
    private static void assertOnlyPanel(Activity a, int[] panels, int shown) {
        for (int p = 0; p < panels.length; p++) {
            assertEquals(p == shown ? View.VISIBLE : View.GONE, a.findViewById(panels[p]).getVisibility());
        }
    }

    private static void type(Activity a, int field, String text) {
        ((EditText) a.findViewById(field)).setText(text);
    }

    private static Intent screen(String cls) {
        // The package is the app's own, while cls carries the package of the class itself, such as
        // gp or galrerel.
        return new Intent().setClassName("brasano.simmanager", cls);
    }

    private static Activity launcher() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Builds the activity the intent names. */
    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) {
        try {
            Class<? extends Activity> cls =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A class that cannot be found becomes a test failure instead of a checked exception
            // that every test would have to declare.
            throw new AssertionError(e);
        }
    }
}
