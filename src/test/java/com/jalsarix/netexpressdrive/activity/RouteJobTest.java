/*
 * Drives the driver's cross-city route screens end to end under Robolectric, against a backend
 * that is restarted before each test: viewing the route, changing it in ModifyRouteActivity,
 * cancelling it, publishing a new one in ReleaseRouteActivity, and using the address search and
 * map drags. Every test enters through openMyRoute, which logs in at a location fix, switches the
 * car mode and opens MyRouteActivity. Helpers such as tap, choosePlace, pickTime and drag turn
 * gestures into clicks or touch events and then drain the main looper. Results that the system
 * would pass between activities are handed back by hand with receiveResult, once the child
 * activity is seen finishing.
 */
package com.jalsarix.netexpressdrive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.jalsarix.netexpressdrive.AppTestBase;
import com.jalsarix.netexpressdrive.Constant;
import com.jalsarix.netexpressdrive.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The driver's cross-city route (顺风车): shown on 我的行程, published, changed and cancelled. */
@RunWith(RobolectricTestRunner.class)
public class RouteJobTest extends AppTestBase {

    /** Each case starts from the stand-in's seed data (the route of 13800000004). */
    @Before
    public void freshBackend() {
        // Stopping before starting throws away whatever an earlier case changed on the backend, so
        // every case reads the same route; the app is then pointed at the restarted backend.
        stopBackend();
        startBackend();
        pointAppAtBackend();
    }

    @Test
    public void myRouteIsShownChangedCancelledAndPublishedAgain() {
        // openMyRoute already waited for the round time or a toast, so these three fields are
        // loaded when they are read.
        MyRouteActivity myRoute = openMyRoute();
        assertEquals("2026-12-13 08:30", text(myRoute, R.id.tv_round_time));
        assertEquals("深圳市", text(myRoute, R.id.tv_begin_address));
        assertEquals("广州市", text(myRoute, R.id.tv_end_address));

        // change the end to a place in Beijing, found through the address search
        tap(myRoute, R.id.ll_my_route);
        // The intent is kept because it is needed twice: to launch the modify screen and later to
        // route that screen's result back to myRoute.
        Intent toModify = waitForStarted();
        ModifyRouteActivity modify = launch(toModify);
        assertEquals("深圳市", text(modify, R.id.tv_sender_address));
        tap(modify, R.id.tv_receiver_address);
        choosePlace(modify, "北京", "天安门");
        assertEquals("北京市东城区天安门广场", text(modify, R.id.tv_receiver_address));
        tap(modify, R.id.btn_release);
        waitFor(modify::isFinishing);
        // Robolectric does not pass the finished screen's result to myRoute, so it is delivered
        // here with RESULT_CANCELED; the list then reloads and shows only the city of the chosen
        // place.
        shadowOf(myRoute).receiveResult(toModify, Activity.RESULT_CANCELED, null);
        waitFor(() -> text(myRoute, R.id.tv_end_address).equals("北京市"));
        assertEquals("深圳市", text(myRoute, R.id.tv_begin_address));

        // cancel it: the app goes back to the main screen, where there is no route any more
        tap(myRoute, R.id.ll_my_route);
        ModifyRouteActivity cancel = launch(waitForStarted());
        tap(cancel, R.id.menu_tv);
        // tvSumit is the confirm view in the cancel dialog; clicking it cancels the route and
        // starts MainActivity, which the next line launches.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSumit).performClick();
        MainActivity main = launch(waitForStarted());
        assertTrue(cancel.isFinishing());
        assertTrue(ShadowToast.showedToast("行程已取消"));
        // The main screen loads the route state asynchronously, so the button label is polled
        // until it switches to the publish text.
        waitFor(() -> text(main, R.id.btn_my_route).equals("发布行程"));
        assertEquals("你当前没有顺风行程,赶快发布吧", text(main, R.id.tv_route_address));
        // Resetting toasts makes the next wait see only the toast for a missing route, not the
        // earlier cancel toast.
        ShadowToast.reset();
        tap(main, R.id.btn_my_route);
        MyRouteActivity none = launch(waitForStarted());
        waitFor(() -> ShadowToast.showedToast("您当前没有顺风行程"));
        assertEquals("", text(none, R.id.tv_begin_address));

        // publish a new one from here (the start is where the driver is) to Guangzhou
        tap(none, R.id.btn_release_diff_city);
        Intent toRelease = waitForStarted();
        ReleaseRouteActivity release = launch(toRelease);
        // The sender address is filled in asynchronously from the driver's fix; tapping the
        // receiver before that would race with it.
        waitFor(() -> text(release, R.id.tv_sender_address).length() > 0);
        tap(release, R.id.tv_receiver_address);
        choosePlace(release, "广州", "广州塔");
        tap(release, R.id.tv_route_time);
        // Rows are indexes from the first entry of each column: day 1 is tomorrow, and hour row 9
        // with minute row 30 gives the 09:30 checked below.
        pickTime(1, 9, 30);
        String time = text(release, R.id.tv_route_time);
        // The expected text is the date of now plus 86400000 ms, formatted yyyy-MM-dd, followed by
        // the picked time.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() + 86400000L)) + " 09:30", time);
        tap(release, R.id.btn_release);
        waitFor(release::isFinishing);
        // The release screen's result is passed back with code 3; the start city is the one from
        // the driver's fix, because the sender address was never changed.
        shadowOf(none).receiveResult(toRelease, 3, null);
        waitFor(() -> text(none, R.id.tv_end_address).equals("广州市"));
        assertEquals(time, text(none, R.id.tv_round_time));
        assertEquals("深圳市", text(none, R.id.tv_begin_address));
    }

