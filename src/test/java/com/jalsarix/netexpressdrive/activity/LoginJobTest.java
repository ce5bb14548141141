/*
 * Exercises LoginActivity: where each review state sends a driver after login, registration for an
 * unknown number with an invite code, filling in the SMS code from an incoming message, and the
 * input checks that refuse a login. Each phone number picks a different driver record in the
 * backend stub. An arriving SMS is simulated by broadcasting SMS_RECEIVED with a PDU that
 * deliverPdu builds, and the app's receiver parses it as it would on a device.
 */
package com.jalsarix.netexpressdrive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Telephony;
import android.widget.Button;
import android.widget.EditText;

import com.jalsarix.netexpressdrive.AppTestBase;
import com.jalsarix.netexpressdrive.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

/** Job: a driver logs in with phone and SMS code and lands where their review state says. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest extends AppTestBase {

    @Test
    public void logInRoutesByReviewState() {
        // logIn gives the intent the login screen started. The numbers ending 4, 3, 1 and 2 give
        // approved, first-time, under-review and rejected.
        Intent approved = logIn("13800000004");
        assertEquals(MainActivity.class.getName(), approved.getComponent().getClassName());
        assertEquals("1", approved.getStringExtra("role"));
        assertEquals("loginPage", approved.getStringExtra("from"));

        Intent firstTime = logIn("13800000003");
        assertEquals(CheckedActivity.class.getName(), firstTime.getComponent().getClassName());
        // CheckedActivity gets the driver's car and name from the login answer, in a Bundle under
        // "bundle".
        Bundle car = firstTime.getBundleExtra("bundle");
        assertEquals("粤B30003", car.getString("driverCarCode"));
        assertEquals("王芳", car.getString("name"));

        Intent review = logIn("13800000001");
        assertEquals(CheckResultActivity.class.getName(), review.getComponent().getClassName());
        // The review state shows only in the screen's text, so the intent is launched and its
        // views are read.
        assertTrue(visibleText(launch(review).getWindow().getDecorView()).contains("信息审核中"));

        Intent rejected = logIn("13800000002");
        // A rejected driver is told apart by flag=uncheck, and the screen shows the reason the
        // server gave.
        assertEquals("uncheck", rejected.getStringExtra("flag"));
        String shown = visibleText(launch(rejected).getWindow().getDecorView());
        assertTrue(shown, shown.contains("审核不通过的原因：驾驶证照片不清晰，请重新上传"));
    }

    @Test
    public void unknownNumberGoesToRegistrationWithTheInvite() {
        LoginActivity login = launch(intent(LoginActivity.class));
        // The invite-code field is hidden until its row is pressed.
        press(login.findViewById(R.id.ll_invite_code));
        ((EditText) login.findViewById(R.id.et_invite_code)).setText("d10004");
        Intent next = logIn(login, "13900000009");
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13900000009", next.getStringExtra("mobileNumber"));
        assertEquals("register", next.getStringExtra("flag"));
        // The code typed as d10004 arrives upper-cased, and the stub answers with both the inviter
        // id and the invite-code id.
        assertEquals("D10004", next.getStringExtra("inviteId"));
        assertEquals("IC10004", next.getStringExtra("inviteCodeId"));
    }

    @Test
    public void smsWithTheCodeFillsItIn() {
        LoginActivity login = launch(intent(LoginActivity.class));
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000004");
        press(login.findViewById(R.id.tv_send_code));
        // The send button becomes unclickable once the request has gone out, so waiting on it
        // ensures the stub holds a code.
        waitFor(() -> !login.findViewById(R.id.tv_send_code).isClickable());
        String code = backend.smsCode("13800000004");

        // A message without a code must leave the field empty.
        receiveSms("【顺丰】您的快递123456已签收");
        assertEquals("", ((EditText) login.findViewById(R.id.et_code)).getText().toString());
        receiveSms("【互联速递】您的登录验证码为" + code + "，验证码两小时有效。");
        assertEquals(code, ((EditText) login.findViewById(R.id.et_code)).getText().toString());
        // A complete code also enables the login button.
        assertTrue(login.findViewById(R.id.btn_login).isClickable());
    }

    @Test
    public void loginRefusesEmptyPhoneAndWrongCode() {
        LoginActivity login = launch(intent(LoginActivity.class));
        press(login.findViewById(R.id.tv_send_code));
        // Checked in order: an empty number first, then a number of the wrong length.
        assertEquals("电话号码不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_phone)).setText("12345");
        press(login.findViewById(R.id.tv_send_code));
        assertEquals("请输入正确的电话号码", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000004");
        press(login.findViewById(R.id.tv_send_code));
        waitFor(() -> !login.findViewById(R.id.tv_send_code).isClickable());
        Button btnLogin = (Button) login.findViewById(R.id.btn_login);
        ((EditText) login.findViewById(R.id.et_code)).setText("12345");
        // Five digits are too few, so the login button stays disabled.
        assertFalse(btnLogin.isClickable());
        // Picks a six-digit code that is sure to differ from the real one.
        String wrong = backend.smsCode("13800000004").equals("000000") ? "111111" : "000000";
        ((EditText) login.findViewById(R.id.et_code)).setText(wrong);
        press(btnLogin);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code starts no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Sends text as an SMS from a fixed sender, then idles the main looper so the receiver has
     * handled it before the caller reads the field.
     */
    private static void receiveSms(String text) {
        Intent sms = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        // One PDU per message part. The single part here limits the text to what one PDU holds.
        sms.putExtra("pdus", new Object[]{deliverPdu("10690000", text)});
        RuntimeEnvironment.getApplication().sendBroadcast(sms);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** A GSM SMS-DELIVER PDU (UCS-2 text) as the radio hands it to SMS_RECEIVED. */
    private static byte[] deliverPdu(String from, String text) {
        java.io.ByteArrayOutputStream pdu = new java.io.ByteArrayOutputStream();
        pdu.write(0x00);                  // no SMSC
        pdu.write(0x04);                  // SMS-DELIVER
        // The address length counts digits, not bytes: 8 for 10690000.
        pdu.write(from.length());
        pdu.write(0x81);                  // unknown numbering, ISDN
        // An odd-length number gets an F filler so the digits pair into whole bytes.
        String digits = from.length() % 2 == 0 ? from : from + "F";
        for (int i = 0; i < digits.length(); i += 2) {
            // Semi-octets: each byte puts the later digit in its high nibble, so "10" becomes 0x01
            // and "69" becomes 0x96.
            pdu.write(Character.digit(digits.charAt(i + 1), 16) << 4 | Character.digit(digits.charAt(i), 16));
        }
        pdu.write(0x00);                  // protocol id
        pdu.write(0x08);                  // UCS-2
        for (int b : new int[]{0x62, 0x21, 0x21, 0x21, 0x00, 0x00, 0x23}) {
            pdu.write(b);                 // time stamp
        }
        // UTF-16BE matches the UCS-2 coding declared above, and each character of these texts
        // takes two bytes.
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        // The user-data length is a byte count written as one byte, so the body must stay within
        // 255 bytes, about 127 characters.
        pdu.write(body.length);
        pdu.write(body, 0, body.length);
        return pdu.toByteArray();
    }
}
