package brasano.simmanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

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

    public static void grantCall() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
    }

    /** The intent is a call to that tel: URI. */
    public static void assertCall(Intent intent, String uri) {
        assertEquals(Intent.ACTION_CALL, intent.getAction());
        assertEquals(uri, intent.getDataString());
    }

    /** The intent opens the SMS composer for "sms:to" with that body. */
    public static void assertSms(Intent intent, String to, String body) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("sms:" + to, intent.getDataString());
        assertEquals(body, intent.getStringExtra("sms_body"));
    }

    /** Without CALL_PHONE: the toast, and the permission request as the only thing started. */
    public static void assertCallRequested(Activity activity, Intent started) {
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started.getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Please Accept the request and try again.", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }
}
