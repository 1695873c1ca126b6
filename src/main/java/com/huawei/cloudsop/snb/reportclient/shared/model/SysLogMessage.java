/*
 * Mutable holder for eight syslog strings, from facility through message. The transformer trims
 * each of the eight. The validator requires each one to be non-null and non-empty, checked in
 * declaration order, so only the first missing field is reported.
 */
package com.huawei.cloudsop.snb.reportclient.shared.model;

/**
 * @descripton: Syslog消息
 */
public class SysLogMessage {
    /**
     * Facility and severity are plain strings, such as "local0" and "warning" in the example; no
     * numeric range or fixed set of values is checked.
     */
    private String facility;

    private String severity;

    private String hostName;

    private String appName;

    private String procId;

    private String messageId;

    /**
     * structuredData is as mandatory as the rest: a null here makes the validator answer
     * "structuredData is null or empty."
     */
    private String structuredData;

    private String message;

    public String getFacility() {
        return facility;
    }

    public void setFacility(String facility) {
        this.facility = facility;
    }

    public String getSeverity() {
        return severity;
    }

    public void setSeverity(String severity) {
        this.severity = severity;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getProcId() {
        return procId;
    }

    public void setProcId(String procId) {
        this.procId = procId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getStructuredData() {
        return structuredData;
    }

    public void setStructuredData(String structuredData) {
        this.structuredData = structuredData;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
