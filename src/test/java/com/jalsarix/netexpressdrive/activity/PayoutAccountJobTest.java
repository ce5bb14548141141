package com.jalsarix.netexpressdrive.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsarix.netexpressdrive.AppTestBase;
import com.jalsarix.netexpressdrive.Constant;
import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.activity.personal.MyWalletBaseActivity;
import com.jalsarix.netexpressdrive.activity.personal.MyWalletBindCountActivity;
import com.jalsarix.netexpressdrive.activity.personal.MyWalletUpdateCountActivity;
import com.jalsarix.netexpressdrive.activity.personal.MyWalletWeiXinBindQRCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

/** The payout accounts from the wallet: Alipay and WeChat shown, unbound, bound again. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PayoutAccountJobTest extends AppTestBase {

    @Test
    public void payoutAccountsAreShownUnboundAndBoundAgain() throws Exception {
        MyWalletBaseActivity wallet = fromDrawer(openMainAs("13800000004", 22.5431, 114.0579), R.id.nav_my_wallet);
        press(wallet, R.id.ll_bind_zhifubao);
        ActivityController<MyWalletBindCountActivity> screen =
                Robolectric.buildActivity(MyWalletBindCountActivity.class, waitForStarted()).setup();
        MyWalletBindCountActivity accounts = screen.get();
        waitFor(() -> text(accounts, R.id.tvZhifubaoId).equals("chenwei@example.com"));
        assertEquals("陈伟", text(accounts, R.id.tvZhifubaoName));
        assertEquals("你还未绑定微信账号", text(accounts, R.id.tvWeixinId));

        press(accounts, R.id.btn_bind_zhifubao);
        confirm("确定解除支付宝绑定？");
        waitFor(() -> text(accounts, R.id.btn_bind_zhifubao).equals("绑定"));
        assertEquals("请输入支付宝账号", text(accounts, R.id.tvZhifubaoId));

        press(accounts, R.id.btn_bind_zhifubao);
        MyWalletUpdateCountActivity alipay = launch(waitForStarted());
        press(alipay, R.id.btnSubmit);
        assertEquals("支付宝账号不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) alipay.findViewById(R.id.etID)).setText("13800000004");
        press(alipay, R.id.btnSubmit);
        assertEquals("真实姓名不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) alipay.findViewById(R.id.etRealName)).setText("陈伟");
        press(alipay, R.id.btnSubmit);
        waitFor(alipay::isFinishing);
        screen.pause().resume();
        waitFor(() -> text(accounts, R.id.tvZhifubaoId).equals("13800000004"));

        press(accounts, R.id.btnBindWeixin);
        Intent qrIntent = waitForStarted();
        assertEquals("绑定微信", qrIntent.getStringExtra(Constant.TITLE_KEY));
        MyWalletWeiXinBindQRCodeActivity qr = launch(qrIntent);
        ImageView image = (ImageView) qr.findViewById(R.id.ImageQRweixin);
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        assertEquals(View.VISIBLE, qr.findViewById(R.id.btnSave).getVisibility());
        String scanned = QRCodeDecoder.syncDecodeQRCode(((BitmapDrawable) image.getDrawable()).getBitmap());
        assertEquals("微信绑定成功", open(scanned));

        press(qr, R.id.cb_check_nickname);
        press(qr, R.id.btnSubmit);
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        ((TextView) qr.findViewById(R.id.etReviseInfo)).setText("陈伟");
        press(qr, R.id.btnSubmit);
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        screen.pause().resume();
        waitFor(() -> text(accounts, R.id.tvWeixinId).equals("你已经绑定微信账号"));
        assertEquals("微信实名: 陈伟", text(accounts, R.id.tvWeixinRealName));
        press(accounts, R.id.btnBindWeixin);
        confirm("确定解除微信绑定？");
        waitFor(() -> text(accounts, R.id.tvWeixinId).equals("你还未绑定微信账号"));
        assertEquals("微信实名:未登记", text(accounts, R.id.tvWeixinRealName));
    }

    /** What a phone shows on opening the scanned address (WeChat scanning the binding code). */
    private static String open(String address) throws Exception {
        try (InputStream in = new URL(address).openStream()) {
            String page = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            return page.replaceAll("(?s).*<h3>(.*)</h3>.*", "$1");
        }
    }
}
