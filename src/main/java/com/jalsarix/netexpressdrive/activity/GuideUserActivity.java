/*
 * User guide screen. onCreate inflates the layout, binds the two views and sets the toolbar title
 * and back icon, and tapping that icon finishes the activity.
 */
package com.jalsarix.netexpressdrive.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.base.BaseActivity;

import jalsarix.com.elecatlibrary.utils.ToolBarUtil;

public class GuideUserActivity extends BaseActivity {
    @BindView(R.id.menu_front)
    ImageButton menuFront;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_user);
        // Binding must follow setContentView, because both bound ids are required and are looked
        // up in that layout.
        ButterKnife.bind(this);
        ToolBarUtil.initToolbarLeftSystem(this, "用户指南", R.mipmap.icon_back);
    }

    @OnClick(R.id.menu_front)
    public void onClick() {
        finish();
    }
}
