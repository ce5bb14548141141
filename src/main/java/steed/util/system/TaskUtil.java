/*
 * Runs each submitted task once, after a delay, on one shared pool of 50 core threads.
 */
package steed.util.system;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 异步任务工具
 */
public class TaskUtil {
    private static ScheduledExecutorService scheduledExecutorService = Executors.newScheduledThreadPool(50);

    public static void startTask(Runnable runnable,long delay,TimeUnit timeUnit){
        // Returns at once without waiting; the scheduled future is not kept.
        scheduledExecutorService.schedule(runnable,delay,timeUnit);
    }
}
