// Stand-in under stubs/ for the platform message-queue API, which no registry serves: makes Kafka
// producers and records.
package com.huawei.cloudsop.mq.api.factory;

import com.huawei.cloudsop.mq.api.producer.IProducer;
import com.huawei.cloudsop.mq.api.producer.IProducerRecord;

import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.common.KafkaException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.Map;

public final class ProducerFactory {
    private static final Logger LOG = LoggerFactory.getLogger(ProducerFactory.class);

    private static final ProducerFactory INSTANCE = new ProducerFactory();

    private ProducerFactory() {
    }

    public static ProducerFactory getInstance() {
        return INSTANCE;
    }

    /**
     * @return a producer made from exactly these configs, or null when Kafka refuses them
     */
    public <K, V> IProducer<K, V> getProducer(Map<String, Object> configs) {
        try {
            return new IProducer<>(new KafkaProducer<K, V>(configs));
        } catch (KafkaException exception) {
            LOG.error("Failed to create the Kafka producer: {}", exception.getMessage());
            return null;
        }
    }

    public <K, V> IProducerRecord<K, V> createProducerRecord(String topic, K key, V value) {
        return new IProducerRecord<>(topic, key, value);
    }
}
