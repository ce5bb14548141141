/*
 * Exercises the driver's car list and the add-car form against the test backend, logged in as
 * driver 13800000004 through the main screen's drawer. Rows are read back by asking the list's
 * adapter for fresh views, and plates and row build on rows. confirm, takePhoto and pickPhoto tap
 * a control and answer the dialog or camera and album intent it raises. The three cases cover the
 * list's whole cycle, the order of the form's checks, and a reload after the base URL points at a
 * port nothing answers.
 */
package com.jalsarix.netexpressdrive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalsarix.netexpressdrive.AppTestBase;
import com.jalsarix.netexpressdrive.Constant;
import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.activity.personal.MyCarActivity;
import com.jalsarix.netexpressdrive.activity.personal.MyCarAddCarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/** Job: the driver's cars (我的车辆): listed with their review state, one added, set current, one deleted. */
@RunWith(RobolectricTestRunner.class)
public class CarJobTest extends AppTestBase {
    @Test
    public void carsAreListedAddedSetCurrentAndDeleted() throws Exception {
        MyCarActivity cars = openMyCars();
        // A row reads plate, brand(colour), then review state; the current car shows 当前车辆 and has
        // no delete label.
        assertEquals("粤B40004\n五菱(银色)\n当前车辆\n", visibleText(row(cars, "粤B40004")));
        assertEquals("粤B40005\n大众(白色)\n该车辆正在审核中\n删除\n", visibleText(row(cars, "粤B40005")));
        assertEquals("粤B40006\n丰田(黑色)\n该车辆没有审核通过\n删除\n", visibleText(row(cars, "粤B40006")));

        // a car under review can't be the current one
        confirm(row(cars, "粤B40005").findViewById(R.id.iv_car_photo), "确定使用此车辆？");
        // The tap only asks the server, and the refusal arrives later as a toast, so the test
        // polls for it instead of asserting at once.
        waitFor(() -> ShadowToast.showedToast("该车辆未通过审核，不能设为当前车辆"));

        // the rejected car is deleted
        confirm(row(cars, "粤B40006").findViewById(R.id.btn_delete), "确定删除此车辆？");
        // The row goes only after the list reloads, so the plates are polled until just the two
        // remaining cars are listed.
        waitFor(() -> plates(cars).toString().equals("[粤B40004, 粤B40005]"));
        assertTrue(ShadowToast.showedToast("车辆已删除"));

        // a new car with its two photos; brand and model come from the brand list
        press(cars, R.id.tv_add_car);
        // The add screen is started for a result, and the request is kept so that its result can
        // be delivered to the list later.
        ShadowActivity.IntentForResult toAdd = shadowOf(cars).getNextStartedActivityForResult();
        MyCarAddCarActivity add = launch(toAdd.intent);
        press(add, R.id.tv_area);
        // Accepting the area picker without changing it gives 广东省 深圳市 福田区.
        press(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("广东省 深圳市 福田区", ((TextView) add.findViewById(R.id.tv_area)).getText().toString());
        ((TextView) add.findViewById(R.id.et_car_number)).setText("粤B4K321");
        ((Spinner) add.findViewById(R.id.spn_car_brand)).setSelection(2);
        // Lets the brand selection be handled before a model is picked from the second spinner.
        idle();
        ((Spinner) add.findViewById(R.id.spn_car_type)).setSelection(1);
        ((TextView) add.findViewById(R.id.et_car_owner)).setText("陈伟");
        press(add, R.id.tv_car_register_data);
        // Confirms the date picker's preset date, finding its button by the text 确定.
        press(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        takePhoto(add, R.id.iv_car_photo_click);
        pickPhoto(add, R.id.iv_car_license_photo_click);
        press(add, R.id.btn_submit);
        waitFor(add::isFinishing);
        assertTrue(ShadowToast.showedToast("车辆已提交，请等待审核"));
        // The result is RESULT_CANCELED with no data, yet the list still reloads on it and goes on
        // to show the new car.
        shadowOf(cars).receiveResult(toAdd.intent, Activity.RESULT_CANCELED, null);
        waitFor(() -> plates(cars).contains("粤B4K321"));
        // The colour is whatever the colour spinner held untouched, so it is read back from the
        // form rather than fixed here.
        assertEquals("粤B4K321\n比亚迪(" + ((Spinner) add.findViewById(R.id.spn_car_color)).getSelectedItem() + ")\n该车辆正在审核中\n删除\n",
                visibleText(row(cars, "粤B4K321")));

        // once the new car passes review it becomes the current one, and the old one can go
        backend.setReview("13800000004", "1", "");
        confirm(row(cars, "粤B4K321").findViewById(R.id.iv_car_photo), "确定使用此车辆？");
        // The current row drops its delete label, which is how the wait tells that the new car
        // became current.
        waitFor(() -> plates(cars).contains("粤B4K321") && row(cars, "粤B4K321").findViewById(R.id.btn_delete) == null);
        assertTrue(ShadowToast.showedToast("已设为当前车辆"));
        confirm(row(cars, "粤B40004").findViewById(R.id.btn_delete), "确定删除此车辆？");
        // With 粤B4K321 now current, the former current car 粤B40004 can be deleted, which leaves
        // two plates.
        waitFor(() -> plates(cars).toString().equals("[粤B40005, 粤B4K321]"));
    }

    @Test
    public void addingACarRefusesMissingData() {
        MyCarActivity cars = openMyCars();
        press(cars, R.id.tv_add_car);
        MyCarAddCarActivity add = launch(shadowOf(cars).getNextStartedActivityForResult().intent);
        press(add, R.id.btn_submit);
        // The form checks its fields in a fixed order: licence photo, car photo, city, plate,
        // owner, then registration date. Each submit below fills one more field to reach the next
        // message.
        assertEquals("行驶证照片不能为空", ShadowToast.getTextOfLatestToast());
        pickPhoto(add, R.id.iv_car_license_photo_click);
        press(add, R.id.btn_submit);
        assertEquals("车辆照片不能为空", ShadowToast.getTextOfLatestToast());
        pickPhoto(add, R.id.iv_car_photo_click);
        press(add, R.id.btn_submit);
        assertEquals("请先选择城市", ShadowToast.getTextOfLatestToast());
        press(add, R.id.tv_area);
        press(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        ((TextView) add.findViewById(R.id.et_car_number)).setText("粤B4I321");
        press(add, R.id.btn_submit);
        assertEquals("请输入正确的车牌号", ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.et_car_number)).setText("粤B4K321");
        press(add, R.id.btn_submit);
        assertEquals("车辆所有人不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.et_car_owner)).setText("陈伟");
        press(add, R.id.btn_submit);
        assertEquals("请选择车辆注册日期", ShadowToast.getTextOfLatestToast());
        // No submit got past the checks, so the form stays open.
        assertFalse(add.isFinishing());
    }

    @Test
    public void carListShowsNoCarsAfterAReloadThatCannotConnect() {
        MyCarActivity cars = openMyCars();
        // The ListView inside the pull-to-refresh wrapper, which holds the rows.
        ListView list = ((PullToRefreshListView) cars.findViewById(R.id.lv_my_car)).getRefreshableView();
        waitFor(() -> visibleText(list).contains("粤B"));
        press(cars, R.id.tv_add_car);
        ShadowActivity.IntentForResult toAdd = shadowOf(cars).getNextStartedActivityForResult();
        // Nothing accepts connections on port 1 of the loopback address, so the reload that the
        // result below triggers cannot connect.
        Constant.baseUrl = "http://127.0.0.1:1/";
        shadowOf(cars).receiveResult(toAdd.intent, Activity.RESULT_CANCELED, null);
        // A reload that cannot connect empties the list rather than keeping the earlier rows.
        waitFor(() -> !visibleText(list).contains("粤B"));
    }

    /** Logged in as the driver with three cars, 我的车辆 from the main screen's drawer. */
    private static MyCarActivity openMyCars() {
        MainActivity main = openMainAs("13800000004", 22.5431, 114.0579);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_my_car, 0);
        MyCarActivity cars = launch(waitForStarted());
        // Waits for the first load so that callers start with rows present.
        waitFor(() -> !plates(cars).isEmpty());
        return cars;
    }

    /** The car rows as the list's adapter draws them. */
    private static List<View> rows(MyCarActivity cars) {
        ListView list = ((PullToRefreshListView) cars.findViewById(R.id.lv_my_car)).getRefreshableView();
        // The pull-to-refresh list may wrap its adapter for header views; unwrapping keeps row
        // positions equal to car positions.
        ListAdapter adapter = list.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes the adapter build a new row on each call, so these views
            // are drawn copies and not the ones on screen.
            rows.add(adapter.getView(i, null, list));
        }
        return rows;
    }

    private static List<String> plates(MyCarActivity cars) {
        List<String> plates = new ArrayList<>();
        for (View row : rows(cars)) {
            plates.add(((TextView) row.findViewById(R.id.tv_car_number)).getText().toString());
        }
        return plates;
    }

    private static View row(MyCarActivity cars, String plate) {
        for (View row : rows(cars)) {
            if (((TextView) row.findViewById(R.id.tv_car_number)).getText().toString().equals(plate)) {
                return row;
            }
        }
        // An unknown plate fails the test with its plate in the message, instead of a later
        // NullPointerException.
        throw new AssertionError("no car " + plate);
    }

    /** Taps the view and confirms the prompt it asks. */
    private static void confirm(View view, String prompt) {
        press(view);
        confirm(prompt);
    }

    /** Takes a photo with the camera: the camera app writes it into the URI it is handed and answers with no data. */
    private static void takePhoto(MyCarAddCarActivity add, int overlay) throws Exception {
        // With the permission granted in advance, the tap goes straight to the source dialog and
        // no permission request comes first.
        shadowOf(add.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        press(add, overlay);
        // Item 0 of the source dialog starts the image capture checked below.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
        ShadowActivity.IntentForResult capture = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        // Writes the PNG bytes into the URI the capture intent asked for, as a camera app would,
        // before answering.
        try (OutputStream out = add.getContentResolver().openOutputStream(output)) {
            out.write(PNG);
        }
        // A null data intent means the form must read the picture from the EXTRA_OUTPUT URI it
        // gave out.
        shadowOf(add).receiveResult(capture.intent, Activity.RESULT_OK, null);
        // The photo is taken once the tap overlay is hidden and the latest dialog has closed.
        waitFor(() -> add.findViewById(overlay).getVisibility() == View.GONE && ShadowDialog.getLatestDialog().isShowing() == false);
    }

    /** Picks a photo from the album: the system answers with a content URI of the picture. */
    private static void pickPhoto(MyCarAddCarActivity add, int overlay) {
        pickFromAlbum(add, overlay);
        waitFor(() -> add.findViewById(overlay).getVisibility() == View.GONE && ShadowDialog.getLatestDialog().isShowing() == false);
    }
}