    @Test
    public void aRouteWithinOneCityOrStartingTooSoonIsRefused() {
        MyRouteActivity myRoute = openMyRoute();
        tap(myRoute, R.id.btn_release_diff_city);
        ReleaseRouteActivity release = launch(waitForStarted());
        waitFor(() -> text(release, R.id.tv_sender_address).length() > 0);
        tap(release, R.id.tv_receiver_address);
        // A null city keeps the driver's own city, so start and end are in the same city, which
        // the release button must refuse.
        choosePlace(release, null, "世界之窗");
        String time = text(release, R.id.tv_route_time);
        tap(release, R.id.tv_route_time);
        // Rows 0, 0, 0 pick the earliest entries; the picker rejects them with the 20-minute toast
        // and keeps the time that was shown before.
        pickTime(0, 0, 0);
        assertEquals("所选时间必须比现在大20分钟", ShadowToast.getTextOfLatestToast());
        assertEquals(time, text(release, R.id.tv_route_time));
        tap(release, R.id.btn_release);
        // Idling lets the release handler run its checks and post the toast before the toast is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("顺风车目前只允许发布跨城行程，请重新选择", ShadowToast.getTextOfLatestToast());
        assertTrue(!release.isFinishing());
    }

    @Test
    public void addressSearchFindsPlacesNearbyInTheCityAndInAnotherCity() {
        // This fix makes the nearby search list exactly the one place expected below.
        MyRouteActivity myRoute = openMyRoute(22.5440, 114.0857);
        tap(myRoute, R.id.btn_release_diff_city);
        ReleaseRouteActivity release = launch(waitForStarted());
        tap(release, R.id.tv_sender_address);
        Intent toSearch = waitForStarted();
        assertEquals("发货地址", toSearch.getStringExtra(Constant.TITLE_KEY));
        BaseSearchAddressActivity search = launch(toSearch);
        assertEquals("深圳市", text(search, R.id.tvCity));
        ListView places = (ListView) search.findViewById(R.id.lvPlace);
        // The places list fills asynchronously; its addresses are compared as one list string,
        // e.g. "[a, b]".
        waitFor(() -> addresses(places).equals("[华强北商业街]"));

        ((TextView) search.findViewById(R.id.etInputPlace)).setText("银行");
        waitFor(() -> addresses(places).equals("[中国银行(福田支行)]"));
        ((TextView) search.findViewById(R.id.etInputPlace)).setText("广州塔");
        // When the current city has no match for a keyword, the list holds a single row with the
        // not-found message instead of being empty.
        waitFor(() -> addresses(places).equals("[没有搜到到'广州塔'的信息]"));
        tap(search, R.id.iv_search_place_clear);
        waitFor(() -> addresses(places).equals("[华强北商业街]"));

        // another city shows its well-known places; the chosen one goes back to the route screen
        tap(search, R.id.tvCity);
        ((TextView) search.findViewById(R.id.et_search)).setText("北京");
        ((ListView) search.findViewById(R.id.lvCity)).performItemClick(null, 0, 0);
        waitFor(() -> addresses(places).equals("[天安门广场, 北京西站, 建设银行(西单支行)]"));
        assertEquals("北京市", text(search, R.id.tvCity));
        // Row 1 is the second Beijing place; performItemClick gets 1 as both position and id.
        places.performItemClick(null, 1, 1);
        waitFor(search::isFinishing);
        // The search screen finishes with code 101 and the chosen address in its result intent;
        // both are forwarded to the release screen, whose map must then centre on that place to
        // within 1e-6 degrees.
        assertEquals(101, shadowOf(search).getResultCode());
        shadowOf(release).receiveResult(toSearch, 101, shadowOf(search).getResultIntent());
        shadowOf(Looper()).idle();
        assertEquals("北京市丰台区北京西站", text(release, R.id.tv_sender_address));
        LatLng shown = ((MapView) release.findViewById(R.id.mapView)).getMap().getCameraPosition().target;
        assertEquals(39.8949, shown.latitude, 1e-6);
        assertEquals(116.3219, shown.longitude, 1e-6);
    }

