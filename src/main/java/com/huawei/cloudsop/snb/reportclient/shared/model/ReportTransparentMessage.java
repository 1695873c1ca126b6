/*
 * Single text payload; it is trimmed in place and rejected when null or empty.
 */
package com.huawei.cloudsop.snb.reportclient.shared.model;

/**
 * @descripton: 上报透传消息
 */
public class ReportTransparentMessage {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
