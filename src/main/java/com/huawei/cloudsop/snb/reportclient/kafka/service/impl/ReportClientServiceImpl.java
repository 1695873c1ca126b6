/*
 * Exposes the report client. init builds a producer from the caller's settings and wraps it in a
 * ProductorOperator, and each send method validates, builds and publishes one message. Every send
 * follows the same order: validate topic and base parameters, validate the payload, build the
 * protobuf envelope, serialize it to bytes and hand it to the operator. A send must follow a
 * successful init, because the operator field is set only there. Validation failures return the
 * validator's Response without building or sending anything.
 */
package com.huawei.cloudsop.snb.reportclient.kafka.service.impl;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.cloudsop.mq.api.factory.ProducerFactory;
import com.huawei.cloudsop.mq.api.producer.IProducer;
import com.huawei.cloudsop.snb.nb.comm.southmessagemodel.proto.ProtoSouthResourceMessage.NbiSouthAccessMessage;
import com.huawei.cloudsop.snb.reportclient.kafka.mq.ProductorOperator;
import com.huawei.cloudsop.snb.reportclient.kafka.service.api.MessageBuilder;
import com.huawei.cloudsop.snb.reportclient.kafka.service.api.ReportClientService;
import com.huawei.cloudsop.snb.reportclient.shared.api.ParameterValidator;
import com.huawei.cloudsop.snb.reportclient.shared.model.BasicParameters;
import com.huawei.cloudsop.snb.reportclient.shared.model.DumpTransparentMessage;
import com.huawei.cloudsop.snb.reportclient.shared.model.ReportTransparentBytesMessage;
import com.huawei.cloudsop.snb.reportclient.shared.model.ReportTransparentMessage;
import com.huawei.cloudsop.snb.reportclient.shared.model.RestfulCustomParameters;
import com.huawei.cloudsop.snb.reportclient.shared.model.SysLogMessage;
import com.huawei.cloudsop.snb.reportclient.shared.service.ParameterValidatorImpl;
import com.huawei.cloudsop.snb.reportclient.shared.utils.Response;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * @descripton: 消息上报接口实现
 */
public class ReportClientServiceImpl implements ReportClientService {
    private static final OssLog LOG = OssLogFactory.getLogger(ReportClientServiceImpl.class);
    /**
     * Null until init succeeds. Each send method dereferences it, so calling a send method before
     * a successful init throws NullPointerException instead of returning a failure Response.
     */
    private ProductorOperator productorOperator;
    /**
     * Returns null when input passes and a failure Response otherwise; every send method relies on
     * this null-means-valid rule.
     */
    private ParameterValidator parameterValidator = ParameterValidatorImpl.getParameterValidator();
    /**
     * Each send method calls the builder overload that matches its payload type.
     */
    private MessageBuilder messageBuilder = new MessageBuilderImpl();


    @Override
    public boolean init(Map<String, Object> configs) {
        // The factory receives a copy of configs with the serializers forced, so a null configs
        // still yields a usable config map.
        IProducer<String, byte[]> producer = ProducerFactory.getInstance()
                .getProducer(productorConfig(configs));

        // A null producer leaves any operator from an earlier init in place and reports failure; a
        // successful call replaces it.
        if (producer == null) {
            LOG.error("Producer is null.");
            return false;
        }

        productorOperator = new ProductorOperator(producer);
        LOG.info("Succeed to init.");
        return true;
    }

    /**
     * 消息上报，将基本参数和消息参数统一封装上报
     *
     * @param topic    Topic
     * @param basicParameters 基本参数
     * @param dumpTransparentMessage 消息参数
     * @return 上报结果
     */
    @Override
    public Response sendMessage(String topic, BasicParameters basicParameters,
                                              DumpTransparentMessage dumpTransparentMessage){
        // 校验基本参数
        Response responseOfBasic = parameterValidator.validateParameters(topic, basicParameters);
        // Base parameters are checked first and the first failure wins; for example, an invalid
        // topic returns here and the payload is never validated.
        if (Objects.nonNull(responseOfBasic)) {
            return responseOfBasic;
        }
        // 校验业务参数
        Response responseOfBusiness = parameterValidator.validateParameters(dumpTransparentMessage);
        // Only after both checks pass is the envelope built, then serialized with build() and
        // toByteArray() into the record value. Any exception thrown while building escapes this
        // method, because only sendMsg turns exceptions into a Response.
        if (Objects.nonNull(responseOfBusiness)) {
            return responseOfBusiness;
        }
        // 构建上报的消息
        NbiSouthAccessMessage.Builder builder = messageBuilder.buildMessage(basicParameters,
                dumpTransparentMessage);
        // 发送消息
        return productorOperator.sendMsg(topic, builder.build().toByteArray());
    }

