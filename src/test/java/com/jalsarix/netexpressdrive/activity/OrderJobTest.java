/*
 * Drives the order screens reached from MainActivity: the task hall with its pull-to-refresh and
 * load-more, grabbing an order, the running-orders list, the order detail screen, cancelling, and
 * the order history. Most tests start from onDuty, which logs the driver in, goes on duty in 快车
 * mode and waits for the hall's first page of ten. List gestures are raw touch sequences
 * dispatched to the refresh layout by drag. Several tests close MainActivity through its
 * controller while a request is in flight and check that the late answer is dropped. Grabbing and
 * cancelling change the stub's orders, so the @Before step gives every test a new stub with the
 * same starting data.
 */
package com.jalsarix.netexpressdrive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jalsarix.netexpressdrive.AppTestBase;
import com.jalsarix.netexpressdrive.Constant;
import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.activity.orderdetail.OrderDetailActivity;
import com.jalsarix.netexpressdrive.activity.orderdetail.OrderDetailInfoActivity;
import com.jalsarix.netexpressdrive.activity.personal.MyOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendStub;

/** The order jobs from MainActivity: task hall and grabbing, running orders, order detail, cancelling, order history. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobTest extends AppTestBase {
    private static final String DRIVER = "13800000004";

    /**
     * Replaces the shared stub and points Constant.baseUrl at the new one. Without this, an order
     * grabbed or cancelled in one test would shift the list positions another test checks.
     */
    @Before
    public void freshBackend() {
        backend.stop();
        backend = BackendStub.start(0);
        Constant.baseUrl = backend.baseUrl();
    }

    @Test
    public void grabAnOrderFromTheHall() {
        MainActivity main = onDuty();
        ListView hall = (ListView) main.findViewById(R.id.list_order_list);
        // The first page holds ten orders, and load-more adds the one remaining.
        assertEquals(10, hall.getCount());
        assertEquals("深圳市福田区市民中心", row(hall, 0, R.id.tv_sender_address));
        pullUp(main.findViewById(R.id.refreshLayout), hall);
        assertEquals(11, hall.getCount());
        assertEquals("深圳市龙华区龙华中心", row(hall, 10, R.id.tv_sender_address));
        // The sender checked here appears on neither page of the hall.
        assertFalse(senders(hall).contains("广州市天河区体育中心"));

        // The adapter builds a fresh row for position 0, and its grab button carries the same
        // click handling as the shown row.
        hall.getAdapter().getView(0, null, hall).findViewById(R.id.tv_grab_order).performClick();
        confirm("是否抢单");
        Intent next = waitForStarted();
        assertEquals("underway", next.getStringExtra("flag"));
        assertEquals("DD20261212003", next.getStringExtra("orderId"));
        // The success toast comes together with the detail intent in the underway state.
        assertEquals("抢单成功", ShadowToast.getTextOfLatestToast());
        OrderDetailActivity detail = open(next);
        waitFor(() -> "已接单".equals(text(detail, R.id.tvOrderStatus)));
        assertEquals("导航去取货", text(detail, R.id.btn_scramble_order));

        pullDown(main.findViewById(R.id.refreshLayout), hall);
        // After the grab, a refresh reloads the first page. The grabbed order leaves the hall, so
        // row 0 changes, while the count stays ten: eleven orders less the one taken.
        waitFor(() -> hall.getCount() == 10 && !"深圳市福田区市民中心".equals(row(hall, 0, R.id.tv_sender_address)));
    }

    @Test
    public void grabbingAnOrderAnotherDriverTookShowsWhyAndReloads() {
        MainActivity main = onDuty();
        ListView hall = (ListView) main.findViewById(R.id.list_order_list);
        assertEquals("深圳市福田区会展中心", row(hall, 1, R.id.tv_sender_address));
        // A second driver logs in and grabs the order in row 1 straight through the server API,
        // which leaves this screen's list stale.
        String other = loginElsewhere("13800000005");
        post("client/driver/selectOrder.act", "userToken", other, "orderId", "DD20261212001");

        hall.getAdapter().getView(1, null, hall).findViewById(R.id.tv_grab_order).performClick();
        confirm("是否抢单");
        waitFor(() -> "手慢了，该订单已被其他车主抢走".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal triggers a reload: row 1 changes and the count is ten again, eleven orders
        // less the one taken.
        waitFor(() -> !"深圳市福田区会展中心".equals(row(hall, 1, R.id.tv_sender_address)));
        assertEquals(10, hall.getCount());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void runningOrderShowsItsDetailWithCallsAndGoods() {
        MainActivity main = onDuty();
        // The order tab shows the running list, which holds the single order the stub gives this
        // driver.
        main.findViewById(R.id.relayout_order).performClick();
        ListView running = (ListView) main.findViewById(R.id.list_doing_order_list);
        waitFor(() -> running.getCount() == 1);
        assertEquals("深圳市福田区福田口岸", row(running, 0, R.id.tv_sender_address));
        assertEquals("需要上门", row(running, 0, R.id.tv_door_to_door));
        running.performItemClick(null, 0, 0);
        Intent next = waitForStarted();
        assertEquals("underway", next.getStringExtra("flag"));

        OrderDetailActivity detail = open(next);
        waitFor(() -> "已接单".equals(text(detail, R.id.tvOrderStatus)));
        assertEquals("DD20261212013", text(detail, R.id.tvOrderId));
        assertEquals("严先生", text(detail, R.id.tvSenderName));
        assertEquals("13712340026", text(detail, R.id.tv_sender_mobile));
        assertEquals("华女士", text(detail, R.id.tvReceiverName));
        assertEquals("深圳市南山区世界之窗", text(detail, R.id.tvReceiverAddress));
        assertEquals("礼品", text(detail, R.id.tv_goods_description_01));
        // Weight and size text come from string resources, so the expected values are read with
        // getString.
        assertEquals(detail.getString(R.string.w1), text(detail, R.id.tv_goods_weight_01));
        assertEquals(detail.getString(R.string.v1), text(detail, R.id.tv_goods_size_01));
        assertEquals("33.00", text(detail, R.id.tvTotalCost));
        assertEquals("到付", text(detail, R.id.tv_payment_type_01));
        // One receiver leaves the second-address block hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_second_address_space).getVisibility());
        assertEquals("导航去取货", text(detail, R.id.btn_scramble_order));
        // The menu that leads to cancelling shows on an accepted order. The hall detail test shows
        // it hidden before the grab.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.menu_tv).getVisibility());

        // a call asks for the phone permission first, then dials the number shown
        detail.findViewById(R.id.tv_sender_mobile).performClick();
        confirm("是否拨打寄货人电话");
        // The dial waits on the CALL_PHONE request. The test grants the permission in the shadow
        // application and passes the result back by hand, with the request code the activity used.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(detail).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        detail.onRequestPermissionsResult(shadowOf(detail).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = waitForStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13712340026", call.getDataString());
        detail.findViewById(R.id.tvReceiverPhome).performClick();
        confirm("是否拨打收货人电话");
        // The receiver's number goes through the same confirm step and dials without a second
        // permission request.
        assertEquals("tel:13712340027", waitForStarted().getDataString());

        detail.findViewById(R.id.iv_goods_photo_01).performClick();
        // Tapping the goods photo opens the goods screen, which repeats the description, weight
        // and size.
        Activity goods = open(waitForStarted());
        assertTrue(goods instanceof OrderDetailInfoActivity);
        String shown = visibleText(goods.getWindow().getDecorView());
        assertTrue(shown, shown.contains("礼品") && shown.contains(detail.getString(R.string.w1)) && shown.contains(detail.getString(R.string.v1)));
    }

    @Test
    public void hallOrderDetailShowsBothReceiversAndOffersTheGrab() {
        MainActivity main = onDuty();
        ListView hall = (ListView) main.findViewById(R.id.list_order_list);
        // Row 6 has two receivers and shows iv_yuyue, so its detail must show the second address.
        View row = hall.getAdapter().getView(6, null, hall);
        assertEquals("深圳市罗湖区东门步行街", ((TextView) row.findViewById(R.id.tv_sender_address)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_rec_address_2).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_yuyue).getVisibility());
        // Clicking the real row at position 6 opens the detail with flag=detail, not
        // flag=underway.
        hall.performItemClick(row, 6, 6);
        Intent next = waitForStarted();
        assertEquals("detail", next.getStringExtra("flag"));
        OrderDetailActivity detail = open(next);
        waitFor(() -> "待接单".equals(text(detail, R.id.tvOrderStatus)));
        assertEquals("赵先生", text(detail, R.id.tvSenderName));
        assertEquals("收货人1", text(detail, R.id.tv_receiver1));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_second_address_space).getVisibility());
        assertEquals("孙女士", text(detail, R.id.tvReceiverName));
        assertEquals("周先生", text(detail, R.id.tvReceiverName02));
        assertEquals("鞋子", text(detail, R.id.tv_goods_description_02));
        assertEquals("30.00", text(detail, R.id.tv_total_money_text01));
        assertEquals("28.00", text(detail, R.id.tv_total_money_text02));
        // The total 58.00 is the two receivers' 30.00 and 28.00 added together.
        assertEquals("58.00", text(detail, R.id.tvTotalCost));
        assertEquals(View.GONE, detail.findViewById(R.id.menu_tv).getVisibility());
        // Until the order is grabbed, the detail hides the menu and offers 抢单.
        assertEquals("抢单", text(detail, R.id.btn_scramble_order));

        detail.findViewById(R.id.btn_scramble_order).performClick();
        confirm("是否抢单");
        // A grab from the detail updates the same screen in place, with no new activity.
        waitFor(() -> "已接单".equals(text(detail, R.id.tvOrderStatus)));
        assertEquals("导航去取货", text(detail, R.id.btn_scramble_order));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.menu_tv).getVisibility());
    }

    @Test
    public void cancelARunningOrder() {
        MainActivity main = onDuty();
        ListView running = (ListView) main.findViewById(R.id.list_doing_order_list);
        waitFor(() -> running.getCount() == 1);
        // Opens the detail directly with the same extras the running list sends: flag=underway and
        // the order id.
        Intent underway = new Intent(main, OrderDetailActivity.class).putExtra("flag", "underway").putExtra("orderId", "DD20261212013");
        OrderDetailActivity detail = open(underway);
        waitFor(() -> detail.findViewById(R.id.menu_tv).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.menu_tv).performClick();
        confirm("确定删除此订单？");
        Intent next = waitForStarted();
        assertEquals("DD20261212013", next.getStringExtra("orderId"));

        CancelOrderActivity cancel = open(next);
        // The third reason is stored as 车辆故障, as the backend check below shows.
        cancel.findViewById(R.id.rb_reason3).performClick();
        cancel.findViewById(R.id.btn_submit).performClick();
        Intent back = waitForStarted();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertTrue(cancel.isFinishing());
        // The server keeps the text of the chosen reason, not its button.
        assertEquals("车辆故障", backend.cancelReason("DD20261212013"));

        bringBack(main, back);
        ListView hall = (ListView) main.findViewById(R.id.list_order_list);
        // The cancelled order returns to the hall and leaves the running list. The cancel count
        // becomes 1, while the order count reads 1单.
        waitFor(() -> running.getCount() == 0 && senders(hall).contains("深圳市福田区福田口岸"));
        waitFor(() -> "1".equals(text(main, R.id.tv_cancle_count)));
        assertEquals("1单", text(main, R.id.tv_order_count));

        // sent again for the same order (a second tap on a screen still open) the server refuses it and the screen stays
        CancelOrderActivity twice = open(next);
        twice.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "当前订单不能取消".equals(ShadowToast.getTextOfLatestToast()));
        // The refused repeat leaves the cancel screen open and starts nothing.
        assertFalse(twice.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void orderHistoryPagesFinishedOrdersWithTheCommissionTotal() {
        // The history needs no duty, so openMainAs alone is enough.
        MainActivity main = openMainAs(DRIVER, 22.5431, 114.0579);
        NavigationView drawer = (NavigationView) main.findViewById(R.id.nav_view);
        // Calls the drawer's item listener directly instead of opening the drawer.
        main.onNavigationItemSelected(drawer.getMenu().findItem(R.id.nav_my_order));
        MyOrderActivity history = open(waitForStarted());
        ListView orders = (ListView) history.findViewById(R.id.lv_my_order);
        waitFor(() -> orders.getCount() == 2);
        assertEquals("深圳市南山区深圳湾", row(orders, 0, R.id.tv_sender_address));
        assertEquals("深圳市福田区购物公园", row(orders, 1, R.id.tv_sender_address));
        assertEquals("68.50元", ((TextView) history.findViewById(R.id.bottom).findViewById(R.id.tv_total_money)).getText().toString());

        pullUp(history.findViewById(R.id.refreshLayout), orders);
        // A load-more past the last page still leaves two rows, so there is no second page.
        assertEquals(2, orders.getCount());

        orders.performItemClick(null, 0, 0);
        Intent next = waitForStarted();
        // History rows open the detail with flag=finishOrder.
        assertEquals("finishOrder", next.getStringExtra("flag"));
        OrderDetailActivity detail = open(next);
        waitFor(() -> "已完成".equals(text(detail, R.id.tvOrderStatus)));
        assertEquals("50.63", text(detail, R.id.tvTotalCost));
        // A finished order offers neither the action button nor the cancel menu.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_scramble_order).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.menu_tv).getVisibility());
    }

    @Test
    public void grabAnsweredAfterTheMainScreenClosedOpensNothing() {
        ActivityController<MainActivity> main = onDutyToClose();
        ListView hall = (ListView) main.get().findViewById(R.id.list_order_list);
        hall.getAdapter().getView(0, null, hall).findViewById(R.id.tv_grab_order).performClick();
        // Presses the dialog's confirm view directly, so the destroy below can happen before the
        // answer.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSumit).performClick();
        main.pause().stop().destroy();
        // The success toast still appears after destroy, but no detail screen may start.
        waitFor(() -> "抢单成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void hallReloadAnsweredAfterTheMainScreenClosedIsDropped() {
        closeWhileReloading(R.id.refreshLayout, R.id.list_order_list);
    }

    @Test
    public void runningOrdersReloadAnsweredAfterTheMainScreenClosedIsDropped() {
        closeWhileReloading(R.id.refreshLayoutUnderWay, R.id.list_doing_order_list);
    }

    /** On duty with both lists loaded, pulls one list down and the system closes the main screen before the answer comes; waits for it. */
    private static void closeWhileReloading(int layoutId, int listId) {
        ActivityController<MainActivity> main = onDutyToClose();
        ViewGroup layout = (ViewGroup) main.get().findViewById(layoutId);
        // The refresh layout's second-to-last child is its header spinner, and pullUp reads the
        // last child as the load-more footer.
        View spinner = layout.getChildAt(layout.getChildCount() - 2);
        pullDown(layout, (ListView) main.get().findViewById(listId));
        // A visible spinner shows the refresh request went out before the close.
        assertEquals(View.VISIBLE, spinner.getVisibility());
        main.pause().stop().destroy();
        // The late answer is still handled and hides the spinner, and the test passes only if that
        // handling ends without an error.
        waitFor(() -> spinner.getVisibility() == View.GONE);
    }

    /** As onDuty, with both lists loaded, and gives the screen's controller for the test to close it. */
    private static ActivityController<MainActivity> onDutyToClose() {
        // The same fix as onDuty, set before the controller builds the screen.
        setFix(22.5431, 114.0579);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, logIn(DRIVER)).setup();
        // Once after login, and again after the slide to 出车.
        runServices();
        ((ViewPager) main.get().findViewById(R.id.viewpager_bottom)).setCurrentItem(0);
        runServices();
        ListView hall = (ListView) main.get().findViewById(R.id.list_order_list);
        ListView running = (ListView) main.get().findViewById(R.id.list_doing_order_list);
        // Both lists must be loaded, so the only request in flight at the close is the one the
        // test starts.
        waitFor(() -> hall.getCount() == 10 && running.getCount() == 1);
        return main;
    }

    @Test
    public void orderHistoryShowsNoOrdersAfterAPullDownThatCannotConnect() {
        // Logs in without MainActivity and launches the history screen directly.
        logIn(DRIVER);
        MyOrderActivity history = launch(intent(MyOrderActivity.class));
        ListView orders = (ListView) history.findViewById(R.id.lv_my_order);
        waitFor(() -> visibleText(orders).contains("深圳市福田区购物公园"));
        // Points the app at an address where the connection fails, as the 连接网络失败 toast confirms.
        Constant.baseUrl = "http://127.0.0.1:1/";
        pullDown(history.findViewById(R.id.refreshLayout), orders);
        waitFor(() -> ShadowToast.showedToast("连接网络失败"));
        // After the failed refresh the list shows nothing, not the old rows.
        assertEquals("", visibleText(orders));
    }

    /** Logs the driver in near 深圳市民中心, slides to 出车 in 快车 mode and waits for the task hall. */
    private static MainActivity onDuty() {
        MainActivity main = openMainAs(DRIVER, 22.5431, 114.0579);
        ((ViewPager) main.findViewById(R.id.viewpager_bottom)).setCurrentItem(0);
        runServices();
        ListView hall = (ListView) main.findViewById(R.id.list_order_list);
        waitFor(() -> hall.getCount() == 10);
        return main;
    }

    /**
     * Builds a fresh row view through the adapter, so it also works for rows that are scrolled out
     * of view.
     */
    private static String row(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    private static List<String> senders(ListView list) {
        List<String> all = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            all.add(row(list, i, R.id.tv_sender_address));
        }
        return all;
    }

    /** Scrolls the list to its end and drags upwards: the refresh layout's load-more; waits for its answer. */
    static void pullUp(View layout, ListView list) {
        // Selecting the last row and then scrolling by the list's height puts the list at its end,
        // with the main looper idled after each step so layout runs. An upward drag then counts as
        // load-more.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollListBy(list.getHeight());
        shadowOf(Looper.getMainLooper()).idle();
        // Drags from 10 above the list's bottom edge up to y=10.
        drag(layout, list.getHeight() - 10, 10);
        // The last child is the load-more footer. It must be visible right after the drag and hide
        // once the answer arrives.
        View footer = ((ViewGroup) layout).getChildAt(((ViewGroup) layout).getChildCount() - 1);
        assertEquals("loading more", View.VISIBLE, footer.getVisibility());
        waitFor(() -> footer.getVisibility() == View.GONE);
    }

    /** Scrolls the list to its top and drags downwards: the refresh layout's refresh. */
    private static void pullDown(View layout, ListView list) {
        // Starts at the top, so the drag from 10 to 400 counts as a pull to refresh. Unlike
        // pullUp, it does not wait, and callers wait for their own result.
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        drag(layout, 10, 400);
    }

    private static void drag(View layout, float fromY, float toY) {
        // One DOWN, two MOVEs (a quarter of the way, then all the way) and an UP, 10 ms apart at
        // x=50. For 10 to 400, the first MOVE lands at 10 + 390/4 = 107.5.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, fromY + (toY - fromY) / 4, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, toY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 50, toY, 0));
    }
}
