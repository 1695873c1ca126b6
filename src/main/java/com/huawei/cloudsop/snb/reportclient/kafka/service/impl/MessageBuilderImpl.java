/*
 * Turns report-client models into a protobuf access message builder. The result has a common
 * envelope of business type, tenant, adapt type and channel ids, plus one payload packed into an
 * Any field. Each public method calls buildBasicMessage first, then copies its payload model's
 * fields into the matching protobuf payload builder. Every variant except the bytes one first runs
 * the shared transformer over the payload model. The restful variant also appends one ExInfo entry
 * per channel info. Builders are returned unbuilt, so the caller decides when to build and
 * serialize.
 */
package com.huawei.cloudsop.snb.reportclient.kafka.service.impl;

import com.google.protobuf.Any;
import com.google.protobuf.ByteString;
import com.huawei.cloudsop.snb.nb.comm.south.message.json.model.ExInfo;
import com.huawei.cloudsop.snb.nb.comm.southmessagemodel.proto.ProtoSouthResourceMessage;
import com.huawei.cloudsop.snb.nb.comm.southmessagemodel.proto.ProtoSouthResourceMessage.NbiSouthAccessMessage;
import com.huawei.cloudsop.snb.reportclient.kafka.service.api.MessageBuilder;
import com.huawei.cloudsop.snb.reportclient.shared.api.MessageTransformer;
import com.huawei.cloudsop.snb.reportclient.shared.model.BasicParameters;
import com.huawei.cloudsop.snb.reportclient.shared.model.DumpTransparentMessage;
import com.huawei.cloudsop.snb.reportclient.shared.model.ReportTransparentBytesMessage;
import com.huawei.cloudsop.snb.reportclient.shared.model.ReportTransparentMessage;
import com.huawei.cloudsop.snb.reportclient.shared.model.RestfulCustomParameters;
import com.huawei.cloudsop.snb.reportclient.shared.model.SysLogMessage;
import com.huawei.cloudsop.snb.reportclient.shared.service.MessageTransformerImpl;

/**
 * @descripton: 消息构建器
 */
public class MessageBuilderImpl implements MessageBuilder {
    /**
     * Obtained once per builder instance from a static accessor and shared by all build methods;
     * it runs on a model before any of that model's fields are read.
     */
    private MessageTransformer messageTransformer = MessageTransformerImpl.getMessageTransformer();

    /**
     * 构建上报消息
     *
     * @param basicParameters 基本参数
     * @param dumpTransparentMessage 业务参数
     * @return 上报消息
     */
    @Override
    public ProtoSouthResourceMessage.NbiSouthAccessMessage.Builder buildMessage(BasicParameters basicParameters,
                                                                                DumpTransparentMessage dumpTransparentMessage) {
        // 封装基本公共数据
        NbiSouthAccessMessage.Builder builder = buildBasicMessage(basicParameters);
        // 封装业务数据
        messageTransformer.transform(dumpTransparentMessage);
        // Subject and message are read after transform, so they carry whatever values the
        // transformer left in the model.
        ProtoSouthResourceMessage.DumpTransparentMessage.Builder dumpTransparentMessageBuilder =
                ProtoSouthResourceMessage.DumpTransparentMessage.newBuilder();
        dumpTransparentMessageBuilder.setSubject(dumpTransparentMessage.getSubject());
        dumpTransparentMessageBuilder.setMessage(dumpTransparentMessage.getMessage());
        // Any.pack stores the payload together with its type URL, which lets a reader tell this
        // dump payload apart from the other payload types that share the same message field.
        builder.setMessage(Any.pack(dumpTransparentMessageBuilder.build()));
        return builder;
    }

    /**
     * 构建上报消息
     *
     * @param basicParameters 基本参数
     * @param reportTransparentMessage 业务参数
     * @return 上报消息
     */
    @Override
    public NbiSouthAccessMessage.Builder buildMessage(BasicParameters basicParameters,
                                                      ReportTransparentMessage reportTransparentMessage) {
        // 封装基本公共数据
        NbiSouthAccessMessage.Builder builder = buildBasicMessage(basicParameters);
        // 封装业务数据
        messageTransformer.transform(reportTransparentMessage);
        // Only the message text is copied; unlike the dump variant, this payload has no subject.
        ProtoSouthResourceMessage.ReportTransparentMessage.Builder reportTransparentMessageBuilder =
                ProtoSouthResourceMessage.ReportTransparentMessage.newBuilder();
        reportTransparentMessageBuilder.setMessage(reportTransparentMessage.getMessage());
        builder.setMessage(Any.pack(reportTransparentMessageBuilder.build()));
        return builder;
    }

