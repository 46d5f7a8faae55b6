package com.k261441919.iba.utils.eventbus;

/**
 * EventBus message. code 6 asks the order lists to refresh, code 8 carries a socket payload in
 * message.
 */
public class MessageEvent {

    private int code;
    private int type;
    private String message;

    /**
     * message stays null with this constructor.
     */
    public MessageEvent(int code, int type) {
        this.code = code;
        this.type = type;
    }

    /**
     * type stays 0 with this constructor.
     */
    public MessageEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
