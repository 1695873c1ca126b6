/*
 * Raw byte payload that is never trimmed; the validator rejects only a null or zero-length array.
 */
package com.huawei.cloudsop.snb.reportclient.shared.model;

/**
 * @descripton: 上报透传字节消息
 */
public class ReportTransparentBytesMessage {
    private byte[] message;

    public byte[] getMessage() {
        return message;
    }

    public void setMessage(byte[] message) {
        this.message = message;
    }
}