    /**
     * 构建上报消息，restful通道自定义层码流经过nb时
     *
     * @param basicParameters 基本参数
     * @param reportTransparentMessage 业务参数
     * @return 上报消息
     */
    @Override
    public ProtoSouthResourceMessage.NbiSouthAccessMessage.Builder buildRestfulCustomMessage(
            RestfulCustomParameters basicParameters, ReportTransparentMessage reportTransparentMessage) {
        // 封装基本公共数据
        NbiSouthAccessMessage.Builder builder = buildBasicMessage(basicParameters);
        // One ExInfo builder is reused across the loop. That works because all four fields are set
        // on every pass before build() snapshots them. For two channel infos, two entries are
        // appended in list order, after the channel ids already added by buildBasicMessage.
        ProtoSouthResourceMessage.ExInfo.Builder exInfoBuilder = ProtoSouthResourceMessage.ExInfo.newBuilder();
        for (ExInfo channelInfo : basicParameters.getChannelInfos()) {
            exInfoBuilder.setChannel(channelInfo.getChannel());
            exInfoBuilder.setHeader(channelInfo.getHeader());
            exInfoBuilder.setMethod(channelInfo.getMethod());
            exInfoBuilder.setUrl(channelInfo.getUrl());
            builder.addChannelInfos(exInfoBuilder.build());
        }
        // 封装业务数据
        messageTransformer.transform(reportTransparentMessage);
        ProtoSouthResourceMessage.ReportTransparentMessage.Builder reportTransparentMessageBuilder =
                ProtoSouthResourceMessage.ReportTransparentMessage.newBuilder();
        // Payload handling matches the plain transparent variant; the channel info entries above
        // are the only difference.
        reportTransparentMessageBuilder.setMessage(reportTransparentMessage.getMessage());
        builder.setMessage(Any.pack(reportTransparentMessageBuilder.build()));
        return builder;
    }

    /**
     * 构建上报消息
     *
     * @param basicParameters 基本参数
     * @param reportTransparentBytesMessage 业务参数
     * @return 上报消息
     */
    @Override
    public ProtoSouthResourceMessage.NbiSouthAccessMessage.Builder buildMessage(BasicParameters basicParameters,
                                                                                ReportTransparentBytesMessage reportTransparentBytesMessage) {
        // 封装基本公共数据
        NbiSouthAccessMessage.Builder builder = buildBasicMessage(basicParameters);
        // 封装业务数据
        ProtoSouthResourceMessage.ReportTransparentBytesMessage.Builder reportTransparentBytesMessageBuilder =
                ProtoSouthResourceMessage.ReportTransparentBytesMessage.newBuilder();
        // No transform runs for this variant. ByteString.copyFrom copies the array, so changing
        // the caller's array after this call does not change the message.
        reportTransparentBytesMessageBuilder.setMessage(ByteString.copyFrom(reportTransparentBytesMessage.getMessage()));
        builder.setMessage(Any.pack(reportTransparentBytesMessageBuilder.build()));
        return builder;
    }

    /**
     * 构建上报消息
     *
     * @param basicParameters 基本参数
     * @param sysLogMessage 业务参数
     * @return 上报消息
     */
    @Override
    public NbiSouthAccessMessage.Builder buildMessage(BasicParameters basicParameters,
                                                      SysLogMessage sysLogMessage) {
        // 封装基本公共数据
        NbiSouthAccessMessage.Builder builder = buildBasicMessage(basicParameters);
        // 封装业务数据
        messageTransformer.transform(sysLogMessage);
        ProtoSouthResourceMessage.SysLogMessage.Builder sysLogMessageBuilder =
                ProtoSouthResourceMessage.SysLogMessage.newBuilder();
        // Each of the eight syslog fields is copied one to one after transform; a null from any
        // getter makes the generated setter throw NullPointerException.
        sysLogMessageBuilder.setFacility(sysLogMessage.getFacility());
        sysLogMessageBuilder.setSeverity(sysLogMessage.getSeverity());
        sysLogMessageBuilder.setHostName(sysLogMessage.getHostName());
        sysLogMessageBuilder.setAppName(sysLogMessage.getAppName());
        sysLogMessageBuilder.setProcId(sysLogMessage.getProcId());
        sysLogMessageBuilder.setMessageId(sysLogMessage.getMessageId());
        sysLogMessageBuilder.setStructuredData(sysLogMessage.getStructuredData());
        sysLogMessageBuilder.setMessage(sysLogMessage.getMessage());
        builder.setMessage(Any.pack(sysLogMessageBuilder.build()));
        return builder;
    }

    /**
     * 构建上报基本数据
     *
     * @param basicParameters 基本参数
     * @return 构建基本数据实例
     */
    private NbiSouthAccessMessage.Builder buildBasicMessage(BasicParameters basicParameters) {
        // The transform runs on the base parameters before they are read, so every variant, the
        // restful one included, gets the same treatment of the envelope fields.
        messageTransformer.transform(basicParameters);
        NbiSouthAccessMessage.Builder builder = ProtoSouthResourceMessage.NbiSouthAccessMessage.newBuilder();
        // A null from any of these getters makes the generated setter throw NullPointerException,
        // so incomplete parameters fail here instead of producing an empty field.
        builder.setBusinessType(basicParameters.getBusinessType());
        builder.setTenantId(basicParameters.getTenantId());
        builder.setAdaptType(basicParameters.getAdaptType());
        // Appends the whole list in order; the restful method then adds its channel infos to this
        // same builder.
        builder.addAllChannelIds(basicParameters.getChannelIds());
        return builder;
    }
}
