package brasano.simmanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Collection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;

import airtel.Airtel_Latest_Offer;
import bl.BL_Latest_Offer;
import galrerel.Galrerel_Latest_Offer;
import gp.GP_Latest_Offer;
import robi.Robi_Latest_Offers;

/** Each operator's latest offers screen against the sim_service stand-in's data (stubs/sim_service/news.txt). */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class LatestOffersTest {

    @Parameters(name = "{0}")
    public static Collection<Object[]> screens() {
        return Arrays.asList(new Object[][]{
                {GP_Latest_Offer.class, "GP 1GB internet at 199 Tk", "101", "2196F3", R.drawable.gp_logo},
                {BL_Latest_Offer.class, "Banglalink 2GB for 350 Tk", "201", "f37022", R.drawable.banglalink_logo},
                {Robi_Latest_Offers.class, "Robi 1500MB for 275 Tk", "301", "FB2325", R.drawable.robi_logo},
                {Galrerel_Latest_Offer.class, "Galrerel 3G 1 GB at 99 Tk", "401", "064259", R.drawable.galrerel_logo},
                {Airtel_Latest_Offer.class, "Airtel 1GB at 199 Tk", "501", "EE1C22", R.drawable.airtel_logo},
        });
    }

    private final Class<? extends Activity> screen;
    private final String firstTitle, firstId, color;
    private final int logo;

    public LatestOffersTest(Class<? extends Activity> screen, String firstTitle, String firstId, String color, int logo) {
        this.screen = screen;
        this.firstTitle = firstTitle;
        this.firstId = firstId;
        this.color = color;
        this.logo = logo;
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.useSimService();
    }

    @Test
    public void showsItsOperatorsOffersAndOpensTheTappedOne() {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        TestSupport.idle();

        ListView list = (ListView) activity.findViewById(R.id.list_on_offer);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(firstTitle, ((TextView) row.findViewById(R.id.titleOnLatestNews)).getText().toString());
        ImageView image = (ImageView) row.findViewById(R.id.img_on_list_style);
        assertEquals(logo, shadowOf(image.getDrawable()).getCreatedFromResId());

        list.performItemClick(row, 0, 0);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(All_Offer_Details.class.getName(), details.getComponent().getClassName());
        assertEquals(firstTitle, details.getStringExtra("title"));
        assertEquals(firstId, details.getStringExtra("id"));
        assertEquals(color, details.getStringExtra("color"));
    }
}
