/*
 * Holds one process-wide WebSocket connection through the autobahn library; getInstance returns a
 * lazily created single instance. init must run before connect so that the handler has a Context
 * and a URL. Opening the socket starts a heartbeat service, an "exit" text from the server
 * disconnects and broadcasts a "DisConnection" intent, and closing stops the heartbeat service.
 */
package com.velnofen.mofangyun.utils;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.velnofen.mofangyun.service.HeartbeatService;

import de.tavendo.autobahn.WebSocketConnection;
import de.tavendo.autobahn.WebSocketException;
import de.tavendo.autobahn.WebSocketHandler;

public class ConnectionUtils {
    private String TAG = "ConnectionUtils";
    private Context mContext;
    private WebSocketConnection mConnect = new WebSocketConnection();
    private String wsUrl;
    private HeartbeatService heartbeatService;
    private static ConnectionUtils connectionUtils;
    public static ConnectionUtils getInstance(){
        if (connectionUtils==null){
            connectionUtils=new ConnectionUtils();
        }
        return connectionUtils;
    }
    public void init(Context mContext,String wsUrl){
        this.mContext=mContext;
        this.wsUrl=wsUrl;
    }
    /**
     * 链接WebSocket
     */
    public void connect() {
        Log.i(TAG, "------------>ws connecting....");
        try {
            // The handler callbacks run later for this connection; a WebSocketException thrown
            // while starting it is only logged, so the caller gets no error back.
            mConnect.connect(wsUrl, new WebSocketHandler() {
                @Override
                public void onOpen() {
                    Log.i(TAG, "------------>连接成功");
                    //开启连接之后就开启心跳定时任务
                    heartbeatService=new HeartbeatService();
                    heartbeatService.startService(mContext);
                }

                @Override
                public void onTextMessage(String payload) {
                    Log.i(TAG, "------------>onTextMessage------>" + payload);
                    if ("exit".equals(payload)) {
                        mConnect.disconnect();
                        Intent mIntent=new Intent("DisConnection");
                        mContext.sendBroadcast(mIntent);
                    }
                }

                @Override
                public void onClose(int code, String reason) {
                    Log.i(TAG, "------------>断开连接");
                    // The heartbeat is stopped through the Context by class, not through the
                    // heartbeatService field.
                    Intent mIntent = new Intent(mContext, HeartbeatService.class);
                    mContext.stopService(mIntent);
                }
            });
        } catch (WebSocketException e) {
            Log.i(TAG, "WebSocketException------------>" + e.getMessage());
        }
    }

    /*只记录日志，不发送*/
    public void send(String content) {
        Log.i(TAG, "send------------>" + content);
    }

    /**
     * 向服务端发送 exit 消息
     */
    public void exit() {
        // Sends the literal text "exit"; any exception is printed and swallowed, so callers cannot
        // tell whether it went out.
        if (mConnect != null) {
            try {
                mConnect.sendTextMessage("exit");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
