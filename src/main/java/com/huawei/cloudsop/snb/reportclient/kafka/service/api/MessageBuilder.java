package com.huawei.cloudsop.snb.reportclient.kafka.service.api;

import com.huawei.cloudsop.snb.nb.comm.southmessagemodel.proto.ProtoSouthResourceMessage;
import com.huawei.cloudsop.snb.reportclient.shared.model.BasicParameters;
import com.huawei.cloudsop.snb.reportclient.shared.model.DumpTransparentMessage;
import com.huawei.cloudsop.snb.reportclient.shared.model.ReportTransparentBytesMessage;
import com.huawei.cloudsop.snb.reportclient.shared.model.ReportTransparentMessage;
import com.huawei.cloudsop.snb.reportclient.shared.model.RestfulCustomParameters;
import com.huawei.cloudsop.snb.reportclient.shared.model.SysLogMessage;

/**
 * @descripton: 上报消息构造接口
 */
public interface MessageBuilder {
    /**
     * 构建上报消息
     *
     * @param basicParameters 基本参数
     * @param dumpTransparentMessage 业务参数
     * @return 上报消息
     */
    ProtoSouthResourceMessage.NbiSouthAccessMessage.Builder buildMessage(BasicParameters basicParameters,
                                                                                    DumpTransparentMessage dumpTransparentMessage);

    /**
     * 构建上报消息
     *
     * @param basicParameters 基本参数
     * @param reportTransparentMessage 业务参数
     * @return 上报消息
     */
    ProtoSouthResourceMessage.NbiSouthAccessMessage.Builder buildMessage(BasicParameters basicParameters,
                                                                                    ReportTransparentMessage reportTransparentMessage);

    /**
     * 构建上报消息，restful通道自定义层码流经过nb时
     *
     * @param basicParameters 基本参数
     * @param reportTransparentMessage 业务参数
     * @return 上报消息
     */
    ProtoSouthResourceMessage.NbiSouthAccessMessage.Builder buildRestfulCustomMessage(RestfulCustomParameters basicParameters,
                                                                                        ReportTransparentMessage reportTransparentMessage);

    /**
     * 构建上报消息
     *
     * @param basicParameters 基本参数
     * @param reportTransparentBytesMessage 业务参数
     * @return 上报消息
     */
    ProtoSouthResourceMessage.NbiSouthAccessMessage.Builder buildMessage(BasicParameters basicParameters,
                                                                                    ReportTransparentBytesMessage reportTransparentBytesMessage);

    /**
     * 构建上报消息
     *
     * @param basicParameters 基本参数
     * @param sysLogMessage 业务参数
     * @return 上报消息
     */
    ProtoSouthResourceMessage.NbiSouthAccessMessage.Builder buildMessage(BasicParameters basicParameters,
                                                                                    SysLogMessage sysLogMessage);
}
