/*
 * Measures download speed by sampling a received-KB counter once a second on a Timer thread, and
 * posts the formatted rate to a Handler as message what 100. start sets a baseline and schedules
 * the task. Each tick divides the KB gained by the milliseconds elapsed, then moves the baseline
 * forward. stop cancels the timer and detaches the handler; the next start restores the handler
 * from the one given to the constructor.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 监测网络下载速度的包装类
 *
 */
public class NetworkSpeedMonitor {

    private final Context context;
    /**
     * Baseline for the next tick: the KB count and the wall-clock time at which it was read.
     */
    private long lastRxKb = 0, lastTimeMillis = 0;// 上一次数据
    private Timer timer;// 计时器
    private Handler handler;
    private final Handler initialHandler;

    public NetworkSpeedMonitor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        this.initialHandler = handler;
    }

    /**
     * 更新速度，每隔1秒触发一次
     */
    @SuppressLint("DefaultLocale")
    private void updateSpeed() {
        // 此次数据
        long curRxKb = getTotalRxKb();
        long curTimeMillis = System.currentTimeMillis();
        // Speed is in KB per second: 512 KB more over 1000 ms gives 512.0. From 1024 up it is
        // divided by 1024 and labelled Mb/s, so 2048 prints "2.00Mb/s".
        float speed = 0;

        // 计算速度
        speed = (float) ((curRxKb - lastRxKb) * 1000) / (float) (curTimeMillis - lastTimeMillis);

        // 生成数据并缓存为下次使用 (字节换算)
        String speedStr = speed >= 1024
                ? String.format("%.2fMb/s", speed / 1024) : String.format("%.2fKb/s", speed);
        // The baseline moves only after the speed is computed, so each tick covers just the last
        // interval.
        lastTimeMillis = curTimeMillis;
        lastRxKb = curRxKb;

        // 通知外部
        Handler handler = this.handler;
        // The field is read once into a local because stop may clear it while the timer thread
        // runs here.
        if (handler == null) {
            return;
        }
        Message msg = handler.obtainMessage();
        msg.what = 100;
        msg.obj = speedStr;
        handler.sendMessage(msg);
    }

    /**
     * 停止更新速度
     */
    public void stop() {
        if (timer != null) {
            timer.cancel();
        }
        // Drops any speed messages still queued, and clears the field so that a tick already in
        // progress posts nothing.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * 开始更新速度
     */
    public void start() {
        // The baseline is taken before scheduling, so the first tick one second later measures a
        // full interval. A TimerTask can be scheduled only once, so each start schedules a new one.
        handler = initialHandler;
        lastRxKb = getTotalRxKb();
        lastTimeMillis = System.currentTimeMillis();

        timer = new Timer();
        updateTask = new TimerTask() {

            @Override
            public void run() {
                updateSpeed();
            }
        };
        timer.schedule(updateTask, 1000, 1000);
    }

    /**
     * 计时器任务
     */
    private TimerTask updateTask;

    /**
     * 获取设备接收流量总数，单位KB；当前应用不支持流量统计时返回0
     *
     * @return 设备接收流量总数
     */
    private long getTotalRxKb() {
        int uid = context.getApplicationInfo().uid;
        // Support is probed through this app's uid, but the value returned is the device-wide
        // received total, in whole KB.
        if (TrafficStats.getUidRxBytes(uid) == TrafficStats.UNSUPPORTED) {
            return 0;
        }
        return TrafficStats.getTotalRxBytes() / 1024;
    }
}
