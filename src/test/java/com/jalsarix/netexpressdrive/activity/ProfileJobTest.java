package com.jalsarix.netexpressdrive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jalsarix.netexpressdrive.AppTestBase;
import com.jalsarix.netexpressdrive.Constant;
import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.activity.personal.PersonalInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import steed.framework.android.core.ContextUtil;

/** Job: the driver's profile (个人资料) from the drawer's photo: sex, birthday, avatar and the payout account. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest extends AppTestBase {
    @Test
    public void profileIsShownAndChanged() throws Exception {
        MainActivity main = openMainAs("13800000004", 22.5431, 114.0579);
        View header = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
        waitFor(() -> text(header, R.id.tv_driver_name).equals("陈伟"));
        assertEquals("4.9", text(header, R.id.tv_driver_grade));
        assertEquals(backend.baseUrl() + "express/img/photo4.png", avatar());

        press(header.findViewById(R.id.iv_driver_photo));
        ShadowActivity.IntentForResult toProfile = shadowOf(main).getNextStartedActivityForResult();
        PersonalInfoActivity profile = launch(toProfile.intent);
        waitFor(() -> text(profile, R.id.tv_driver_number).length() > 0);
        assertEquals("陈伟\n男\n1985-12-12\n13800000004\nchenwei@example.com\n陈伟\n",
                text(profile, R.id.tv_driver_name) + "\n" + text(profile, R.id.tv_driver_sex) + "\n" + text(profile, R.id.tv_driver_birth)
                        + "\n" + text(profile, R.id.tv_driver_number) + "\n" + text(profile, R.id.tv_alipay_acount) + "\n"
                        + text(profile, R.id.tv_alipay_name) + "\n");

        press(profile.findViewById(R.id.ll_driver_sex));
        pick(1);
        waitFor(() -> ShadowToast.showedToast("修改成功"));
        press(profile.findViewById(R.id.ll_driver_birth));
        pick(1986 - 1940, 4, 6);
        waitFor(() -> ShadowToast.showedToast("出生日期修改成功"));
        assertEquals("1986-05-07", text(profile, R.id.tv_driver_birth));

        // a new avatar from the album
        pickFromAlbum(profile, R.id.iv_driver_photo);
        waitFor(() -> ShadowToast.showedToast("头像上传成功"));

        // the payout account through the edit screen; an empty one is refused there
        press(profile.findViewById(R.id.ll_alipay_acount));
        ShadowActivity.IntentForResult toRevise = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals("支付宝账号", toRevise.intent.getStringExtra(Constant.TITLE_KEY));
        BaseReviseActivity revise = launch(toRevise.intent);
        ((TextView) revise.findViewById(R.id.etReviseInfo)).setText("  ");
        press(revise.findViewById(R.id.btnSubmit));
        assertEquals("信息不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(revise.isFinishing());
        ((TextView) revise.findViewById(R.id.etReviseInfo)).setText("cw1985@example.com");
        press(revise.findViewById(R.id.btnSubmit));
        waitFor(revise::isFinishing);
        assertEquals(101, shadowOf(revise).getResultCode());

        // what the backend now holds, as the screen shows it when opened again
        PersonalInfoActivity again = launch(toProfile.intent);
        waitFor(() -> text(again, R.id.tv_alipay_acount).equals("cw1985@example.com"));
        assertEquals("女", text(again, R.id.tv_driver_sex));
        assertEquals("1986-05-07", text(again, R.id.tv_driver_birth));

        // back on the main screen the drawer reloads the driver's name and the new avatar
        assertTrue(avatar().contains("upload/"));
        ContextUtil.setAppInfoStringSp("D10004" + Constant.HUANXIN_LOGO, "");
        shadowOf(main).receiveResult(toProfile.intent, Activity.RESULT_CANCELED, null);
        waitFor(() -> avatar().contains("upload/"));
        assertEquals("陈伟", text(header, R.id.tv_driver_name));
        try (InputStream in = new URL(avatar()).openStream()) {
            assertTrue(in.read() >= 0);
        }
    }

    /** The avatar address the main screen loads into the drawer (it keeps it for the chat's avatar). */
    private static String avatar() {
        return ContextUtil.getAppInfoStringSp("D10004" + Constant.HUANXIN_LOGO);
    }

    /** In the picker dialog now shown: taps the given row of each column, then 确定. */
    private static void pick(int... rows) {
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<ListView> columns = new ArrayList<>();
        collect(dialog, columns);
        for (int i = 0; i < rows.length; i++) {
            columns.get(i).performItemClick(null, rows[i], rows[i]);
        }
        press(find(dialog, "确定"));
    }

    private static void collect(View view, List<ListView> into) {
        if (view instanceof ListView) {
            into.add((ListView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    private static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }
}
