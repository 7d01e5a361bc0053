/*
 * Wraps a java.util.Timer that counts timeCount down once every divideTime milliseconds and
 * delivers each value to an UpDataTime listener through a Handler. The timer thread only
 * decrements and posts; the listener runs on the thread whose Looper the Handler was built on.
 * createTimer schedules at most one task, and stop cancels both objects and resets the count to
 * 60, so createTimer must be called again to restart.
 */
package com.velnofen.mofangyun.utils;

import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

/**
 * @description timer简单封装
 * 调用stop()后需再调用createTimer()来重新初始化资源;
 */

public class Countdown {

    private Timer timer = null;
    private TimerTask timerTask = null;
    private int divideTime = 1000;
    private int timeCount = 60;
    private boolean isStop = true;
    UpDataTime upDataTime;

    Handler handler = new Handler() {//handler来接收信息
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // msg.what is the count this tick sent; the field may already be lower.
            upDataTime.updataTime(msg.what);
            // Auto-stop at zero happens only while isStop is true; after setStop(false) the count
            // keeps going below zero.
            if (isStop) {
                if (msg.what == 0) {
                    stop();
                }
            }


        }
    };


    public void setDivideTime(int divideTime) {
        this.divideTime = divideTime;
    }

    public void setTimeCount(int timeCount) {
        this.timeCount = timeCount;
    }

    public void setStop(boolean stop) {
        isStop = stop;
    }

    /**
     * #如果有调用 stop() 后, 需要调用此方法来初始化资源
     */
    public void createTimer(UpDataTime upDataTime) {
        this.upDataTime = upDataTime;
        if (timer == null) {
            timer = new Timer();
        }

        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // The first run has delay 0 and decrements before posting, so with timeCount
                    // 60 the listener sees 59 first and 0 on the sixtieth tick.
                    timeCount--;
                    L.e("TimerTask", "timerTask----------->" + timeCount);
                    Message msg = new Message();
                    msg.what = timeCount;
                    handler.sendMessage(msg);
                }
            };
            start();
        }
    }

    public void start() {
        timer.schedule(timerTask, 0, divideTime);
    }

    /**
     * 回收资源并重置计数
     */
    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        timeCount = 60;

    }

    public interface UpDataTime {
        void updataTime(int time);
    }


}
