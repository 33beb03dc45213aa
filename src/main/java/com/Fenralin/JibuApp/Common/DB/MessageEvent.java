package com.Fenralin.JibuApp.Common.DB;

/**
 * EventBus message: code says what happened ("quote", "changlist", "mainDataChange", "MesUpdate"),
 * name and obj carry its data.
 */
public class MessageEvent {
    /**
     * code is the only field every constructor sets; name and obj stay null unless a constructor
     * taking them is used.
     */
    private final String code;
    private String name;
    private Object obj;

    public MessageEvent(String code) {
        this.code = code;
    }

    public MessageEvent(String code, Object obj) {
        this.code = code;
        this.obj = obj;
    }

    public MessageEvent(String code, String name, Object obj) {
        this(code, obj);
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public Object getObj() {
        return obj;
    }
}
