/*
 * Mutable pair of subject and message strings; the transformer trims both, and the validator
 * requires both to be non-null and non-empty.
 */
package com.huawei.cloudsop.snb.reportclient.shared.model;

/**
 * @descripton: 转储透传消息
 */
public class DumpTransparentMessage {
    private String subject;

    private String message;

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
