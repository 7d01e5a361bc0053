package com.velnofen.mofangyun.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.annotation.Nullable;

import com.velnofen.mofangyun.utils.ConnectionUtils;
import com.velnofen.mofangyun.utils.L;

/**
 * Heartbeat while the websocket is open: ConnectionUtils starts it on open and stops it on close.
 * Every HEARTBEAT_INTERVAL it hands a heartbeat to ConnectionUtils.send.
 */
public class HeartbeatService extends Service {

    private static final String TAG = "HeartbeatService";
    public static final long HEARTBEAT_INTERVAL = 30 * 1000;
    public static final String HEARTBEAT_MESSAGE = "heartbeat";

    private Handler handler;

    private final Runnable heartbeatTask = new Runnable() {
        @Override
        public void run() {
            ConnectionUtils.getInstance().send(HEARTBEAT_MESSAGE);
            handler.postDelayed(this, HEARTBEAT_INTERVAL);
        }
    };

    /**
     * Starts this service; stopping is done with context.stopService.
     */
    public void startService(Context context) {
        context.startService(new Intent(context, HeartbeatService.class));
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        L.i(TAG, "heartbeat start----------------->");
        // A second start (reconnect) restarts the schedule instead of adding a second one.
        handler.removeCallbacks(heartbeatTask);
        handler.postDelayed(heartbeatTask, HEARTBEAT_INTERVAL);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        L.i(TAG, "heartbeat stop----------------->");
        handler.removeCallbacks(heartbeatTask);
        super.onDestroy();
    }
}