    /**
     * 消息上报，将基本参数和消息参数统一封装上报
     *
     * @param topic    Topic
     * @param basicParameters 基本参数
     * @param reportTransparentMessage 消息参数
     * @return 上报结果
     */
    @Override
    public Response sendMessage(String topic, BasicParameters basicParameters,
                                ReportTransparentMessage reportTransparentMessage) {
        // 校验基本参数
        Response responseOfBasic = parameterValidator.validateParameters(topic, basicParameters);
        if (Objects.nonNull(responseOfBasic)) {
            return responseOfBasic;
        }
        // 校验业务参数
        Response responseOfBusiness = parameterValidator.validateParameters(reportTransparentMessage);
        // Same order as the dump variant: base parameters, then payload, then build and send.
        if (Objects.nonNull(responseOfBusiness)) {
            return responseOfBusiness;
        }
        // 构建上报的消息
        NbiSouthAccessMessage.Builder builder = messageBuilder.buildMessage(basicParameters,
                reportTransparentMessage);
        // 发送消息
        return productorOperator.sendMsg(topic, builder.build().toByteArray());
    }

    /**
     * 消息上报，将自定义消息和消息参数统一封装上报
     *
     * @param topic    Topic
     * @param basicParameters 自定义参数
     * @param reportTransparentMessage 消息参数
     * @return 上报结果
     */
    @Override
    public Response sendMessageWithChannelInfo(String topic, RestfulCustomParameters basicParameters,
                                               ReportTransparentMessage reportTransparentMessage) {
        // 校验基本参数
        Response responseOfBasic = parameterValidator.validateParameters(topic, basicParameters);
        if (Objects.nonNull(responseOfBasic)) {
            return responseOfBasic;
        }
        // 校验业务参数
        Response responseOfBusiness = parameterValidator.validateParameters(reportTransparentMessage);
        // Passing both checks leads to buildRestfulCustomMessage, the only path that adds ExInfo
        // channel entries to the envelope.
        if (Objects.nonNull(responseOfBusiness)) {
            return responseOfBusiness;
        }
        // 构建上报的消息
        NbiSouthAccessMessage.Builder builder = messageBuilder.buildRestfulCustomMessage(basicParameters,
                reportTransparentMessage);
        // 发送消息
        return productorOperator.sendMsg(topic, builder.build().toByteArray());
    }

    /**
     * 消息上报，将基本参数和消息参数统一封装上报
     *
     * @param topic    Topic
     * @param basicParameters 基本参数
     * @param reportTransparentBytesMessage 消息参数
     * @return 上报结果
     */
    @Override
    public Response sendMessage(String topic, BasicParameters basicParameters,
                                ReportTransparentBytesMessage reportTransparentBytesMessage) {
        // 校验基本参数
        Response responseOfBasic = parameterValidator.validateParameters(topic, basicParameters);
        if (Objects.nonNull(responseOfBasic)) {
            return responseOfBasic;
        }
        // 校验业务参数
        Response responseOfBusiness = parameterValidator.validateParameters(reportTransparentBytesMessage);
        // This payload skips the transformer during building, so the bytes that pass validation
        // are copied unchanged into the message.
        if (Objects.nonNull(responseOfBusiness)) {
            return responseOfBusiness;
        }
        // 构建上报的消息
        NbiSouthAccessMessage.Builder builder = messageBuilder.buildMessage(basicParameters,
                reportTransparentBytesMessage);
        // 发送消息
        return productorOperator.sendMsg(topic, builder.build().toByteArray());
    }

    /**
     * 消息上报，将基本参数和消息参数统一封装上报
     *
     * @param topic    Topic
     * @param basicParameters 基本参数
     * @param sysLogMessage 消息参数
     * @return 上报结果
     */
    @Override
    public Response sendMessage(String topic, BasicParameters basicParameters,
                                SysLogMessage sysLogMessage) {
        // 校验基本参数
        Response responseOfBasic = parameterValidator.validateParameters(topic, basicParameters);
        if (Objects.nonNull(responseOfBasic)) {
            return responseOfBasic;
        }
        // 校验业务参数
        Response responseOfBusiness = parameterValidator.validateParameters(sysLogMessage);
        // Once validated, the syslog fields are copied one to one; a build failure propagates as
        // an exception instead of a Response.
        if (Objects.nonNull(responseOfBusiness)) {
            return responseOfBusiness;
        }
        // 构建上报的消息
        NbiSouthAccessMessage.Builder builder = messageBuilder.buildMessage(basicParameters,
                sysLogMessage);
        // 发送消息
        return productorOperator.sendMsg(topic, builder.build().toByteArray());
    }

    /**
     * 补充kafka客户端参数
     * @param configs 客户端配置
     * @return 操作结果
     */
    private Map<String, Object> productorConfig(Map<String, Object> configs) {
        // A fresh map is filled, so the caller's map is not changed by the puts below; a null
        // configs gives a map that holds only the two serializer entries.
        Map<String, Object> producerConfigs = new HashMap<>();
        if (!Objects.isNull(configs)) {
            producerConfigs.putAll(configs);
        }
        // Put after putAll, so these override any serializer the caller passed; they match the
        // String key and byte[] value types of the producer.
        producerConfigs.put("key.serializer", "org.apache.kafka.common.serialization.StringSerializer");
        producerConfigs.put("value.serializer", "org.apache.kafka.common.serialization.ByteArraySerializer");
        return producerConfigs;
    }
}
