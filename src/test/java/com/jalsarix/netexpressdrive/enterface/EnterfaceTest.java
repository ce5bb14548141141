/*
 * Starts a JDK HttpServer on a free loopback port before each test, points Constant.baseUrl at it,
 * and lets each test set the reply body in answer. Requests go through Enterface.doRequest with a
 * recording Screen handler; the server thread stores the path and body it received.
 * waitUntilFinished pumps the main looper until the handler's onFinish has run. The tests cover a
 * success reply, a statusCode 10 reply that relaunches MainActivity, an empty body and a refused
 * connection. Constant.baseUrl is static and overwritten per test, so it must be set before a
 * request is built.
 */
package com.jalsarix.netexpressdrive.enterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.jalsarix.netexpressdrive.Constant;
import com.jalsarix.netexpressdrive.activity.MainActivity;
import com.jalsarix.netexpressdrive.base.BaseActivity;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import steed.framework.android.core.ActivityStack;
import steed.framework.android.core.ContextUtil;

/** A request made the way the screens make it (Enterface + JsonClientHandler2) against a local HTTP endpoint. */
@RunWith(RobolectricTestRunner.class)
public class EnterfaceTest {
    private HttpServer server;
    /**
     * Written by the test thread and read by the server thread, hence volatile; an empty string
     * means a reply with no body.
     */
    private volatile String answer = "";
    /**
     * Set on the server thread and read by the test only after waitUntilFinished has seen
     * onFinish.
     */
    private volatile String requestPath;
    private volatile String requestBody;

    /** Records what the screen's handler receives. */
    private static class Screen extends JsonClientHandler2 {
        String message;
        String content;
        /**
         * Boxed so null means onFailureConnected was never called, distinct from a call with
         * false.
         */
        Boolean connectedFailure;
        boolean finished;

        @Override
        public void onInterfaceSuccess(String message, String conent) {
            this.message = message;
            this.content = conent;
        }

        @Override
        public void onFailureConnected(Boolean b) {
            connectedFailure = b;
        }

        @Override
        public void onFinish() {
            // finished is set last, after the base onFinish, so waitUntilFinished returns only
            // once the base steps are done.
            super.onFinish();
            finished = true;
        }
    }

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, read back below with getAddress().getPort().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                requestPath = exchange.getRequestURI().getPath();
                requestBody = read(exchange.getRequestBody());
                byte[] body = answer.getBytes(StandardCharsets.UTF_8);
                // A length of -1 tells HttpServer no body follows; 0 would mean a chunked body of
                // unknown length.
                exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        // With the trailing slash, prefix "/client/driver/" and action "myTrips.act" produce the
        // path "/client/driver/myTrips.act" checked below.
        Constant.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void statusCodeZeroReachesTheScreenWithMessageAndContent() {
        // Stored where the request reads it; the body check below expects the field
        // userToken=tk-7.
        ContextUtil.setAppInfoStringSp("token", "tk-7");
        answer = "{\"statusCode\":0,\"message\":\"成功\",\"content\":{\"beginTime\":\"2026-12-12 08:00\"}}";
        Screen screen = new Screen();

        new Enterface("myTrips.act", "/client/driver/").doRequest(screen);
        waitUntilFinished(screen);

        assertEquals("/client/driver/myTrips.act", requestPath);
        assertTrue(requestBody, requestBody.contains("userToken=tk-7"));
        assertEquals("成功", screen.message);
        // content reaches the handler as the raw JSON text of the content object, not a parsed
        // value.
        assertEquals("{\"beginTime\":\"2026-12-12 08:00\"}", screen.content);
    }

    @Test
    public void statusCodeTenRelaunchesTheMainActivityForLogin() {
        // A created and started BaseActivity is the current screen from which the relaunch intent
        // is read.
        Activity current = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // MainActivity is built but not set up; the relaunch intent is expected to name this
        // class.
        ActivityStack.setTagetActivity(Robolectric.buildActivity(MainActivity.class).get());
        answer = "{\"statusCode\":10,\"message\":\"用户过期\"}";
        Screen screen = new Screen();

        // The second argument true makes a loading dialog show, checked right after and again once
        // the request ends.
        new Enterface("updateLocation.act", "/client/location/").doRequest(screen, true);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        waitUntilFinished(screen);

        Intent relaunch = shadowOf(current).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), relaunch.getComponent().getClassName());
        assertEquals("reLogin", relaunch.getStringExtra("exit"));
        // A statusCode of 10 never reaches onInterfaceSuccess.
        assertNull(screen.message);
        assertFalse(loading.isShowing());
    }

    @Test
    public void emptyBodyOnlyToastsThatTheDataIsEmpty() {
        answer = "";
        Screen screen = new Screen();

        new Enterface("getAdvertising.act", "/client/common/").doRequest(screen);
        waitUntilFinished(screen);

        // An empty body is reported by toast only; neither handler callback runs.
        assertEquals("数据异常，返回数据为空！", ShadowToast.getTextOfLatestToast());
        assertNull(screen.message);
        assertNull(screen.connectedFailure);
    }

    @Test
    public void refusedConnectionReportsConnectFailure() throws IOException {
        // Binds to a free port and closes it at once, leaving a port with nothing listening, so
        // the connection is refused.
        ServerSocket socket = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
        int closedPort = socket.getLocalPort();
        socket.close();
        Constant.baseUrl = "http://127.0.0.1:" + closedPort + "/";
        Screen screen = new Screen();

        new Enterface("myWallet.act", "/client/driver/center/").doRequest(screen);
        waitUntilFinished(screen);

        // A refused connection arrives as Boolean.FALSE, not null.
        assertEquals(Boolean.FALSE, screen.connectedFailure);
        assertNull(screen.message);
    }

    /** loopj answers on the main looper: run it until the request has finished (loopj retries a refused connection for some seconds). */
    private static void waitUntilFinished(Screen screen) {
        // The deadline turns a lost callback into a failed test instead of a hang.
        long end = System.currentTimeMillis() + 30000;
        while (!screen.finished) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer within 30 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The short sleep gives the HTTP worker thread time between drains of the looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // read returns -1 at end of stream, which ends the loop.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
