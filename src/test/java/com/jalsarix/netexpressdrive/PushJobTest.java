package com.jalsarix.netexpressdrive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.speech.tts.TextToSpeech;
import android.widget.ListView;
import android.widget.TextView;

import com.jalsarix.netexpressdrive.activity.LoginActivity;
import com.jalsarix.netexpressdrive.activity.MainActivity;
import com.jalsarix.netexpressdrive.activity.SingleRouteCalculateActivity;
import com.jalsarix.netexpressdrive.bean.Order;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;
import steed.framework.android.core.ContextUtil;

/**
 * JPush messages reaching the app through its receiver: a new order is announced and the task hall reloads, a login
 * elsewhere logs out, an order the customer cancelled closes its navigation.
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest extends AppTestBase {
    private static final String DRIVER = "13800000004", ORDER = "DD20261212001";

    @Test
    public void newOrderIsSpokenAndTheTaskHallReloads() {
        MainActivity main = openMainAs(DRIVER, 22.5431, 114.0579);
        String token = ContextUtil.getAppInfoStringSp("token");
        // The driver takes the order through the API, so the hall loaded afterwards leaves it out.
        post("client/driver/selectOrder.act", "userToken", token, "orderId", ORDER);
        ((ViewPager) main.findViewById(R.id.viewpager_bottom)).setCurrentItem(0);
        // This starts any service the switch to the hall tab asked for.
        runServices();
        ListView hall = (ListView) main.findViewById(R.id.list_order_list);
        waitFor(() -> hall.getAdapter().getCount() > 0);
        // The hall loaded first already lacks the taken order.
        assertFalse(hallHas(hall, ORDER));

        // the order is waiting in the hall again, and the push service tells the drivers about it
        post("client/driver/cancelOrder.act", "userToken", token, "orderId", ORDER, "cancelReason", "车辆故障");
        // The condition holds at once, so this only drains the main looper once.
        waitFor(() -> true);
        // Dropping the order on the server alone does not reload the hall.
        assertFalse(hallHas(hall, ORDER));
        push(newOrder(1));
        // The spoken line joins senderAddress with receiveArea and receiverAddress from the push.
        assertEquals("实时从会展中心到南山区科技园", spoken());
        waitFor(() -> hallHas(hall, ORDER));
    }

    @Test
    public void newOrdersAreNotSpokenOffDutyNorWhenMoreThanThreeArrive() {
        MainActivity main = openMainAs(DRIVER, 22.5431, 114.0579);
        // This is pushed before the hall tab is shown. Nothing may be spoken.
        push(newOrder(1));
        assertNull(spoken());

        ((ViewPager) main.findViewById(R.id.viewpager_bottom)).setCurrentItem(0);
        runServices();
        ListView hall = (ListView) main.findViewById(R.id.list_order_list);
        waitFor(() -> hall.getAdapter().getCount() > 0 && hallHas(hall, ORDER));
        post("client/driver/selectOrder.act", "userToken", ContextUtil.getAppInfoStringSp("token"), "orderId", ORDER);
        // A push that counts four orders at once still reloads the hall, but must stay silent.
        push(newOrder(4));
        waitFor(() -> !hallHas(hall, ORDER));
        assertNull(spoken());
    }

    @Test
    public void loginElsewhereLogsTheDriverOut() {
        MainActivity main = openMainAs(DRIVER, 22.5431, 114.0579);
        // The other phone's login gives the account a new token before the push arrives.
        loginElsewhere(DRIVER);
        push("{\"eventType\":\"1\"}");
        assertEquals("该账号在别处登录,被迫下线", ShadowToast.getTextOfLatestToast());
        // The logout starts the login screen and finishes the main screen.
        Intent next = waitForStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void orderCancelledByTheCustomerClosesItsNavigation() {
        openMainAs(DRIVER, 22.5431, 114.0579);
        post("client/driver/selectOrder.act", "userToken", ContextUtil.getAppInfoStringSp("token"), "orderId", ORDER);
        SingleRouteCalculateActivity navi = launch(intent(SingleRouteCalculateActivity.class).putExtra("orderId", ORDER)
                .putExtra("orderStatus", "到达取货地点").putExtra("payType", "0").putExtra("endLat", 22.5333).putExtra("endLon", 114.0545));
        // A cancel for a different order is ignored, with nothing spoken and no dialog expected.
        push("{\"eventType\":\"2\",\"orderStatus\":\"0\",\"orderId\":\"DD20261212005\"}");
        assertNull(spoken());

        push("{\"eventType\":\"2\",\"orderStatus\":\"0\",\"orderId\":\"" + ORDER + "\"}");
        assertEquals("注意:您的订单已被用户取消", spoken());
        // The cancel notice waits for the driver to confirm before the navigation closes.
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("您当前订单已被取消", ((TextView) notice.findViewById(R.id.tvRemind)).getText().toString());
        notice.findViewById(R.id.tvSumit).performClick();
        assertTrue(navi.isFinishing());
    }

    /** The message about a new order in the hall, with the number of orders the push announces at once. */
    private static String newOrder(int receiveOrders) {
        // receiveOrders goes into the JSON as a number, not a string, unlike the other fields.
        return "{\"eventType\":\"2\",\"orderStatus\":\"1\",\"orderType\":\"1\",\"orderId\":\"" + ORDER + "\",\"receiveOrders\":" + receiveOrders
                + ",\"sendProvince\":\"广东省\",\"sendCity\":\"深圳市\",\"sendArea\":\"福田区\",\"senderAddress\":\"会展中心\","
                + "\"receiveProvince\":\"广东省\",\"receiveCity\":\"深圳市\",\"receiveArea\":\"南山区\",\"receiverAddress\":\"科技园\"}";
    }

    /** The broadcast the JPush service sends for a custom message. */
    private static void push(String payload) {
        // The payload travels in EXTRA_EXTRA, where the app's receiver reads the custom message.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .putExtra(JPushInterface.EXTRA_EXTRA, payload));
        // This drains the looper so that the receiver and what it posts run before the caller
        // asserts.
        waitFor(() -> true);
    }

    private static String spoken() {
        // Null when no TextToSpeech was ever created, so tests can assert that nothing was spoken.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        return tts == null ? null : shadowOf(tts).getLastSpokenText();
    }

    private static boolean hallHas(ListView hall, String orderId) {
        for (int i = 0; i < hall.getAdapter().getCount(); i++) {
            // Each adapter item is cast to Order, which holds only while the hall lists orders.
            if (orderId.equals(((Order) hall.getAdapter().getItem(i)).getOrderId())) {
                return true;
            }
        }
        return false;
    }
}
