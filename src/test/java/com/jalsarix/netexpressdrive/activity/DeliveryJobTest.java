/*
 * Walks grabbed orders through pick-up and delivery against the test backend, which each case
 * restarts so that its orders start fresh, logged in as driver 13800000004. Order state moves
 * either through the UI or directly through api, which posts with the saved user token. In the UI,
 * next presses the detail's step button, slide drags the navigation slider and sign strokes the
 * signature pad. Payments are made by fetching the payment URL the way a customer's phone would.
 * tick advances the main looper's clock so that the payment-polling screens run their timers.
 * Other cases check that polling stops once a screen is destroyed, and that a refused arrival
 * leaves navigation open.
 */
package com.jalsarix.netexpressdrive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.jalsarix.netexpressdrive.AppTestBase;
import com.jalsarix.netexpressdrive.Constant;
import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.activity.orderdetail.OrderDetailActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;

import steed.framework.android.core.ContextUtil;

/**
 * Delivery of a grabbed order: navigation, "arrived at the sender" and "delivered" by sliding, the
 * payment (sender at pick-up, receiver by QR code on delivery) and the receiver's signature.
 */
@RunWith(RobolectricTestRunner.class)
public class DeliveryJobTest extends AppTestBase {

    @Before
    public void logInAsApprovedDriver() {
        // each case starts from the stand-in's seed orders
        stopBackend();
        // The backend is started again before the app is pointed at it and the driver logs in.
        startBackend();
        pointAppAtBackend();
        // Logging in stores the token that api reads from the app's preferences.
        logIn("13800000004");
    }

    @Test
    public void prepaidOrderToTwoReceiversIsPickedUpPaidBySenderAndSignedTwice() throws Exception {
        String id = "DD20261212002";
        // The order is grabbed through the API, so the detail opens on its first delivery step.
        api("client/driver/selectOrder.act", "orderId", id);
        ActivityController<OrderDetailActivity> detail = Robolectric.buildActivity(OrderDetailActivity.class,
                intent(OrderDetailActivity.class).putExtra("flag", "underway").putExtra("orderId", id)).setup();

        // The pick-up navigation carries the status to report on arrival and the sender's
        // latitude.
        Intent toSender = next(detail, "导航去取货", SingleRouteCalculateActivity.class);
        assertEquals("到达取货地点", toSender.getStringExtra("orderStatus"));
        assertEquals(22.5484, toSender.getDoubleExtra("endLat", 0), 1e-9);
        SingleRouteCalculateActivity navi = launch(toSender);
        // Sliding reports arrival at the sender, and the navigation screen finishes once the
        // server accepts it.
        slide(navi);
        waitFor(navi::isFinishing);

        // the sender has not paid yet: waiting for it until the stand-in reports it paid
        detail.pause().resume();
        WaitPayActivity waitPay = launch(next(detail, "等待寄件人付款", WaitPayActivity.class));
        waitFor(() -> "用户正在支付，请耐心等待！".equals(text(waitPay, R.id.tv_pay_msg)));
        get(backend.baseUrl() + "pay/qr?orderId=" + id + "&method=wx");
        // Eight seconds of looper time lets WaitPayActivity's next poll run and see the payment.
        tick(Duration.ofSeconds(8));
        waitFor(() -> "支付成功！".equals(text(waitPay, R.id.tv_pay_msg)));
        assertEquals("导航到第一目的地", text(waitPay, R.id.btn_nav_to_end));
        waitPay.findViewById(R.id.btn_nav_to_end).performClick();
        // The button closes the waiting screen, and the next navigation is taken from the detail
        // instead.
        assertTrue(waitPay.isFinishing());

        detail.pause().resume();
        Intent toFirst = next(detail, "导航到第一目的地", SingleRouteCalculateActivity.class);
        assertEquals("到达第一目的地", toFirst.getStringExtra("orderStatus"));
        SignForActivity first = arrive(toFirst);
        assertEquals("签收成功 前往下个收货地点", text(first, R.id.btn_collect_money));
        first.findViewById(R.id.btn_collect_money).performClick();
        assertEquals("请先手写签名", ShadowToast.getTextOfLatestToast());
        // Without a signature nothing is started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        sign(first);
        first.findViewById(R.id.btn_collect_money).performClick();
        // With two receivers, signing at the first leads straight into navigation to the second.
        Intent toSecond = waitForStarted();
        assertEquals("到达第二目的地", toSecond.getStringExtra("orderStatus"));
        assertEquals(22.5170, toSecond.getDoubleExtra("endLat", 0), 1e-9);
        assertEquals(113.9380, toSecond.getDoubleExtra("endLon", 0), 1e-9);
        SignForActivity second = arrive(toSecond);
        assertEquals("签收成功", text(second, R.id.btn_collect_money));
        sign(second);
        second.findViewById(R.id.btn_collect_money).performClick();
        ServerFinishActivity finish = launch(waitForStarted());
        assertEquals("总共收到28.00元，本次订单已完成。", text(finish, R.id.tv_collect_all_price));
        assertEquals("5", api("client/driver/getOrderStatusCode.act", "orderId", id).getString("orderStatus"));
    }

