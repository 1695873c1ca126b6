// Stand-in under stubs/ for the platform message-queue API, which no registry serves: hands Kafka's
// completion of a send on to onCompletion with the record that was sent.
package com.huawei.cloudsop.mq.api.producer;

import com.huawei.cloudsop.mq.api.common.IRecordMetadata;

import org.apache.kafka.clients.producer.Callback;
import org.apache.kafka.clients.producer.RecordMetadata;

public abstract class IProducerCallback<K, V> implements Callback {
    private final IProducerRecord<K, V> record;

    protected IProducerCallback(IProducerRecord<K, V> record) {
        this.record = record;
    }

    @Override
    public void onCompletion(RecordMetadata metadata, Exception exception) {
        onCompletion(metadata == null ? null : new Metadata(metadata.offset(), metadata.partition()), exception,
                record);
    }

    public abstract void onCompletion(IRecordMetadata metadata, Exception exception, IProducerRecord<K, V> record);

    private record Metadata(long offset, int partition) implements IRecordMetadata {
    }
}
