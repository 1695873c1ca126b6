/*
 * Publishes one already-serialized message per call to a named topic through an injected producer
 * that takes String keys and byte-array values. sendMsg checks the producer, delegates to doSend
 * and turns any thrown exception into a failure Response. Success only means that send returned
 * without throwing. doSend builds a record with no key and registers a callback that logs the
 * outcome and elapsed time, so the delivery result is logged but never reaches the caller.
 */
package com.huawei.cloudsop.snb.reportclient.kafka.mq;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.cloudsop.mq.api.common.IRecordMetadata;
import com.huawei.cloudsop.mq.api.factory.ProducerFactory;
import com.huawei.cloudsop.mq.api.producer.IProducer;
import com.huawei.cloudsop.mq.api.producer.IProducerCallback;
import com.huawei.cloudsop.mq.api.producer.IProducerRecord;
import com.huawei.cloudsop.mq.exception.MqException;
import com.huawei.cloudsop.snb.reportclient.shared.utils.Response;
import com.huawei.cloudsop.snb.reportclient.shared.utils.RetCode;

/**
 * @descripton: 消息发送具体操作类
 */
public class ProductorOperator {

    private static final OssLog LOG = OssLogFactory.getLogger(ProductorOperator.class);

    /**
     * Kept exactly as given and may be null; sendMsg checks it on every call rather than the
     * constructor rejecting it.
     */
    private IProducer<String, byte[]> producer;

    public ProductorOperator(IProducer<String, byte[]> producer) {
        this.producer = producer;
    }

    /**
     * 发送自定义消息结构消息
     *
     * @param topic Topic
     * @param nbiSouthAccessMessage 消息结构
     * @return 发送结果
     */
    public Response sendMsg(String topic, byte[] nbiSouthAccessMessage) {
        LOG.info("Enter sendMsg()---");

        // An MqException and any other exception from record creation or send both map to the same
        // failure code with the exception message, so callers cannot tell them apart by code.
        try {
            if (producer == null) {
                LOG.error("Producer is null.");
                return new Response(RetCode.FAILED_FOR_DEPENDS_ERROR.getCode(), "Producer is null.");
            }

            doSend(topic, nbiSouthAccessMessage);
        } catch (MqException exp) {
            LOG.error("topic is {},doSend() failed. exception is {}", topic, exp.getMessage());
            return new Response(RetCode.FAILED_FOR_DEPENDS_ERROR.getCode(), exp.getMessage());
        } catch (Exception exp) {
            LOG.error("topic is {},doSend() failed. exception is {}", topic, exp.getMessage());
            return new Response(RetCode.FAILED_FOR_DEPENDS_ERROR.getCode(), exp.getMessage());
        }

        LOG.info("Exit sendMsg(). Succeed to send message to MQ.");
        // Reached as soon as producer.send returns; a failure reported later to the callback is
        // only logged, so this success does not confirm delivery.
        return new Response(RetCode.SUCCESS.getCode(), "Succeed to send message to MQ.");
    }

    /**
     * 发送自定义消息
     * @param topic Topic
     * @param nbiSouthAccessMessage 自定义消息Any为内容消息包
     * @throws MqException
     */
    private void doSend(String topic,  byte[] nbiSouthAccessMessage) throws MqException {
        // The null argument leaves the record key unset; only the topic and value are supplied.
        final IProducerRecord<String, byte[]> oneRecord =
                ProducerFactory.getInstance().createProducerRecord(topic, null, nbiSouthAccessMessage);

        // Captured before send so the callback can log time from hand-off to completion; for
        // example, a start at 1000 ms and completion at 1040 ms logs a cost of 40.
        final long startTime = System.currentTimeMillis();
        LOG.info("topic is {}.Thread. send start.", topic);

        producer.send(oneRecord, new IProducerCallback<String, byte[]>(oneRecord) {
            @Override
            public void onCompletion(IRecordMetadata metadata, Exception exception, IProducerRecord record) {
                // A non-null exception marks a failed send, and metadata is not read on this
                // branch.
                if (exception != null) {
                    LOG.error("topic is {}, doSend() failed. exception is {}", topic, exception);
                } else {
                    LOG.info("{},send success, offset is {}, partition is {} time cost is {}",
                            Thread.currentThread().getName(), metadata.offset(), metadata.partition(),
                            System.currentTimeMillis() - startTime);
                }
            }
        });
    }
}
