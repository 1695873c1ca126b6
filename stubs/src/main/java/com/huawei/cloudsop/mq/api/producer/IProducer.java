// Stand-in under stubs/ for the platform message-queue API, which no registry serves: hands on to a
// Kafka producer.
package com.huawei.cloudsop.mq.api.producer;

import com.huawei.cloudsop.mq.exception.MqException;

import org.apache.kafka.clients.producer.Producer;
import org.apache.kafka.common.KafkaException;

public class IProducer<K, V> {
    private final Producer<K, V> producer;

    public IProducer(Producer<K, V> producer) {
        this.producer = producer;
    }

    /**
     * Sends the record; Kafka reports the outcome to the callback later.
     *
     * @throws MqException when Kafka refuses the send at once
     */
    public void send(IProducerRecord<K, V> record, IProducerCallback<K, V> callback) throws MqException {
        try {
            producer.send(record, callback);
        } catch (KafkaException exception) {
            throw new MqException(exception.getMessage(), exception);
        }
    }
}
