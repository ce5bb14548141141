package com.jalsarix.netexpressdrive.utils.huanxin;

import android.content.Context;
import android.content.Intent;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * Tells the screens that the chat's unread count changed: every arriving message is announced as
 * the "action_refresh_msgcount" broadcast, on which MainActivity and the navigation screen
 * refresh their chat icon. Registered once at start.
 */
public class MsgCountListener implements EMMessageListener {
    private final Context context;

    private MsgCountListener(Context context) {
        this.context = context;
    }

    public static void register(Context context) {
        // The listener stays in the chat manager for the app's life, so it gets the application
        // context, not an activity.
        EMClient.getInstance().chatManager().addMessageListener(new MsgCountListener(context.getApplicationContext()));
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        // The broadcast carries no count. Receivers look the unread count up themselves.
        context.sendBroadcast(new Intent("action_refresh_msgcount"));
    }
}
