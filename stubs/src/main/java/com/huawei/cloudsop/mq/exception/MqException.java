// Stand-in under stubs/ for the platform message-queue API, which no registry serves.
package com.huawei.cloudsop.mq.exception;

public class MqException extends Exception {
    public MqException(String message, Throwable cause) {
        super(message, cause);
    }
}
