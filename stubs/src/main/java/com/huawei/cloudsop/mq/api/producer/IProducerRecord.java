// Stand-in under stubs/ for the platform message-queue API, which no registry serves: a Kafka record.
package com.huawei.cloudsop.mq.api.producer;

import org.apache.kafka.clients.producer.ProducerRecord;

public class IProducerRecord<K, V> extends ProducerRecord<K, V> {
    public IProducerRecord(String topic, K key, V value) {
        super(topic, key, value);
    }
}
