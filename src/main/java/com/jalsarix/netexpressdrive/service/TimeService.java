/*
 * Background service that reports, once a second, how long the user has been logged in. Creation
 * parses the stored login time into date. The timer task then measures elapsed time against it and
 * posts an OutCarTime event holding either an HH:mm:ss string or a fixed over-one-day message. If
 * the stored time cannot be parsed, date stays null and each tick retries the parse instead of
 * posting. Ticks continue until the service is destroyed.
 */
package com.jalsarix.netexpressdrive.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import com.jalsarix.netexpressdrive.activity.OutCarTime;
import com.jalsarix.netexpressdrive.v2.eventbus.EventBusManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import steed.framework.android.core.ContextUtil;

public class TimeService extends Service {

    private Timer timer = null;
    private SimpleDateFormat sdf = null;

    private String getStoretime;
    private Date date;


    @Override
    public void onCreate() {
        super.onCreate();
        init();

        // Ticks run on the Timer's background thread, first after 10 ms and then every 1000 ms.
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                sendTimeChangedBroadcast();
            }
        }, 10, 1000); //10为开始Timer的延迟，1000为每次执行的间隔
    }

    private void init() {
        timer = new Timer();
        // The pattern must match how login_time was saved; the initial parse and every retry share
        // it.
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            getStoretime = ContextUtil.getAppInfoStringSp("login_time");
            date = sdf.parse(getStoretime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    private void sendTimeChangedBroadcast() {
        if (date != null) {
            long milliseconds = new Date().getTime() - date.getTime();
            long day_else = 24 * 60 * 60 * 1000;
            long hour_else = 60 * 60 * 1000;
            long minute_else = 60 * 1000;
            // At 86,400,000 ms or more the fixed message replaces the clock, so hours below never
            // exceed 23.
            if (milliseconds >= day_else) {
                EventBusManager.post(new OutCarTime("在线超过1天"));
            } else {
                // days is always 0 in this branch; for example, 3,723,000 ms gives 1 h, 2 min and
                // 3 s, posted as 01:02:03.
                long days = milliseconds / (day_else);
                long hours = (milliseconds - days * day_else) / (hour_else);
                long minutes = (milliseconds - days * day_else - hours * hour_else) / (minute_else);
                long seconds = (milliseconds - days * day_else - hours * hour_else - minutes
                        * minute_else) / 1000;
                String hour = add0fillLength(hours + "", 2);
                String minute = add0fillLength(minutes + "", 2);
                String second = add0fillLength(seconds + "", 2);
                EventBusManager.post(new OutCarTime(hour + ":" + minute + ":" + second));
            }
        } else {
            // The parse is retried on each tick until the login time becomes readable; this tick
            // posts nothing.
            try {
                getStoretime = ContextUtil.getAppInfoStringSp("login_time");
                date = sdf.parse(getStoretime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Asks the system to recreate the service after it is killed, and onCreate then restarts
        // the timer.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * 将数字字符串转为指定长度，不足部分前面填充0
     *
     * @return 增加了"0"后的字符串
     */
    private String add0fillLength(String element, int ruleLength) {
        // Builds a format such as %02d, so "5" becomes "05"; element must parse as an int.
        return String.format("%0" + ruleLength + "d", Integer.valueOf(element));
    }

    private String getTime() {
        return sdf.format(new Date());
    }

    @Override
    public ComponentName startService(Intent service) {
        return super.startService(service);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks, so no events are posted after destruction.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

}
