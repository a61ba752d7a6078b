package brasano.simmanager;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;

import org.robolectric.shadows.ShadowPausedAsyncTask;

import sim_service.SimService;

/** What the tests share: the sim_service stand-in, AsyncTasks run in place, taps that start screens. */
public class TestSupport {

    static HttpServer server;

    /** Starts the stand-in once and points the JVM's HTTP proxy at it, as the README's start does. */
    public static void useSimService() throws IOException {
        if (server == null) server = SimService.start(0, new File("stubs/sim_service"));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the list row showing label and returns the intent it started. */
    public static Intent tapRow(Activity activity, ListView list, String label) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (label.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return shadowOf(activity).getNextStartedActivity();
            }
        }
        fail("no row " + label);
        return null;
    }

    /** Clicks the view with that id and returns the intent it started, if any. */
    public static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }
}