    @Test
    public void aPublishedRouteStartsWhereTheMapWasDragged() {
        MyRouteActivity myRoute = openMyRoute();
        tap(myRoute, R.id.btn_release_diff_city);
        Intent toRelease = waitForStarted();
        ReleaseRouteActivity release = launch(toRelease);
        waitFor(() -> text(release, R.id.tv_sender_address).length() > 0);
        // After the drag the map centre is the given point, and the sender address is expected to
        // change to that point's street address.
        drag((MapView) release.findViewById(R.id.mapView), 23.1066, 113.3245);
        waitFor(() -> text(release, R.id.tv_sender_address).equals("广东省广州市海珠区阅江西路222号"));
        tap(release, R.id.tv_receiver_address);
        choosePlace(release, "北京", "天安门");
        tap(release, R.id.btn_release);
        waitFor(release::isFinishing);
        // Because the start was taken from the dragged point, the saved route begins in that city
        // and not at the driver's fix.
        shadowOf(myRoute).receiveResult(toRelease, 3, null);
        waitFor(() -> text(myRoute, R.id.tv_end_address).equals("北京市"));
        assertEquals("广州市", text(myRoute, R.id.tv_begin_address));
    }

    @Test
    public void aChangedRouteStartsWhereTheMapWasDragged() {
        MyRouteActivity myRoute = openMyRoute();
        tap(myRoute, R.id.ll_my_route);
        Intent toModify = waitForStarted();
        ModifyRouteActivity modify = launch(toModify);
        // The same drag on the modify screen; the saved route's begin city must follow it while
        // its end stays unchanged.
        drag((MapView) modify.findViewById(R.id.mapView), 39.9055, 116.3976);
        waitFor(() -> text(modify, R.id.tv_sender_address).equals("北京市东城区东长安街1号"));
        tap(modify, R.id.btn_release);
        waitFor(modify::isFinishing);
        shadowOf(myRoute).receiveResult(toModify, Activity.RESULT_CANCELED, null);
        waitFor(() -> text(myRoute, R.id.tv_begin_address).equals("北京市"));
        assertEquals("广州市", text(myRoute, R.id.tv_end_address));
    }