    @Test
    public void cashOnDeliveryIsPaidByTheReceiverThroughTheQrCodesThenSigned() throws Exception {
        // The order is taken past pick-up through the API, so the detail offers the drive to the
        // destination.
        String id = atTheSender("DD20261212003");
        ActivityController<OrderDetailActivity> detail = Robolectric.buildActivity(OrderDetailActivity.class,
                intent(OrderDetailActivity.class).putExtra("flag", "underway").putExtra("orderId", id)).setup();
        SingleRouteCalculateActivity navi = launch(next(detail, "导航到目的地", SingleRouteCalculateActivity.class));
        slide(navi);

        // Sliding at the receiver of a cash-on-delivery order starts the QR payment screen, which
        // carries both payment codes.
        Intent payIntent = waitForStarted();
        String wx = payIntent.getStringExtra(Constant.WX_CODE_KEY);
        String ali = payIntent.getStringExtra(Constant.ALI_CODE_KEY);
        PayQRCodeActivity pay = launch(payIntent);
        assertEquals("¥45.00", text(pay, R.id.tv_total_money));
        // The code drawn on screen must decode to the WeChat URL, and the Ali radio switches it to
        // the Alipay URL.
        assertEquals(wx, qrCode(pay));
        pay.findViewById(R.id.radioAli).performClick();
        assertEquals(ali, qrCode(pay));

        // the receiver scans and pays; the screen polls until the stand-in reports it paid
        get(wx);
        Intent signIntent = waitForStarted();
        assertEquals("签收", signIntent.getStringExtra(Constant.TITLE_KEY));
        SignForActivity signFor = launch(signIntent);
        sign(signFor);
        signFor.findViewById(R.id.btn_collect_money).performClick();
        ServerFinishActivity finish = launch(waitForStarted());
        assertEquals("总共收到45.00元，本次订单已完成。", text(finish, R.id.tv_collect_all_price));
        assertEquals("5", api("client/driver/getOrderStatusCode.act", "orderId", id).getString("orderStatus"));
    }

    @Test
    public void scanQrWaitsUntilTheReceiverHasPaid() throws Exception {
        Intent toScan = scanQrAt("DD20261212009", "55.00");
        String url = toScan.getStringExtra("QRUrl");
        ScanQRActivity scan = launch(toScan);
        // Two 15-second ticks pass with no payment: the screen keeps waiting and starts nothing.
        tick(Duration.ofSeconds(15));
        tick(Duration.ofSeconds(15));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        get(url);
        // Once the payment is made, one more polling interval leads to the finish screen, with the
        // price passed through.
        tick(Duration.ofSeconds(15));
        Intent finish = waitForStarted();
        assertEquals(ServerFinishActivity.class.getName(), finish.getComponent().getClassName());
        assertEquals("55.00", finish.getStringExtra("allPrice"));
        assertTrue(scan.isFinishing());
    }

