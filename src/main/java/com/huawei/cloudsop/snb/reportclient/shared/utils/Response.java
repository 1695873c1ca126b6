/*
 * Immutable pair of an int code, taken from RetCode, and a text message, both fixed when it is
 * constructed.
 */
package com.huawei.cloudsop.snb.reportclient.shared.utils;

/**
 * @descripton: 上报结果
 */
public class Response {
    private final int code;

    private final String message;

    public Response(int code, String message) {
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
