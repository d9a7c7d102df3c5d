package com.kt.reader.reader_http.http;

import java.util.List;

/**
 * The reader API's answer: its code, and its messages (the first is shown on 401).
 */
public class ActionResult {
    private int code;
    private List<Object> message;

    public int getCode() {
        return code;
    }

    public List<Object> getMessage() {
        return message;
    }
}
