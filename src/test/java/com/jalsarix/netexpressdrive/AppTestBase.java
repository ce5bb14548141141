package com.jalsarix.netexpressdrive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalsarix.netexpressdrive.activity.LoginActivity;
import com.jalsarix.netexpressdrive.activity.MainActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendStub;

/** Test helper: the backend stand-in on a free port, the app pointed at it, and waits on the main looper. */
public abstract class AppTestBase {
    /**
     * One server for all tests of a class: started on a free port (0) before them and stopped
     * after.
     */
    protected static BackendStub backend;

    static {
        // spinners select as on a device: the listener runs after layout with the selected view, not at once with none
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @BeforeClass
    public static void startBackend() {
        backend = BackendStub.start(0);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void pointAppAtBackend() {
        // Before each test, since baseUrl is static and another test class's server has another
        // port.
        Constant.baseUrl = backend.baseUrl();
    }

    /**
     * Only activities from open() are kept here, to be destroyed and found by bringBack; launch()
     * does not add to it.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Puts the device at a GPS fix (what the location stand-in reports) with location allowed. */
    protected static void setFix(double lat, double lng) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        // Only the last known location is set; listeners for updates get nothing from this.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** Logs the driver in at the fix and opens the MainActivity the login leads to; the services it starts run. */
    protected static MainActivity openMainAs(String phone, double lat, double lng) {
        setFix(lat, lng);
        // setFix comes first so the screens created during login already find the fix and
        // permissions; the services started meanwhile are only recorded until runServices.
        MainActivity main = open(logIn(phone));
        runServices();
        return main;
    }

    /** Starts the activity the intent names, as launch does, and destroys it after the test. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent) {
        try {
            // setup() drives the activity to resumed; the idle then runs what that posted.
            ActivityController<T> c = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
            opened.add(c);
            shadowOf(Looper.getMainLooper()).idle();
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** Brings an opened singleTask screen back with a new intent, as the system does when another screen starts it. */
    protected static void bringBack(Activity activity, Intent intent) {
        for (ActivityController<?> c : opened) {
            if (c.get() == activity) {
                // The order a singleTask activity sees: onNewIntent while stopped, then restart
                // and resume. An activity not opened through open() is left as it is.
                c.pause().stop().newIntent(intent).restart().resume();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Posts a form straight to the stand-in, as another phone would; gives the answer's text. */
    protected static String post(String path, String... keysAndValues) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < keysAndValues.length; i += 2) {
                // Only values are encoded: ("a", "1 2") sends a=1+2; an odd count of arguments
                // throws.
                form.append(i == 0 ? "" : "&").append(keysAndValues[i]).append('=').append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
            // Asking for output turns the request into a POST.
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            // A status of 400 or more throws here and fails the test.
            try (InputStream in = c.getInputStream()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    answer.write(buf, 0, n);
                }
            }
            return answer.toString("UTF-8");
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Logs the driver in on another phone through the stand-in's API; gives that phone's token. */
    protected static String loginElsewhere(String phone) {
        post("client/login/sendCodeForLogin.act", "userMobileNo", phone, "type", "2");
        String answer = post("client/login/newUserLogin.act", "userMobileNo", phone, "verification", backend.smsCode(phone),
                "phoneFlag", "other-phone", "type", "2");
        // An answer without userToken comes back whole; '.' does not cross line breaks, so other
        // lines of a multi-line answer stay in the result.
        return answer.replaceAll(".*\"userToken\":\"([^\"]+)\".*", "$1");
    }

    /**
     * Keyed by class name: one instance per service class, as the system keeps.
     */
    private static final Map<String, ServiceController<?>> services = new HashMap<>();

    /** Creates the services the app started and destroys those it stopped (or that stopped themselves), as the system would. */
    protected static void runServices() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Self-stopped services go first, then those stopped by stopService, then new starts; a
        // start of a running class only delivers another onStartCommand.
        services.values().removeIf(c -> {
            boolean stopped = shadowOf(c.get()).isStoppedBySelf();
            if (stopped) {
                c.destroy();
            }
            return stopped;
        });
        for (Intent i; (i = app.getNextStoppedService()) != null; ) {
            ServiceController<?> running = services.remove(i.getComponent().getClassName());
            if (running != null) {
                running.destroy();
            }
        }
        for (Intent i; (i = app.getNextStartedService()) != null; ) {
            final Intent start = i;
            services.computeIfAbsent(i.getComponent().getClassName(), name -> {
                try {
                    return Robolectric.buildService(Class.forName(name).asSubclass(android.app.Service.class), start).create();
                } catch (ClassNotFoundException e) {
                    throw new RuntimeException(e);
                }
            }).startCommand(0, 0);
        }
        // Runs what onCreate and onStartCommand posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The running service of that class, or null. */
    protected static <T extends android.app.Service> T service(Class<T> type) {
        ServiceController<?> c = services.get(type.getName());
        return c == null ? null : type.cast(c.get());
    }

    @After
    public void stopServices() {
        // These static collections outlive the test, so they are emptied here after destroying
        // what they hold.
        opened.forEach(ActivityController::destroy);
        opened.clear();
        services.values().forEach(ServiceController::destroy);
        services.clear();
    }

    /** Runs the main looper until the condition holds (loopj and timers answer from other threads). */
    protected static void waitFor(Callable<Boolean> condition) {
        // A 15 s limit; the 20 ms sleep gives loopj's threads and timers real time, and idle
        // delivers what they posted.
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            // Rethrown as is, so a timeout or a failing assertion inside the condition is not
            // wrapped.
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // One more run after success, for what the last step posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the next activity the app starts and returns its intent. */
    protected static Intent waitForStarted() {
        final Intent[] next = new Intent[1];
        // Each started intent is taken off the queue, so the next call waits for the one after.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts the activity the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // Not added to opened: it is not destroyed after the test and bringBack ignores it.
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Logs in through LoginActivity with the SMS code the backend stand-in issued, as a driver does;
     * returns the intent of the screen it starts (MainActivity for an approved driver with full data).
     */
    protected static Intent logIn(String phone) {
        return logIn(launch(intent(LoginActivity.class)), phone);
    }

    /** The same on a login screen already open; waits for the code's answer (the send button locks). */
    protected static Intent logIn(LoginActivity login, String phone) {
        ((TextView) login.findViewById(R.id.et_phone)).setText(phone);
        login.findViewById(R.id.tv_send_code).performClick();
        waitFor(() -> !login.findViewById(R.id.tv_send_code).isClickable());
        ((TextView) login.findViewById(R.id.et_code)).setText(backend.smsCode(phone));
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens started before the login are not its answer
        }
        login.findViewById(R.id.btn_login).performClick();
        return waitForStarted();
    }

    protected static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** All visible text of a view tree, as a person reads it. */
    protected static String visibleText(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A hidden or gone view hides its whole subtree, so its children are not visited.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields count too, being TextViews; empty text adds no line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** A small PNG, the photo the album hands back. */
    protected static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAAAAAA6mKC9AAAAG0lEQVR42mOIAoITQACjGcgQQOaAaHIEBok7AA2TkQGi7lz6AAAAAElFTkSuQmCC");

    /** Runs the main looper until it has nothing left to do now. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap: the click, then the main looper runs (ButterKnife takes no second click before that). */
    protected static void press(View view) {
        // A missing id then fails as an assertion rather than a NullPointerException.
        assertNotNull(view);
        view.performClick();
        idle();
    }

    /** A tap on the screen's view of that id. */
    protected static void press(Activity screen, int id) {
        press(screen.findViewById(id));
    }

    /** A tap on the view of that id inside root (a row, a dialog). */
    protected static void press(View root, int id) {
        press(root.findViewById(id));
    }

    /** The text the screen's view of that id shows. */
    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The first view in the tree that shows exactly this text, or null. */
    protected static View find(View view, String text) {
        // Depth first, first match in child order; the match is exact and case-sensitive.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Presses the confirm button of the dialog now shown, after checking it asks the question. */
    protected static void confirm(String question) {
        // Only the most recently shown dialog is checked.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(question, ((TextView) dialog.findViewById(R.id.tvRemind)).getText().toString());
        press(dialog.findViewById(R.id.tvSumit));
    }

    /** Taps the photo button, chooses the album and answers with the PNG under a content URI (numbered by the button). */
    protected static void pickFromAlbum(Activity screen, int button) {
        press(screen, button);
        // Item 1 is the second entry of the list, the album.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        idle();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Numbered by the button id, so each button's photo gets its own URI and stream.
        Uri uri = Uri.parse("content://media/external/images/media/" + button);
        shadowOf(screen.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(PNG));
        // Delivered through the screen's onActivityResult as the album's answer.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** Picks an item of MainActivity's drawer and starts the screen it opens. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T fromDrawer(MainActivity main, int item) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        // The drawer's listener starts the screen; it is launched here but not kept in opened.
        return (T) launch(waitForStarted());
    }

    /** The text of each row of a list, one row after another. */
    protected static String rows(ListView list) {
        StringBuilder out = new StringBuilder();
        Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // No convertView, so each row is built fresh and is not attached to a window.
            out.append(visibleText(adapter.getView(i, null, list)));
        }
        return out.toString();
    }
}
