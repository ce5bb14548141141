/*
 * Developer screen for switching the server base address and faking the version code. onCreate
 * inflates the layout, binds the views, sets up the toolbar and fills the labels from Constant and
 * VersionUtil. onClick then copies a preset address into the edit box, writes the edit box into
 * the static Constant.baseUrl, or stores a test version code. Every exit (back key, toolbar icon,
 * or the go button to LoginActivity) finishes this screen with the same transition animation.
 */
package com.jalsarix.netexpressdrive.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalsarix.netexpressdrive.Constant;
import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.base.BaseActivity;
import com.jalsarix.netexpressdrive.utils.VersionUtil;

import jalsarix.com.elecatlibrary.utils.ToolBarUtil;

import steed.framework.android.core.ContextUtil;
import steed.framework.android.widget.ClearEditText;

public class EnvActivity extends BaseActivity {
    /**
     * The fields are package-visible rather than private because the binder in this package
     * assigns them directly.
     */
    @BindView(R.id.menu_front)
    ImageButton menuFront;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.menu_right)
    ImageButton menuRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvCurrentEnv)
    TextView tvCurrentEnv;
    @BindView(R.id.et_changeRequestAddress)
    ClearEditText etChangeRequestAddress;
    @BindView(R.id.tvAddress1)
    TextView tvAddress1;
    @BindView(R.id.tvAddress2)
    TextView tvAddress2;
    @BindView(R.id.tvAddress3)
    TextView tvAddress3;
    @BindView(R.id.tvAddress4)
    TextView tvAddress4;
    @BindView(R.id.tvAddress5)
    TextView tvAddress5;
    @BindView(R.id.benSelect)
    Button benSelect;
    @BindView(R.id.btnGo)
    Button btnGo;
    @BindView(R.id.tvCurrentVersionCode)
    TextView tvCurrentVersionCode;
    @BindView(R.id.etTestVc)
    EditText etTestVc;
    @BindView(R.id.btnReviceVc)
    Button btnReviceVc;
    @BindView(R.id.tvVersionCodeNotReal)
    TextView tvVersionCodeNotReal;
    @BindView(R.id.btnTest)
    Button btnTest;
    @BindView(R.id.activity_env)
    LinearLayout activityEnv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_env2);
        // Binding must follow setContentView, since every bound id is required and is looked up in
        // that layout. initShowing then relies on these fields being non-null.
        ButterKnife.bind(this);
        ToolBarUtil.initToolbarLeftSystem(this, "司机环境切换", R.mipmap.icon_back);
        initShowing();
    }

    private void initShowing() {
        tvCurrentEnv.setText("当前环境：" + Constant.baseUrl);
        String versionName = "";
        // If reading the version name throws, the stack trace is printed and versionName keeps its
        // initial value. The label below is still set and shows the real version code.
        try {
            versionName = VersionUtil.getVersionName(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvCurrentVersionCode.setText("真实版本号为:" + ContextUtil.getVersionCode() + "    " + "版本名称：" + versionName);
        // The five preset rows display the Constant addresses. Tapping a row later reads its
        // displayed text back rather than the constant itself.
        tvAddress1.setText(Constant.testUrlLocal);
        tvAddress2.setText(Constant.testUrlHttps);
        tvAddress3.setText(Constant.testChao111);
        tvAddress4.setText(Constant.testBigWei111);
        tvAddress5.setText(Constant.productionUrlHttps);
    }

    /**
     * One handler serves all ten ids. The binder passes in the clicked view, and the switch picks
     * the case by getId.
     */
    @OnClick({R.id.tvAddress1, R.id.tvAddress2, R.id.tvAddress3, R.id.tvAddress4, R.id.tvAddress5, R.id.benSelect, R.id.btnGo, R.id.btnReviceVc, R.id.btnTest, R.id.menu_front})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvAddress1:
                etChangeRequestAddress.setText(tvAddress1.getText().toString().trim());
                break;
            case R.id.tvAddress2:
                etChangeRequestAddress.setText(tvAddress2.getText().toString().trim());
                break;
            case R.id.tvAddress3:
                etChangeRequestAddress.setText(tvAddress3.getText().toString().trim());
                break;
            case R.id.tvAddress4:
                etChangeRequestAddress.setText(tvAddress4.getText().toString().trim());
                break;
            case R.id.tvAddress5:
                etChangeRequestAddress.setText(tvAddress5.getText().toString().trim());
                break;

            case R.id.benSelect:
                // Only this button changes the base address. Picking a preset just fills the edit
                // box, so the preset takes effect only after this press. The label is then
                // refreshed from the stored field.
                Constant.baseUrl = etChangeRequestAddress.getText().toString().trim();
                tvCurrentEnv.setText("当前环境：" + Constant.baseUrl);
                break;
            case R.id.btnGo:
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                finish();
                // overridePendingTransition comes right after finish so this exit uses the custom
                // animation instead of the default one.
                overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
                break;

            case R.id.btnReviceVc:
                // For example, "012" passes the check: Integer.valueOf stores 12, while the label
                // shows the typed "012". Input that fails the check, including an empty box,
                // changes nothing and only shows the toast.
                String versioncode = etTestVc.getText().toString().trim();
                // Up to nine digits, so Integer.valueOf cannot throw on text such as "abc" or
                // "99999999999".
                if (versioncode.matches("\\d{1,9}")) {
                    VersionUtil.setTestVc(Integer.valueOf(versioncode));
                    tvVersionCodeNotReal.setText("当前版本号已经被修改为" + versioncode + "（用于测试版本更新功能）");
                } else {
                    Constant.toastShow.showShort("请填写版本号");
                }
                break;

            case R.id.btnTest:
                Constant.toastShow.showShort("弹出提示正常");
                break;

            case R.id.menu_front:
                finish();
                overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here, and true is returned, so the default handling does not also close
        // the screen without the custom animation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
