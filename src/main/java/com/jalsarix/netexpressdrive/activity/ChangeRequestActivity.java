/*
 * Shows the base server address held in the static Constant.baseUrl and lets the user replace it.
 * onCreate shows the current address and fills tvAddress2 to tvAddress4 with three preset
 * addresses from Constant. Tapping a preset copies its text into the edit box, and the change
 * button writes the box's text into Constant.baseUrl and closes the screen. Because baseUrl is a
 * static field, any code that reads it afterwards in the same process sees the new value.
 */
package com.jalsarix.netexpressdrive.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalsarix.netexpressdrive.Constant;
import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.base.BaseActivity;

import jalsarix.com.elecatlibrary.utils.ToolBarUtil;

import steed.framework.android.util.ToastUtil;

public class ChangeRequestActivity extends BaseActivity {


    @BindView(R.id.tv_requestAddress)
    TextView tvRequestAddress;
    @BindView(R.id.et_changeRequestAddress)
    EditText etChangeRequestAddress;

    @BindView(R.id.tv_address1)
    TextView tvAddress1;
    @BindView(R.id.tv_address2)
    TextView tvAddress2;
    @BindView(R.id.tv_address3)
    TextView tvAddress3;
    @BindView(R.id.tv_address4)
    TextView tvAddress4;
    @BindView(R.id.btn_changeRequestAddress)
    Button btnChangeRequestAddress;
    @BindView(R.id.btn_dataClean)
    Button btnDataClean;

    @BindView(R.id.menu_front)
    ImageButton menuFront;        //返回键的按钮
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_request);
        ButterKnife.bind(this);

        //初始化toolbar
        ToolBarUtil.initToolbarLeftSystem(this, "司机端切换环境", R.mipmap.icon_back);

        // Set only once, in onCreate. A change applied from this screen shows here only when the
        // screen is opened again.
        tvRequestAddress.setText("当前环境:"+Constant.baseUrl);

        tvAddress2.setText(Constant.testUrlHttps);
        tvAddress3.setText(Constant.productionUrl);
        tvAddress4.setText(Constant.productionUrlHttps);


    }



    @OnClick({R.id.tv_address1, R.id.tv_address2, R.id.tv_address3, R.id.tv_address4, R.id.btn_changeRequestAddress, R.id.btn_dataClean, R.id.menu_front, R.id.btn_checktoast})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_address1:
                // tvAddress1 is not given text in onCreate, so this copies whatever text it has
                // from the layout.
                etChangeRequestAddress.setText(tvAddress1.getText().toString());
                break;
            case R.id.tv_address2:
                etChangeRequestAddress.setText(tvAddress2.getText().toString());
                break;
            case R.id.tv_address3:
                etChangeRequestAddress.setText(tvAddress3.getText().toString());
                break;
            case R.id.tv_address4:
                etChangeRequestAddress.setText(tvAddress4.getText().toString());
                break;
            case R.id.btn_changeRequestAddress:
                // Whatever the box holds, typed or copied from a preset, becomes the new base
                // address before the screen closes.
                Constant.baseUrl = etChangeRequestAddress.getText().toString();
                finish();
                break;
            case R.id.btn_dataClean:
                break;
            case R.id.menu_front:
                finish();
                break;
            case R.id.btn_checktoast:
                ToastUtil.shortToast(ChangeRequestActivity.this, "测试弹出提示");
                break;
        }
    }
}
