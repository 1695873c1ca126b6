// Stand-in under stubs/ for the platform message-queue API, which no registry serves.
package com.huawei.cloudsop.mq.api.common;

/**
 * Where a sent record was stored.
 */
public interface IRecordMetadata {
    long offset();

    int partition();
}
