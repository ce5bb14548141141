/*
 * Hosts a chat with one user inside an EaseChatFragment. onCreate reads the peer's username from
 * the intent under Constant.INTENT_KEY and lower-cases it. It then titles the toolbar with the
 * string ContextUtil.getAppInfoStringSp returns for that name plus Constant.HUANXIN_NICKNAME.
 * Finally it adds the fragment to llContainer, passing the name as the userId argument. The
 * toolbar back button and the hardware back key both finish with the reverse transition.
 */
package com.jalsarix.netexpressdrive.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.easeui.ui.EaseChatFragment;
import com.jalsarix.netexpressdrive.Constant;
import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.base.BaseActivity;

import jalsarix.com.elecatlibrary.utils.ToolBarUtil;

import steed.framework.android.core.ContextUtil;

/**
 * 聊天页面
 */

public class ChatActivity extends BaseActivity {


    @BindView(R.id.menu_front)
    ImageButton menuFront;
    @BindView(R.id.llContainer)
    LinearLayout llContainer;

    private String toChatUsername = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        toChatUsername = getIntent().getStringExtra(Constant.INTENT_KEY);

        //在这里全转换成小写
        toChatUsername = toChatUsername.toLowerCase();

        //初始环信聊天页面Toolbar
        ToolBarUtil.initToolbarLeftSystem(this, ContextUtil.getAppInfoStringSp(toChatUsername + Constant.HUANXIN_NICKNAME), R.mipmap.icon_back);

        EaseChatFragment chatFragment = new EaseChatFragment();
        //传入聊天对象参数
        Bundle args = new Bundle();
        // Arguments are set before the transaction adds the fragment, so they are in place when
        // the fragment is attached.
        args.putString("userId", toChatUsername);
        chatFragment.setArguments(args);

        //添加聊天Fragment
        getSupportFragmentManager().beginTransaction().
                add(R.id.llContainer, chatFragment).commit();
    }


    @OnClick(R.id.menu_front)
    public void onClick() {
        finish();
        overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed after finishing with the transition, the same path as the
        // toolbar button. Any other key is passed to the superclass.
        boolean result = true;
        switch (keyCode) {
            //返回键
            case KeyEvent.KEYCODE_BACK:
                finish();
                overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }

        return result;
    }
}