    @Test
    public void aVolumeKeyLeavesTheFilledInRouteOpen() {
        MyRouteActivity myRoute = openMyRoute();
        tap(myRoute, R.id.btn_release_diff_city);
        ReleaseRouteActivity release = launch(waitForStarted());
        tap(release, R.id.tv_receiver_address);
        choosePlace(release, "广州", "广州塔");
        // Only the key-down of the volume key is sent; the screen must neither finish nor lose the
        // receiver address already chosen.
        release.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(release.isFinishing());
        assertEquals("广东省广州市海珠区广州塔", text(release, R.id.tv_receiver_address));
    }

    @Test
    public void addressSearchBackInTheDriversCityShowsThePlacesNearbyAgain() {
        BaseSearchAddressActivity search = launch(openSenderSearch());
        ListView places = (ListView) search.findViewById(R.id.lvPlace);
        waitFor(() -> addresses(places).equals("[华强北商业街]"));
        pickCity(search, "北京");
        waitFor(() -> addresses(places).equals("[天安门广场, 北京西站, 建设银行(西单支行)]"));
        pickCity(search, "深圳");
        waitFor(() -> addresses(places).equals("[华强北商业街]"));
    }

    @Test
    public void addressSearchTurnedShowsItsPlacesOnce() {
        // recreate rebuilds the activity as a configuration change would; equal first and last
        // indexes of the place name in the container's text show it appears once.
        ActivityController<BaseSearchAddressActivity> search = Robolectric.buildActivity(BaseSearchAddressActivity.class, openSenderSearch()).setup();
        search.recreate();
        waitFor(() -> visibleText(search.get().findViewById(R.id.llContainer)).contains("华强北商业街"));
        String shown = visibleText(search.get().findViewById(R.id.llContainer));
        assertEquals(shown.indexOf("华强北商业街"), shown.lastIndexOf("华强北商业街"));
    }

    /** From 我的行程 at 华强北: 发布行程, then the start address; gives the search screen's intent. */
    private Intent openSenderSearch() {
        // Uses the same fix as the nearby-search test, so the same nearby list is expected.
        MyRouteActivity myRoute = openMyRoute(22.5440, 114.0857);
        tap(myRoute, R.id.btn_release_diff_city);
        ReleaseRouteActivity release = launch(waitForStarted());
        tap(release, R.id.tv_sender_address);
        // The search screen is not launched here; each caller launches the returned intent itself,
        // directly or through an ActivityController.
        return waitForStarted();
    }

    private static void pickCity(BaseSearchAddressActivity search, String city) {
        tap(search, R.id.tvCity);
        ((TextView) search.findViewById(R.id.et_search)).setText(city);
        ((ListView) search.findViewById(R.id.lvCity)).performItemClick(null, 0, 0);
        // startsWith is used because the shown city carries a suffix: choosing 北京 shows 北京市.
        waitFor(() -> text(search, R.id.tvCity).startsWith(city));
    }

