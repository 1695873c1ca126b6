package com.huawei.cloudsop.snb.reportclient.kafka.service.api;

import com.huawei.cloudsop.snb.reportclient.shared.model.BasicParameters;
import com.huawei.cloudsop.snb.reportclient.shared.model.DumpTransparentMessage;
import com.huawei.cloudsop.snb.reportclient.shared.model.ReportTransparentBytesMessage;
import com.huawei.cloudsop.snb.reportclient.shared.model.ReportTransparentMessage;
import com.huawei.cloudsop.snb.reportclient.shared.model.RestfulCustomParameters;
import com.huawei.cloudsop.snb.reportclient.shared.model.SysLogMessage;
import com.huawei.cloudsop.snb.reportclient.shared.utils.Response;

import java.util.Map;

/**
 * @descripton: 上报客户端接口
 */
public interface ReportClientService {
    /**
     * 初始化
     *
     * @param configs 配置项
     * @return 初始化是否成功
     */
    boolean init(Map<String, Object> configs);

    /**
     * 消息上报，将基本参数和消息参数统一封装上报
     *
     * @param topic    Topic
     * @param basicParameters 基本参数
     * @param dumpTransparentMessage 消息参数
     * @return 上报结果
     */
    Response sendMessage(String topic,BasicParameters basicParameters,
                                  DumpTransparentMessage dumpTransparentMessage);

    /**
     * 消息上报，将基本参数和消息参数统一封装上报
     *
     * @param topic    Topic
     * @param basicParameters 基本参数
     * @param reportTransparentMessage 消息参数
     * @return 上报结果
     */
    Response sendMessage(String topic,BasicParameters basicParameters,
                                  ReportTransparentMessage reportTransparentMessage);

    /**
     * 消息上报，将自定义消息和消息参数统一封装上报
     *
     * @param topic    Topic
     * @param basicParameters 自定义参数
     * @param reportTransparentMessage 消息参数
     * @return 上报结果
     */
    Response sendMessageWithChannelInfo(String topic,RestfulCustomParameters basicParameters,
                                  ReportTransparentMessage reportTransparentMessage);

    /**
     * 消息上报，将基本参数和消息参数统一封装上报
     *
     * @param topic    Topic
     * @param basicParameters 基本参数
     * @param reportTransparentBytesMessage 消息参数
     * @return 上报结果
     */
    Response sendMessage(String topic,BasicParameters basicParameters,
                                  ReportTransparentBytesMessage reportTransparentBytesMessage);

    /**
     * 消息上报，将基本参数和消息参数统一封装上报
     *
     * @param topic    Topic
     * @param basicParameters 基本参数
     * @param sysLogMessage 消息参数
     * @return 上报结果
     */
    Response sendMessage(String topic,BasicParameters basicParameters,
                                  SysLogMessage sysLogMessage);
}
