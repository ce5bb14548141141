package com.jalsarix.netexpressdrive.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalsarix.netexpressdrive.bean.PushOrderMsg;
import com.jalsarix.netexpressdrive.v2.eventbus.EventBusManager;

import cn.jpush.android.api.JPushInterface;

/**
 * Receives JPush's custom messages (declared in the manifest for
 * JPushInterface.ACTION_MESSAGE_RECEIVED) and hands the payload on inside the app: as the
 * "jpushtomainacitivty" broadcast MainActivity listens to, and as a PushOrderMsg event for the
 * navigation screen, which closes when its order is cancelled.
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String extra = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
        // MainActivity logs and parses the payload, so a message without one is not forwarded.
        if (!JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction()) || extra == null) {
            return;
        }
        // The action string must match MainActivity's receiver filter exactly, spelling included.
        Intent forward = new Intent("jpushtomainacitivty");
        forward.putExtra(JPushInterface.EXTRA_EXTRA, extra);
        context.sendBroadcast(forward);
        // Also posted on EventBus, so the navigation screen gets the same payload without
        // registering for the broadcast.
        EventBusManager.post(new PushOrderMsg(extra));
    }
}
