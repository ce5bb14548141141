package com.jalsarix.netexpressdrive.v2.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * 事件总线 over EventBus.getDefault(). The fragments register in every onCreateView and
 * unregister only in onDestroy, and EventBus throws on a second register of the same object, so
 * register skips a subscriber that is already registered (unregister likewise).
 */
public class EventBusManager {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(Object event) {
        // Only subscribers registered at this moment receive it. The event is not sticky.
        EventBus.getDefault().post(event);
    }
}
