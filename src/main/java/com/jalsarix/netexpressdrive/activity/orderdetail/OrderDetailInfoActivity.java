/*
 * Shows the goods details of an order. On creation it inflates the layout, binds the views, fills
 * them from the launching intent's extras and then sets up the toolbar with the title taken from
 * those extras. Volume and weight are shown only when their extras are non-empty, and are
 * formatted through DataUtil. The description is set as given, and the picture reference is handed
 * to GlideLoadUtil for the image view.
 */
package com.jalsarix.netexpressdrive.activity.orderdetail;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalsarix.netexpressdrive.Constant;
import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.base.BaseActivity;
import com.jalsarix.netexpressdrive.utils.GlideLoadUtil;
import com.jalsarix.netexpressdrive.utils.cal.DataUtil;

import jalsarix.com.elecatlibrary.utils.ToolBarUtil;

import steed.framework.android.util.LogUtil;
import steed.util.base.StringUtil;

public class OrderDetailInfoActivity extends BaseActivity {
    @BindView(R.id.tvGoodDescription)
    TextView tvGoodDescription;
    @BindView(R.id.tvItemWeight)
    TextView tvItemWeight;
    @BindView(R.id.tvItemV)
    TextView tvItemV;
    @BindView(R.id.iv_goods_photo)
    ImageView ivGoodsPhoto;
    /**
     * getIntentData overwrites this with the intent's title extra, which is null if that extra is
     * absent.
     */
    private String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_info);
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind, because it writes into the bound views, and before the
        // toolbar setup, which reads title.
        getIntentData();
        ToolBarUtil.initThemeLeftReturnRightText(this, title, true, R.mipmap.icon_back, false, "", R.anim.tran_pre_in, R.anim.tran_pre_out);

    }

    private void getIntentData() {
        title = getIntent().getStringExtra(Constant.TITLE_KEY);
        String v = getIntent().getStringExtra(Constant.VOLUM_KEY);
        LogUtil.value("v:" + v);
        if (!StringUtil.isStringEmpty(v)) {
            tvItemV.setText(DataUtil.getVolFromN(this, v));
        }
        String w = getIntent().getStringExtra(Constant.WEIGHT_KEY);
        LogUtil.value("w:" + w);
        if (!StringUtil.isStringEmpty(w)) {
            tvItemWeight.setText(DataUtil.getWeiFromN(this, w));
        }
        tvGoodDescription.setText(getIntent().getStringExtra(Constant.DESCRI_KEY));
        String fullurl = getIntent().getStringExtra(Constant.PICTURE_KEY);
        GlideLoadUtil.readImageShow(this, ivGoodsPhoto, fullurl);
    }
}
