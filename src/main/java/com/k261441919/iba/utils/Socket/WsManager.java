/*
 * Keeps at most one WebSocket at a time. startConnect clears stopped and opens one, and the
 * listener marks it connected on open and forwards messages. A close or failure clears it and, if
 * reconnecting is on and not stopped, schedules connect on the handler. Shared fields change only
 * under the manager's monitor. Sockets are compared by identity, so callbacks from a socket
 * already dropped are ignored.
 */
package com.k261441919.iba.utils.Socket;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.k261441919.iba.common.CommonExtras;
import com.k261441919.iba.utils.eventbus.MessageEvent;

import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.greenrobot.eventbus.EventBus;

/**
 * A WebSocket connection on OkHttp. Each text message received is posted on EventBus as
 * MessageEvent(EVENT_CODE_SOCKET_UPDATE, text). With needReconnect, a lost connection is opened
 * again after RECONNECT_DELAY until stopConnect is called.
 */
public class WsManager {

    private static final long RECONNECT_DELAY = 3000;

    private final OkHttpClient client;
    private final String wsUrl;
    private final boolean needReconnect;
    private final Handler handler;

    /**
     * The socket being opened or open; null while there is none.
     */
    private WebSocket webSocket;
    private boolean connected = false;
    /**
     * Starting as true means connect does nothing until startConnect is called.
     */
    private boolean stopped = true;

    private final Runnable reconnectTask = new Runnable() {
        @Override
        public void run() {
            connect();
        }
    };

    private WsManager(Builder builder) {
        client = builder.client != null ? builder.client : new OkHttpClient();
        wsUrl = builder.wsUrl;
        needReconnect = builder.needReconnect;
        // Reconnect attempts run on the main looper of the builder's context.
        handler = new Handler(builder.context.getMainLooper());
    }

    public void startConnect() {
        synchronized (this) {
            stopped = false;
        }
        // A pending reconnect is dropped. connect returns when a socket already exists, so calling
        // startConnect twice opens only one socket.
        handler.removeCallbacks(reconnectTask);
        connect();
    }

    public void stopConnect() {
        handler.removeCallbacks(reconnectTask);
        WebSocket socket;
        synchronized (this) {
            stopped = true;
            connected = false;
            // Clearing webSocket before the close makes this socket's later onClosed or onFailure
            // fail the identity check in onSocketEnd, so no reconnect is scheduled.
            socket = webSocket;
            webSocket = null;
        }
        if (socket != null) socket.close(1000, "stop");
    }

    public synchronized boolean isWsConnected() {
        return connected;
    }

    /**
     * @return false when there is no open connection or the message could not be queued
     */
    public boolean sendMessage(String message) {
        WebSocket socket;
        synchronized (this) {
            // connected turns true only in onOpen, so a socket that is still opening makes this
            // return false.
            if (!connected) return false;
            socket = webSocket;
        }
        return socket != null && socket.send(message);
    }

    public static String buildRequestParams(Map<String, Object> params) {
        return new Gson().toJson(params);
    }

    private void connect() {
        synchronized (this) {
            // stopped blocks a reconnect task that fires after stopConnect. A non-null webSocket
            // means a socket is already opening or open.
            if (stopped || webSocket != null) return;
            Request request = new Request.Builder().url(wsUrl).build();
            webSocket = client.newWebSocket(request, listener);
        }
    }

    /**
     * Called when a socket ends, by failure or by a close. Only the current socket counts, so the
     * end of one replaced by stopConnect changes nothing.
     */
    private void onSocketEnd(WebSocket socket) {
        synchronized (this) {
            if (socket != webSocket) return;
            webSocket = null;
            connected = false;
            if (!needReconnect || stopped) return;
        }
        // reconnectTask calls connect, which checks stopped again, so a stopConnect during the
        // delay still prevents the reconnect.
        handler.postDelayed(reconnectTask, RECONNECT_DELAY);
    }

    private final WebSocketListener listener = new WebSocketListener() {
        @Override
        public void onOpen(WebSocket socket, Response response) {
            synchronized (WsManager.this) {
                // A late open from a socket that was replaced or dropped does not mark the manager
                // connected.
                if (socket == webSocket) connected = true;
            }
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            synchronized (WsManager.this) {
                if (socket != webSocket) return;
            }
            EventBus.getDefault().post(new MessageEvent(CommonExtras.EVENT_CODE_SOCKET_UPDATE, text));
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            // Answers the server's close handshake with a normal closure. onClosed then follows
            // and ends the socket through onSocketEnd.
            socket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket socket, int code, String reason) {
            onSocketEnd(socket);
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            onSocketEnd(socket);
        }
    };

    /**
     * needReconnect defaults to false and client to null. A context is required because the
     * constructor reads its main looper.
     */
    public static class Builder {

        private final Context context;
        private OkHttpClient client;
        private boolean needReconnect;
        private String wsUrl;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder client(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public Builder needReconnect(boolean needReconnect) {
            this.needReconnect = needReconnect;
            return this;
        }

        public Builder wsUrl(String wsUrl) {
            this.wsUrl = wsUrl;
            return this;
        }

        public WsManager build() {
            return new WsManager(this);
        }
    }
}