    /** A finger drags the map until its centre is at the point. */
    private static void drag(MapView map, double lat, double lng) {
        CameraPosition camera = map.getMap().getCameraPosition();
        // Width of the world in pixels for 256-pixel map tiles at the camera's zoom; for example,
        // zoom 10 gives 256 × 1024 = 262144.
        double size = 256 * Math.pow(2, camera.zoom);
        // The longitude gap as a share of 360 degrees, times the world width, gives the horizontal
        // distance in pixels.
        float dx = (float) ((lng - camera.target.longitude) / 360 * size);
        // Screen y grows southwards, so the target's Mercator value is subtracted from the current
        // centre's.
        float dy = (float) ((mercator(camera.target.latitude) - mercator(lat)) * size);
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The finger moves opposite to the camera: dragging the content by (-dx, -dy) brings the
        // target point to the centre; all three events share one timestamp.
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, -dx, -dy, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, -dx, -dy, 0));
        shadowOf(Looper()).idle();
    }

    /**
     * Returns ln((1+sin)/(1-sin)) / (4π), which is the Mercator y as a share of the world height:
     * 0 at the equator and positive to the north.
     */
    private static double mercator(double lat) {
        double sin = Math.sin(Math.toRadians(lat));
        return Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    /** In the time picker now shown: taps the day (from today), hour and minute rows, then 确定. */
    private static void pickTime(int day, int hour, int minute) {
        // The picker is found from the latest dialog's decor view: the parent of the 确定 view is
        // the button bar, and the bar's parent holds the columns as its child at index 1.
        android.view.ViewGroup dialog = (android.view.ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        dialog.findViewsWithText(found, "确定", android.view.View.FIND_VIEWS_WITH_TEXT);
        android.view.ViewGroup bar = (android.view.ViewGroup) found.get(0).getParent();
        android.view.ViewGroup columns = (android.view.ViewGroup) ((android.view.ViewGroup) bar.getParent()).getChildAt(1);
        int[] rows = {day, hour, minute};
        // Columns are taken in day, hour, minute order, and each row value is passed as both
        // position and id.
        for (int i = 0; i < rows.length; i++) {
            ((ListView) columns.getChildAt(i)).performItemClick(null, rows[i], rows[i]);
        }
        // Confirming only after all three rows are set; idling then lets the screen apply the time
        // or post its refusal toast.
        found.get(0).performClick();
        shadowOf(Looper()).idle();
    }

    private static String addresses(ListView list) {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each adapter item is cast to the Address bean and only its address text goes into
            // the list string.
            names.add(((com.jalsarix.netexpressdrive.bean.Address) list.getAdapter().getItem(i)).getAddress());
        }
        return names.toString();
    }

    private MyRouteActivity openMyRoute() {
        // The default fix that most tests start from.
        return openMyRoute(22.5431, 114.0579);
    }

    /** Logged in at the fix, out with the car in 顺风车 mode, then 我的行程 from the main screen. */
    private MyRouteActivity openMyRoute(double lat, double lng) {
        MainActivity main = openMainAs("13800000004", lat, lng);
        ((ViewPager) main.findViewById(R.id.viewpager_bottom)).setCurrentItem(0);
        tap(main, R.id.tvCarMode);
        // Item 1 of the car-mode dialog is the mode that the route button needs before it opens
        // 我的行程.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        tap(main, R.id.btn_my_route);
        MyRouteActivity myRoute = launch(waitForStarted());
        // Either the route's time loads or a toast shows when there is no route; waiting for
        // either keeps callers from reading fields before the request returns.
        waitFor(() -> text(myRoute, R.id.tv_round_time).length() > 0 || ShadowToast.getTextOfLatestToast() != null);
        return myRoute;
    }

    /** On the address search the caller opened: picks the city (null keeps the driver's), types, taps the first tip. */
    private void choosePlace(Activity caller, String city, String typed) {
        // The caller has just tapped an address field, so the next started intent is the search
        // screen's.
        Intent toSearch = waitForStarted();
        BaseSearchAddressActivity search = launch(toSearch);
        if (city != null) {
            tap(search, R.id.tvCity);
            ((TextView) search.findViewById(R.id.et_search)).setText(city);
            // Idling lets the city list filter on the typed name before its first row is clicked.
            shadowOf(Looper()).idle();
            ListView cities = (ListView) search.findViewById(R.id.lvCity);
            cities.performItemClick(null, 0, 0);
            waitFor(() -> text(search, R.id.tvCity).startsWith(city));
        }
        ((TextView) search.findViewById(R.id.etInputPlace)).setText(typed);
        ListView places = (ListView) search.findViewById(R.id.lvPlace);
        // Waits until the first tip contains the typed text, so a list left over from an earlier
        // keyword is not clicked.
        waitFor(() -> places.getAdapter().getCount() > 0
                && ((com.jalsarix.netexpressdrive.bean.Address) places.getAdapter().getItem(0)).getAddress().contains(typed));
        places.performItemClick(null, 0, 0);
        waitFor(search::isFinishing);
        // The search screen's own result code and intent are forwarded, so the caller handles them
        // as it would on a device.
        shadowOf(caller).receiveResult(toSearch, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        shadowOf(Looper()).idle();
    }

    /** A tap: ButterKnife's click listeners take the next tap only after the main looper has run. */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper()).idle();
    }

    /**
     * The main looper, which most helpers idle after a gesture.
     */
    private static android.os.Looper Looper() {
        return android.os.Looper.getMainLooper();
    }
}