    @Test
    public void scanQrClosedByTheSystemStopsAskingWhetherTheReceiverPaid() throws Exception {
        Intent toScan = scanQrAt("DD20261212006", "38.00");
        String url = toScan.getStringExtra("QRUrl");
        ActivityController<ScanQRActivity> scan = Robolectric.buildActivity(ScanQRActivity.class, toScan).setup();
        // The screen is taken down as the system would take it down, so any poll still pending
        // must not start anything afterwards.
        scan.pause().stop().destroy();
        settle();

        get(url);
        tick(Duration.ofSeconds(15));
        settle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void waitPayClosedByTheSystemStopsAskingWhetherTheSenderPaid() throws Exception {
        String id = atTheSender("DD20261212002");
        ActivityController<WaitPayActivity> waitPay = Robolectric.buildActivity(WaitPayActivity.class,
                intent(WaitPayActivity.class).putExtra("flag", "underway").putExtra("orderId", id)).setup();
        waitFor(() -> "用户正在支付，请耐心等待！".equals(text(waitPay.get(), R.id.tv_pay_msg)));
        waitPay.pause().stop().destroy();

        get(backend.baseUrl() + "pay/qr?orderId=" + id + "&method=wx");
        tick(Duration.ofSeconds(8));
        settle();
        // The destroyed screen still shows the waiting message, so no poll handled the payment.
        assertEquals("用户正在支付，请耐心等待！", text(waitPay.get(), R.id.tv_pay_msg));
    }

    @Test
    public void waitPayKeepsAskingAfterAVolumeKey() throws Exception {
        String id = atTheSender("DD20261212002");
        WaitPayActivity waitPay = open(intent(WaitPayActivity.class).putExtra("flag", "underway").putExtra("orderId", id));
        waitFor(() -> "用户正在支付，请耐心等待！".equals(text(waitPay, R.id.tv_pay_msg)));
        // A volume key goes through dispatchKeyEvent, and polling must go on after it.
        waitPay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));

