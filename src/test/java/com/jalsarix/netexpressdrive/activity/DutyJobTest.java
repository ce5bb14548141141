/*
 * Drives MainActivity through a driver's on-duty cycle and checks the screen, the
 * Constant.mIsOutCar flag, the running services and what the backend stub records. Each test opens
 * the main screen as the same driver at one fixed location. Going on or off duty is done with the
 * bottom slider, and each slide is followed by runServices() before anything is checked. The first
 * test relies on the order of its steps: the mode chosen while on duty carries over to the next
 * 出车, and the final fresh launch reads the state left behind. The other two tests check that the
 * destroyed screen leaves EventBus, and that a login taken elsewhere stops the location upload and
 * reopens MainActivity with exit=reLogin.
 */
package com.jalsarix.netexpressdrive.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.jalsarix.netexpressdrive.AppTestBase;
import com.jalsarix.netexpressdrive.Constant;
import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.service.TimeService;
import com.jalsarix.netexpressdrive.service.UpLoadDriverLocationService;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** 出车/收车 from MainActivity in 快车 and 顺风车 mode: state, duty timer, today's statistics, ads and the location upload. */
@RunWith(RobolectricTestRunner.class)
public class DutyJobTest extends AppTestBase {
    /**
     * Every test here logs in with this number, which LoginJobTest shows landing on MainActivity
     * as an approved driver.
     */
    private static final String DRIVER = "13800000004";
    /**
     * The fix reported to the app. The third test compares the uploaded latitude with ==, so these
     * must stay exactly the values the server stores.
     */
    private static final double LAT = 22.5431, LNG = 114.0579;

    @Test
    public void goOnAndOffDutyInEachMode() {
        MainActivity main = openMainAs(DRIVER, LAT, LNG);
        ViewPager slider = (ViewPager) main.findViewById(R.id.viewpager_bottom);
        TextView button = (TextView) main.findViewById(R.id.btn_out_car);
        TextView onlineTime = (TextView) main.findViewById(R.id.tv_online_time);
        ViewFlipper ads = (ViewFlipper) main.findViewById(R.id.vf);
        assertEquals("出车", button.getText().toString());
        assertEquals("-单", text(main, R.id.tv_order_count));
        // The ad flipper fills in later, so the test waits for its three children before it reads
        // the third.
        waitFor(() -> ads.getChildCount() == 3);
        assertEquals("接单高峰期：每天17:00-20:00", ((TextView) ads.getChildAt(2).findViewById(R.id.tv_ad_content)).getText().toString());

        // 出车 in 快车 mode: the timer runs, today's statistics show and the server learns the fix and the mode
        slider.setCurrentItem(0);
        runServices();
        assertTrue(Constant.mIsOutCar);
        assertEquals("收车", button.getText().toString());
        // The timer counts up from zero, so any second from 1 to 9 shows it started, and the
        // pattern rejects 00:00:00.
        waitFor(() -> onlineTime.getText().toString().matches("00:00:0[1-9]"));
        waitFor(() -> "0单".equals(text(main, R.id.tv_order_count)));
        assertEquals("¥0.00", text(main, R.id.tv_earned_money));
        assertEquals("0%", text(main, R.id.tv_turnover_rate));
        assertEquals("0", text(main, R.id.tv_cancle_count));
        // Index 2 of driverPosition is the mode the server holds: 1 here for 快车, 2 after the
        // switch to 顺风车, and 0 after 收车.
        waitFor(() -> backend.driverPosition(DRIVER)[2] == 1);
        assertArrayEquals(new double[]{LAT, LNG, 1}, backend.driverPosition(DRIVER), 1e-9);

        // switch to 顺风车: the mode reaches the server and the driver's route shows
        main.findViewById(R.id.tvCarMode).performClick();
        AlertDialog modes = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Position 1 of the mode dialog's list picks 顺风车, as the checks that follow confirm.
        modes.getListView().performItemClick(null, 1, 1);
        waitFor(() -> backend.driverPosition(DRIVER)[2] == 2);
        waitFor(() -> "我的行程".equals(text(main, R.id.btn_my_route)));
        assertEquals("深圳市福田区市民中心→广州市天河区体育中心", text(main, R.id.tv_route_address));
        assertEquals("顺风模式", text(main, R.id.toolbar_title));

        // 收车: the timer stops, the figures blank out, the next location upload says mode 0
        shadowOf(Looper.getMainLooper()).idle();
        slider.setCurrentItem(1);
        runServices();
        assertFalse(Constant.mIsOutCar);
        assertEquals("出车", button.getText().toString());
        assertEquals("00:00:00", onlineTime.getText().toString());
        assertEquals("-单", text(main, R.id.tv_order_count));
        // TimeService must have stopped, so service() finds no instance of it.
        assertNull(service(TimeService.class));
        assertEquals(View.GONE, main.findViewById(R.id.ll_my_route).getVisibility());
        // Off duty, the upload service still exists. Calling located() by hand forces one upload,
        // and that upload must report mode 0.
        service(UpLoadDriverLocationService.class).located();
        waitFor(() -> backend.driverPosition(DRIVER)[2] == 0);

        // 出车 again starts in the 顺风车 mode chosen last
        slider.setCurrentItem(0);
        runServices();
        assertEquals("收车", button.getText().toString());
        // The route panel hidden at 收车 comes back, because the mode is still 顺风车.
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_my_route).getVisibility());
        waitFor(() -> backend.driverPosition(DRIVER)[2] == 2);
        waitFor(() -> onlineTime.getText().toString().matches("00:00:0[1-9]"));

        // the app started again finds the driver still out
        assertEquals("收车", text(open(intent(MainActivity.class)), R.id.btn_out_car));
    }

    @Test
    public void theClosedMainScreenNoLongerListensToTheApp() {
        setFix(LAT, LNG);
        // Built through a controller instead of openMainAs, so the test itself can drive the
        // lifecycle through to destroy.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, logIn(DRIVER)).setup();
        runServices();
        main.pause().stop().destroy();
        // After destroy, the activity must no longer be registered with the default EventBus, or
        // later events would reach a dead screen.
        assertFalse(EventBus.getDefault().isRegistered(main.get()));
    }

    @Test
    public void locationUploadStopsWhenTheLoginIsTakenElsewhere() {
        openMainAs(DRIVER, LAT, LNG);
        UpLoadDriverLocationService uploads = service(UpLoadDriverLocationService.class);
        // Waits for the first upload to arrive, so the service is known to be running before the
        // login moves.
        waitFor(() -> backend.driverPosition(DRIVER)[0] == LAT);

        loginElsewhere(DRIVER);
        // The next upload is answered as a session taken over, and the service stops itself.
        uploads.located();
        waitFor(() -> shadowOf(uploads).isStoppedBySelf());
        Intent again = waitForStarted();
        assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
        // The restarted MainActivity carries exit=reLogin.
        assertEquals("reLogin", again.getStringExtra("exit"));
    }
}
