/*
 * Covers the wallet screens reached from MainActivity's drawer: the balance screens, the income
 * and withdrawal histories with their pull-to-refresh paging, and the withdrawal form with its
 * checks. Every test logs in against the shared backend first. Some tests then start a local
 * HttpServer through serve, which rewrites Constant.baseUrl so that the app's requests get content
 * built per page number. Gestures are touch sequences made by swipe, and each change that depends
 * on the network is awaited with waitFor.
 */
package com.jalsarix.netexpressdrive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalsarix.netexpressdrive.AppTestBase;
import com.jalsarix.netexpressdrive.Constant;
import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.activity.personal.ExtractAmountActivity;
import com.jalsarix.netexpressdrive.activity.personal.MyWalletActivity;
import com.jalsarix.netexpressdrive.activity.personal.MyWalletBaseActivity;
import com.jalsarix.netexpressdrive.activity.personal.MyWalletCanCarryActivity;
import com.jalsarix.netexpressdrive.activity.personal.MyWalletCarryMoneyActivity;
import com.jalsarix.netexpressdrive.activity.personal.MyWalletTotalCarryActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.IntFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

/** The wallet from MainActivity's drawer: balance, income and withdrawal histories, a withdrawal. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobTest extends AppTestBase {
    /**
     * Set by the login before every test, though only the first test opens screens from it; the
     * others launch wallet screens directly.
     */
    private MainActivity main;

    @Before
    public void logInAsApprovedDriver() {
        main = openMainAs("13800000004", 22.5431, 114.0579);
    }

    @Test
    public void walletShowsBalanceHistoriesAndWithdrawsFromTheBalance() {
        MyWalletBaseActivity base = fromDrawer(main, R.id.nav_my_wallet);
        // The base screen shows the balance with the 元 suffix; the wallet screen below shows the
        // bare number.
        waitFor(() -> text(base, R.id.tv_money).equals("168.50元"));

        press(base, R.id.ll_my_money);
        MyWalletActivity wallet = launch(waitForStarted());
        waitFor(() -> text(wallet, R.id.tv_left_money).equals("168.50"));

        press(wallet, R.id.ll_income_history);
        MyWalletCanCarryActivity income = launch(waitForStarted());
        waitFor(() -> text(income, R.id.tv_total_money).equals("268.50元"));
        // rows flattens the list's text; the first row is a voucher exchange with no order number,
        // so it shows empty parentheses.
        String rows = rows(((PullToRefreshListView) income.findViewById(R.id.lv_can_carry)).getRefreshableView());
        assertTrue(rows, rows.startsWith("现金券兑换()") && rows.contains("订单收入(DD20261211001)")
                && rows.contains("+28.00元") && rows.contains("流水号：IN1"));

        press(wallet, R.id.btn_tixian);
        MyWalletCarryMoneyActivity carry = launch(waitForStarted());
        waitFor(() -> text(carry, R.id.tvCanCarry).equals("可提现金额：¥168.50"));
        press(carry, R.id.btnCarry);
        // With the amount empty, the press is refused with a toast and the form stays.
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        ((TextView) carry.findViewById(R.id.etAmount)).setText("50");
        press(carry, R.id.btnCarry);
        waitFor(carry::isFinishing);
        // 50 is within the 168.50 balance, so the application is accepted and the form closes.
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());

        press(wallet, R.id.ll_tixian_history);
        ExtractAmountActivity withdrawals = launch(waitForStarted());
        ListView list = (ListView) withdrawals.findViewById(R.id.lv_my_order);
        // The first page holds 15 rows, and the new application comes first with the state 申请中.
        waitFor(() -> list.getAdapter().getCount() == 15);
        String lines = rows(list);
        assertTrue(lines, lines.startsWith("账户提现-申请中") && lines.contains("+50.00元")
                && lines.contains("账户提现-失败") && lines.contains("账户提现-成功"));

        // A fresh wallet screen reads the balance again: 168.50 minus the 50 withdrawn gives
        // 118.50.
        MyWalletActivity again = launch(intent(MyWalletActivity.class));
        waitFor(() -> text(again, R.id.tv_left_money).equals("118.50"));
    }

    @Test
    public void historiesLoadTheNextPageOnPullUpAndReloadOnPullDown() {
        ExtractAmountActivity withdrawals = launch(intent(ExtractAmountActivity.class));
        View pager = withdrawals.findViewById(R.id.refreshLayout);
        ListView list = (ListView) withdrawals.findViewById(R.id.lv_my_order);
        waitFor(() -> list.getAdapter().getCount() == 15);
        // Selecting row 14, the last of the first page, puts the list at its end, so the upward
        // drag from 0.9 to 0.1 of the height loads the next page.
        list.setSelection(14);
        swipe(pager, 0.9f, 0.1f);
        waitFor(() -> list.getAdapter().getCount() > 15);
        String all = rows(list);
        // The appended page ends with the oldest record, so the text ends with its amount, time
        // and serial number.
        assertTrue(all, all.endsWith("+130.00元\n2026-05-05 10:00:00\nTX3\n"));
        list.setSelection(0);
        // A downward drag from the top reloads, which drops back to the first page's 15 rows.
        swipe(pager, 0.1f, 0.9f);
        waitFor(() -> list.getAdapter().getCount() == 15);

        MyWalletCanCarryActivity income = launch(intent(MyWalletCanCarryActivity.class));
        PullToRefreshListView history = (PullToRefreshListView) income.findViewById(R.id.lv_can_carry);
        waitFor(() -> text(income, R.id.tv_total_money).equals("268.50元"));
        String page = rows(history.getRefreshableView());
        // For income, both gestures start a refresh and end with the same rows, so neither adds
        // nor drops a record here.
        swipe(history, 0.9f, 0.1f);
        assertTrue(history.isRefreshing());
        waitFor(() -> !history.isRefreshing());
        assertEquals(page, rows(history.getRefreshableView()));
        swipe(history, 0.1f, 0.9f);
        assertTrue(history.isRefreshing());
        waitFor(() -> !history.isRefreshing());
        assertEquals(page, rows(history.getRefreshableView()));
    }

    @Test
    public void withdrawalAboveTheBalanceOrToAnUnboundWeChatIsRefused() {
        MyWalletCarryMoneyActivity carry = launch(intent(MyWalletCarryMoneyActivity.class));
        ((TextView) carry.findViewById(R.id.etAmount)).setText("1000");
        press(carry, R.id.btnCarry);
        waitFor(() -> "可提现余额不足".equals(ShadowToast.getTextOfLatestToast()));

        ((TextView) carry.findViewById(R.id.etAmount)).setText("10");
        press(carry, R.id.rbWx);
        press(carry, R.id.btnCarry);
        waitFor(() -> "请先绑定微信".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(carry.isFinishing());
    }

    @Test
    public void walletScreensStayOpenWhenTheAnswerLacksTheBalance() throws IOException {
        // Each answer carries {} as its content, so the balance field is missing; both screens
        // must hide their progress dialog and leave the amount empty while staying open.
        HttpServer server = serve(page -> "{}");
        try {
            MyWalletBaseActivity base = launch(intent(MyWalletBaseActivity.class));
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertEquals("", text(base, R.id.tv_money));
            MyWalletActivity wallet = launch(intent(MyWalletActivity.class));
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertEquals("", text(wallet, R.id.tv_left_money));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void withdrawalHistoryShowsNoRowsAfterAPullDownThatCannotConnect() {
        ExtractAmountActivity withdrawals = launch(intent(ExtractAmountActivity.class));
        ListView list = (ListView) withdrawals.findViewById(R.id.lv_my_order);
        waitFor(() -> visibleText(list).contains("账户提现"));
        // Port 1 on the loopback address has no server, so the reload fails with the connection
        // toast and the list must be left empty.
        Constant.baseUrl = "http://127.0.0.1:1/";
        swipe(withdrawals.findViewById(R.id.refreshLayout), 0.1f, 0.9f);
        waitFor(() -> ShadowToast.showedToast("连接网络失败"));
        assertEquals("", visibleText(list));
    }

    @Test
    public void incomeHistoryScrollsWhileAPullDownReloadsIt() throws IOException {
        // Every page answers with 15 records, IN1 to IN15; the list then counts 17 items, which
        // scrollWhileReloading waits for.
        HttpServer server = serve(page -> income(IntStream.rangeClosed(1, 15).mapToObj(i -> "IN" + i).toArray(String[]::new)));
        try {
            MyWalletCanCarryActivity income = launch(intent(MyWalletCanCarryActivity.class));
            scrollWhileReloading((PullToRefreshListView) income.findViewById(R.id.lv_can_carry));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void withdrawalRecordsScrollWhileAPullDownReloadsThem() {
        MyWalletTotalCarryActivity records = launch(intent(MyWalletTotalCarryActivity.class));
        scrollWhileReloading((PullToRefreshListView) records.findViewById(R.id.lv_list));
    }

    @Test
    public void incomeHistoryAsksAgainForAPageThatFailed() throws IOException {
        // A one-element array lets the lambda read a flag that the test changes; while it is true
        // the server answers with the busy error.
        boolean[] down = {false};
        HttpServer server = serve(page -> down[0] ? null : income("IN" + page));
        try {
            MyWalletCanCarryActivity income = launch(intent(MyWalletCanCarryActivity.class));
            PullToRefreshListView history = (PullToRefreshListView) income.findViewById(R.id.lv_can_carry);
            waitFor(() -> rows(history.getRefreshableView()).contains("流水号：IN1"));
            down[0] = true;
            pullUp(history);
            // The failed page shows the server's message as a toast.
            assertEquals("服务器繁忙", ShadowToast.getTextOfLatestToast());
            down[0] = false;
            pullUp(history);
            String rows = rows(history.getRefreshableView());
            // After the retry, the last rows are IN1 and then IN2, built by income for page 2, so
            // the page that failed was asked for again rather than skipped.
            assertTrue(rows, rows.endsWith("流水号：IN1\n订单收入()\n+1.00元\n流水号：IN2\n"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void withdrawalRecordsAskAgainForAPageThatFailed() {
        MyWalletTotalCarryActivity records = launch(intent(MyWalletTotalCarryActivity.class));
        PullToRefreshListView list = (PullToRefreshListView) records.findViewById(R.id.lv_list);
        waitFor(() -> list.getRefreshableView().getCount() == 17 && visibleText(list).contains("元"));
        // Scrolls one list height at a time until item 16 is visible, so the pull-up starts from
        // the end of the list.
        while (list.getRefreshableView().getLastVisiblePosition() < 16) {
            list.getRefreshableView().scrollListBy(list.getHeight());
        }
        Constant.baseUrl = "http://127.0.0.1:1/";
        pullUp(list);
        assertEquals("连接网络失败", ShadowToast.getTextOfLatestToast());
        // Restoring the backend's address lets the retry reach it.
        Constant.baseUrl = backend.baseUrl();
        pullUp(list);
        String rows = rows(list.getRefreshableView());
        // The retried page ends with the same last withdrawal record that the paging test expects.
        assertTrue(rows, rows.endsWith("+130.00元\n2026-05-05 10:00:00\n"));
    }

    /** Pulls the list down, scrolls it a screen on before the answer comes, and waits for the rows back. */
    private static void scrollWhileReloading(PullToRefreshListView history) {
        ListView list = history.getRefreshableView();
        waitFor(() -> list.getCount() == 17 && visibleText(list).contains("元"));
        String shown = rows(list);
        swipe(history, 0.1f, 0.9f);
        // Scrolling before the answer arrives checks that the reload still ends with the same
        // rows, neither mixed nor lost.
        list.scrollListBy(list.getHeight());
        waitFor(() -> !history.isRefreshing());
        assertEquals(shown, rows(list));
    }

    /** Drags the list up from its end: the next page; waits for its answer. */
    private static void pullUp(PullToRefreshListView history) {
        swipe(history, 0.9f, 0.1f);
        // Checked right after the gesture, with no idle in between, so the refresh must start from
        // the touch itself.
        assertTrue(history.isRefreshing());
        waitFor(() -> !history.isRefreshing());
    }

    /** An income history page with a record of 1.00 for each id. */
    private static String income(String... ids) {
        // For example, income("IN1", "IN2") gives two records of 1.00 and a totalAmount of "2.00".
        return "{\"resultList\":[" + Stream.of(ids).map(id -> "{\"id\":\"" + id + "\",\"transactionType\":\"订单收入\",\"transactionAmount\":\"1.00\"}")
                .collect(Collectors.joining(",")) + "],\"totalAmount\":\"" + ids.length + ".00\"}";
    }

    /**
     * Points the app at a server that answers each request with content(the page it asks for) in the app's envelope,
     * or with a server error where content gives null. Stop it after.
     */
    static HttpServer serve(IntFunction<String> content) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", x -> {
            // Only the first line of the request body is searched for currentPage=N; an empty body
            // reads as null, which String.valueOf turns into the text "null".
            Matcher page = Pattern.compile("currentPage=(\\d+)").matcher(String.valueOf(
                    new BufferedReader(new InputStreamReader(x.getRequestBody(), StandardCharsets.UTF_8)).readLine()));
            // Page 1 is used whenever no currentPage parameter is found.
            String answer = content.apply(page.find() ? Integer.parseInt(page.group(1)) : 1);
            // A null from content gives statusCode 1 with the busy message; anything else is
            // embedded raw as content with status 0, so content must already be valid JSON.
            byte[] body = (answer == null ? "{\"statusCode\":1,\"message\":\"服务器繁忙\"}"
                    : "{\"statusCode\":0,\"message\":\"成功\",\"content\":" + answer + "}").getBytes(StandardCharsets.UTF_8);
            x.sendResponseHeaders(200, body.length);
            x.getResponseBody().write(body);
            x.close();
        });
        server.start();
        // Every later request from the app goes to this server until baseUrl is changed again; the
        // port is the free one chosen at bind time.
        Constant.baseUrl = "http://localhost:" + server.getAddress().getPort() + "/";
        return server;
    }

    /** A finger drag over the view from one height to another (as parts of the view's height). */
    static void swipe(View view, float from, float to) {
        // Idling first lets pending layout and posted work finish, so the view has its size and
        // state before the gesture.
        shadowOf(Looper.getMainLooper()).idle();
        long down = SystemClock.uptimeMillis();
        // Heights are shares of the view's height; for example, with a height of 1000, from 0.9
        // and to 0.1 drag from y 900 up to y 100 at the view's horizontal middle.
        float x = view.getWidth() / 2f, fromY = view.getHeight() * from, toY = view.getHeight() * to;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, fromY, 0));
        // Ten moves 16 ms apart, then the up event at 200 ms, make the drag slow and even.
        for (int step = 1; step <= 10; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 16, MotionEvent.ACTION_MOVE, x,
                    fromY + (toY - fromY) * step / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, x, toY, 0));
    }
}
