/*
 * Result codes with fixed ints: 0 for success, 1 for an invalid parameter, and 2 when a dependency
 * such as the producer fails.
 */
package com.huawei.cloudsop.snb.reportclient.shared.utils;

/**
 * @descripton: 上报结果码
 */
public enum RetCode {
    SUCCESS(0),
    FAILED_FOR_INVALID_PARAMETER(1),
    FAILED_FOR_DEPENDS_ERROR(2);

    private final int code;

    RetCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
