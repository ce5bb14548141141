package com.jalsarix.netexpressdrive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalsarix.netexpressdrive.AppTestBase;
import com.jalsarix.netexpressdrive.MyApplication;
import com.jalsarix.netexpressdrive.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;

/** Job: a new driver registers (form, three photos, submit) and waits for review; a rejected one resubmits. */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobTest extends AppTestBase {

    /** Each case starts from the stand-in's seed data (13800000002 rejected). */
    @Before
    public void freshBackend() {
        stopBackend();
        startBackend();
        pointAppAtBackend();
    }

    @Test
    public void newDriverRegistersAndWaitsForReview() throws Exception {
        Intent toRegister = logIn("13900000010");
        RegisterActivity register = launch(toRegister);
        // the device's located area preselects the picker
        MyApplication.province = "广东省";
        MyApplication.city = "深圳市";
        MyApplication.area = "福田区";
        press(register, R.id.tv_area);
        press(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        type(register, R.id.et_car_number, "粤b6h7k8");
        ((Spinner) register.findViewById(R.id.spn_car_brand)).setSelection(2);
        idle();
        ((Spinner) register.findViewById(R.id.spn_car_type)).setSelection(1);
        type(register, R.id.et_car_owner, "赵六");
        pickDate(register, R.id.tv_car_register_data);
        type(register, R.id.et_driver_name, "赵六");
        type(register, R.id.et_driver_id, "440305199003071236");
        pickDate(register, R.id.tv_first_get_license);
        press(register, R.id.btn_next_step);

        ShadowActivity.IntentForResult toUpload = shadowOf(register).getNextStartedActivityForResult();
        Bundle form = toUpload.intent.getBundleExtra("bundle");
        assertEquals("440304", form.getString("area"));
        assertEquals("比亚迪", form.getString("carBrand"));
        assertEquals(((com.jalsarix.netexpressdrive.bean.CarType) ((Spinner) register.findViewById(R.id.spn_car_type)).getItemAtPosition(1)).getN(),
                form.getString("carType"));
        UploadActivity upload = launch(toUpload.intent);
        submitPhotos(upload);
        Intent result = waitForStarted();
        assertEquals("firstupload", result.getStringExtra("flag"));
        assertTrue(visibleText(launch(result).getWindow().getDecorView()).contains("你的资料已经提交成功"));
        shadowOf(register).receiveResult(toUpload.intent, shadowOf(upload).getResultCode(), null);
        assertTrue(register.isFinishing());

        Intent review = logIn("13900000010");
        assertEquals(CheckResultActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("checking", review.getStringExtra("flag"));

        // the stand-in keeps the uploads: a rejection hands them back with the earlier data
        backend.setReview("13900000010", "2", "车辆照片不清晰");
        Intent rejected = logIn("13900000010");
        String photo = new org.json.JSONObject(rejected.getStringExtra("contentJson")).getString("carPhoto");
        try (InputStream in = new URL(backend.baseUrl() + photo).openStream()) {
            assertTrue(in.read() >= 0);
        }
    }

    @Test
    public void rejectedDriverResubmits() {
        Intent rejected = logIn("13800000002");
        CheckResultActivity result = launch(rejected);
        press(result, R.id.btn_goto_register);
        RegisterActivity register = launch(waitForStarted());
        assertEquals("粤B20002", ((TextView) register.findViewById(R.id.et_car_number)).getText().toString());
        assertEquals("李强", ((TextView) register.findViewById(R.id.et_driver_name)).getText().toString());
        press(register, R.id.btn_next_step);

        ShadowActivity.IntentForResult toUpload = shadowOf(register).getNextStartedActivityForResult();
        assertEquals("registerAgain", toUpload.intent.getBundleExtra("bundle").getString("flag"));
        submitPhotos(launch(toUpload.intent));
        assertEquals("firstupload", waitForStarted().getStringExtra("flag"));

        assertEquals("checking", logIn("13800000002").getStringExtra("flag"));
    }

    @Test
    public void registrationRefusesIncompleteOrWrongData() {
        RegisterActivity register = launch(intent(RegisterActivity.class)
                .putExtra("mobileNumber", "13900000011").putExtra("flag", "register"));
        press(register, R.id.btn_next_step);
        assertEquals("请先选择城市", ShadowToast.getTextOfLatestToast());
        press(register, R.id.tv_area);
        press(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        type(register, R.id.et_car_number, "粤BI2345");
        press(register, R.id.btn_next_step);
        assertEquals("请输入正确的车牌号", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_car_number, "粤B12345");
        type(register, R.id.et_car_owner, "赵六");
        pickDate(register, R.id.tv_car_register_data);
        type(register, R.id.et_driver_name, "赵六");
        type(register, R.id.et_driver_id, "440305199003071235");
        press(register, R.id.btn_next_step);
        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_driver_id, "440305199003071236");
        press(register, R.id.btn_next_step);
        assertEquals("请选择初次领取驾照日期", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(register).getNextStartedActivityForResult());

        // the upload screen takes no submission before all three photos are in
        pickDate(register, R.id.tv_first_get_license);
        press(register, R.id.btn_next_step);
        UploadActivity upload = launch(shadowOf(register).getNextStartedActivity());
        press(upload, R.id.btn_ok);
        assertEquals("请先选择驾驶证正面照", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(upload).getNextStartedActivity());
    }

    @Test
    public void resubmissionKeepsTheEarlierAreaWithoutReopeningThePicker() throws Exception {
        RegisterActivity register = openResubmission("13800000002");
        assertEquals("广东省 深圳市 南山区", ((TextView) register.findViewById(R.id.tv_area)).getText().toString());
        resubmit(register);
        backend.setReview("13800000002", "2", "车辆照片不清晰");
        assertEquals("440305", new org.json.JSONObject(logIn("13800000002").getStringExtra("contentJson")).getString("areaId"));
    }

    @Test
    public void resubmissionKeepsTheEarlierCarBrandAndModel() {
        RegisterActivity register = openResubmission("13800000002");
        assertEquals("丰田", selected(register, R.id.spn_car_brand));
        ((Spinner) register.findViewById(R.id.spn_car_type)).setSelection(1);
        resubmit(register);
        backend.setReview("13800000002", "2", "车辆照片不清晰");
        RegisterActivity again = openResubmission("13800000002");
        assertEquals("丰田", selected(again, R.id.spn_car_brand));
        assertEquals("雅力士(停售)", selected(again, R.id.spn_car_type));
    }

    /** A rejected driver logs in and goes from the result screen to the form. */
    private static RegisterActivity openResubmission(String phone) {
        CheckResultActivity result = launch(logIn(phone));
        press(result, R.id.btn_goto_register);
        RegisterActivity register = launch(waitForStarted());
        idle();
        return register;
    }

    private static void resubmit(RegisterActivity register) {
        idle();
        press(register, R.id.btn_next_step);
        submitPhotos(launch(shadowOf(register).getNextStartedActivityForResult().intent));
        assertEquals("firstupload", waitForStarted().getStringExtra("flag"));
    }

    private static String selected(Activity screen, int spinner) {
        return ((TextView) ((Spinner) screen.findViewById(spinner)).getSelectedView()).getText().toString();
    }

    /** Picks each photo from the album (the system's answer carries a content URI), waits for its upload, then submits. */
    private static void submitPhotos(UploadActivity upload) {
        int[][] photos = {{R.id.iv_driver_license_click, R.id.iv_driver_license}, {R.id.iv_car_license_click, R.id.iv_car_license},
                {R.id.iv_car_photo_click, R.id.iv_car_photo}};
        for (int[] photo : photos) {
            View overlay = upload.findViewById(photo[0]);
            pickFromAlbum(upload, photo[0]);
            waitFor(() -> overlay.getVisibility() == View.GONE);
        }
        while (shadowOf(upload).getNextStartedActivity() != null) {
            // the album picks are not the submission's answer
        }
        press(upload, R.id.btn_ok);
    }

    private static void pickDate(Activity screen, int id) {
        press(screen, id);
        press(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertTrue(((TextView) screen.findViewById(id)).getText().toString().matches("\\d{4}-\\d{2}-\\d{2}"));
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }
}