        get(backend.baseUrl() + "pay/qr?orderId=" + id + "&method=wx");
        tick(Duration.ofSeconds(8));
        waitFor(() -> "支付成功！".equals(text(waitPay, R.id.tv_pay_msg)));
    }

    @Test
    public void arrivalTheServerRefusesKeepsTheNavigationOpenForAnotherTry() throws Exception {
        String id = "DD20261212004";
        api("client/driver/selectOrder.act", "orderId", id);
        ActivityController<OrderDetailActivity> detail = Robolectric.buildActivity(OrderDetailActivity.class,
                intent(OrderDetailActivity.class).putExtra("flag", "underway").putExtra("orderId", id)).setup();
        SingleRouteCalculateActivity navi = launch(next(detail, "导航去取货", SingleRouteCalculateActivity.class));
        // The arrival is already reported through the API, so the slides below ask for a step the
        // server refuses.
        api("client/driver/arriveSender.act", "orderId", id);

        slide(navi);
        waitFor(() -> "订单当前状态为配送中，不能进行此操作".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(navi.isFinishing());
        // Clearing the toasts makes the second wait see a new toast and not the first one.
        ShadowToast.reset();
        slide(navi);
        waitFor(() -> "订单当前状态为配送中，不能进行此操作".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(navi.isFinishing());
    }

    @Test
    public void signingOffWithGpsOffKeepsTheScreenUnderTheGpsQuestion() throws Exception {
        String id = atTheSender("DD20261212002");
        get(backend.baseUrl() + "pay/qr?orderId=" + id + "&method=wx");
        ActivityController<OrderDetailActivity> detail = Robolectric.buildActivity(OrderDetailActivity.class,
                intent(OrderDetailActivity.class).putExtra("flag", "underway").putExtra("orderId", id)).setup();
        SignForActivity first = arrive(next(detail, "导航到第一目的地", SingleRouteCalculateActivity.class));
        // With GPS turned off, signing leads to the GPS prompt, and the signing screen must stay
        // open under it.
        shadowOf((LocationManager) first.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        sign(first);
        first.findViewById(R.id.btn_collect_money).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && "需要打开GPS才能导航，现在打开GPS？"
                .equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        assertFalse(first.isFinishing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, waitForStarted().getAction());
    }

    /** The driver grabs the order and arrives at its sender; gives its id. */
    private static String atTheSender(String id) throws Exception {
        api("client/driver/selectOrder.act", "orderId", id);
        api("client/driver/arriveSender.act", "orderId", id);
        return id;
    }

    /** The driver at the order's receiver, who pays by WeChat: the scan screen's intent with the QR url. */
    private static Intent scanQrAt(String id, String allPrice) throws Exception {
        // reachDelivery answers with the WeChat payment URL that the receiver would scan.
        String url = api("client/driver/reachDelivery.act", "orderId", atTheSender(id)).getString("wxQrcode");
        return intent(ScanQRActivity.class).putExtra("paymentType", "微信").putExtra("QRUrl", url)
                .putExtra("orderId", id).putExtra("allPrice", allPrice);
    }

    /** Gives answers already asked for the time to come back, and runs them. */
    private static void settle() throws InterruptedException {
        // The sleep is wall-clock time for the network threads, and idle then runs what they
        // posted to the main looper.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the detail offers the step, presses it and gives the screen it starts. */
    private static Intent next(ActivityController<OrderDetailActivity> detail, String step, Class<?> screen) {
        // The button's text names the detail's current step, so waiting on it also covers the
        // reload after a resume.
        waitFor(() -> step.equals(text(detail.get(), R.id.btn_scramble_order)));
        detail.get().findViewById(R.id.btn_scramble_order).performClick();
        Intent started = waitForStarted();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }

    /** Navigates to a receiver, slides "delivered" and opens the signing screen it leads to. */
    private static SignForActivity arrive(Intent navigation) {
        SingleRouteCalculateActivity navi = launch(navigation);
        slide(navi);
        Intent started = waitForStarted();
        assertEquals(SignForActivity.class.getName(), started.getComponent().getClassName());
        return launch(started);
    }

    private static void slide(SingleRouteCalculateActivity navi) {
        View slider = navi.findViewById(R.id.slider);
        // The drag runs horizontally at mid-height, from x=1 to the slider's full width, so the
        // slider must be wider than it is tall.
        assertTrue(slider.getWidth() > slider.getHeight());
        float y = slider.getHeight() / 2f;
        touch(slider, MotionEvent.ACTION_DOWN, 1, y);
        touch(slider, MotionEvent.ACTION_MOVE, slider.getWidth(), y);
        touch(slider, MotionEvent.ACTION_UP, slider.getWidth(), y);
        // idle runs what the release posted, such as the arrival request.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A stroke across the signature pad. */
    private static void sign(SignForActivity signFor) {
        View pad = signFor.findViewById(R.id.signature);
        // Down at (10,10), through the centre, and up near the top-right corner, all inside the
        // pad.
        touch(pad, MotionEvent.ACTION_DOWN, 10, 10);
        touch(pad, MotionEvent.ACTION_MOVE, pad.getWidth() / 2f, pad.getHeight() / 2f);
        touch(pad, MotionEvent.ACTION_UP, pad.getWidth() - 10, 20);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Each event is built with the same down time and event time and no meta state.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Lets the screens' timers run that much later. */
    private static void tick(Duration time) {
        // idleFor advances the looper's clock and runs the delayed tasks that fall due within that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** The text of the QR code the screen shows, as a phone scanning it reads it. */
    private static String qrCode(Activity activity) throws Exception {
        ImageView view = activity.findViewById(R.id.iv_qrcode);
        waitFor(() -> view.getVisibility() == View.VISIBLE && view.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // getPixels fills ARGB ints row by row, which is the layout RGBLuminanceSource takes.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // the code as drawn, logo and all, so read as a pure code: found wherever the logo falls
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText();
    }

    /** Calls the stand-in's API as the logged-in driver; gives the answer's content. */
    private static JSONObject api(String path, String... params) throws Exception {
        String[] form = new String[params.length + 2];
        form[0] = "userToken";
        // The token pair goes first and the caller's name/value pairs follow it unchanged.
        form[1] = ContextUtil.getAppInfoStringSp("token");
        System.arraycopy(params, 0, form, 2, params.length);
        JSONObject answer = new JSONObject(post(path, form));
        // Any statusCode other than 0 fails the test, with the whole answer as the message.
        assertEquals(answer.toString(), 0, answer.getInt("statusCode"));
        // An answer with no content object gives an empty object, so callers can read fields
        // without a null check.
        return answer.optJSONObject("content") == null ? new JSONObject() : answer.getJSONObject("content");
    }

    /** Opens a page of the stand-in, as a customer's phone does. */
    private static String get(String url) throws Exception {
        // openStream sends a plain GET and gives the response body.
        return read(new URL(url).openStream());
    }

    private static String read(InputStream in) throws Exception {
        try (InputStream body = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // read returns -1 at the end of the stream, and the loop also stops on a zero-length
            // read.
            for (int n; (n = body.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            // The body is decoded as UTF-8 whatever charset the response declares.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
