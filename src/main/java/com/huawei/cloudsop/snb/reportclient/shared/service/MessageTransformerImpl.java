/*
 * Trims leading and trailing whitespace from every string field of each report input, writes each
 * result back through the setters and returns the same instance. Nulls pass through unchanged, so
 * trimming never turns a missing value into a present one, but a string of only spaces becomes
 * empty. The class holds no state, so its one shared instance can serve any caller.
 */
package com.huawei.cloudsop.snb.reportclient.shared.service;

import com.huawei.cloudsop.snb.reportclient.shared.api.MessageTransformer;
import com.huawei.cloudsop.snb.reportclient.shared.model.BasicParameters;
import com.huawei.cloudsop.snb.reportclient.shared.model.DumpTransparentMessage;
import com.huawei.cloudsop.snb.reportclient.shared.model.ReportTransparentMessage;
import com.huawei.cloudsop.snb.reportclient.shared.model.SysLogMessage;

/**
 * @descripton: 上报参数转换，就地去掉字符串字段的首尾空白，null保持不变
 */
public class MessageTransformerImpl implements MessageTransformer {
    /**
     * Stateless instance handed out by getMessageTransformer; the implicit public constructor
     * still lets callers create others.
     */
    private static final MessageTransformer MESSAGE_TRANSFORMER = new MessageTransformerImpl();

    public static MessageTransformer getMessageTransformer() {
        return MESSAGE_TRANSFORMER;
    }

    @Override
    public BasicParameters transform(BasicParameters basicParameters) {
        // A null basicParameters throws NullPointerException here. Only the three strings are
        // touched, and channelIds keep any spaces, for example " channel-1".
        basicParameters.setBusinessType(trim(basicParameters.getBusinessType()));
        basicParameters.setTenantId(trim(basicParameters.getTenantId()));
        basicParameters.setAdaptType(trim(basicParameters.getAdaptType()));
        return basicParameters;
    }

    @Override
    public DumpTransparentMessage transform(DumpTransparentMessage dumpTransparentMessage) {
        dumpTransparentMessage.setSubject(trim(dumpTransparentMessage.getSubject()));
        dumpTransparentMessage.setMessage(trim(dumpTransparentMessage.getMessage()));
        return dumpTransparentMessage;
    }

    @Override
    public ReportTransparentMessage transform(ReportTransparentMessage reportTransparentMessage) {
        reportTransparentMessage.setMessage(trim(reportTransparentMessage.getMessage()));
        return reportTransparentMessage;
    }

    @Override
    public SysLogMessage transform(SysLogMessage sysLogMessage) {
        // Each field is read, trimmed and set on its own; no field depends on another.
        sysLogMessage.setFacility(trim(sysLogMessage.getFacility()));
        sysLogMessage.setSeverity(trim(sysLogMessage.getSeverity()));
        sysLogMessage.setHostName(trim(sysLogMessage.getHostName()));
        sysLogMessage.setAppName(trim(sysLogMessage.getAppName()));
        sysLogMessage.setProcId(trim(sysLogMessage.getProcId()));
        sysLogMessage.setMessageId(trim(sysLogMessage.getMessageId()));
        sysLogMessage.setStructuredData(trim(sysLogMessage.getStructuredData()));
        sysLogMessage.setMessage(trim(sysLogMessage.getMessage()));
        return sysLogMessage;
    }

    private static String trim(String value) {
        // String.trim strips every leading and trailing char up to U+0020, so "\ttenant-1 "
        // becomes "tenant-1", "snmp\n" becomes "snmp" and "   " becomes "".
        return value == null ? null : value.trim();
    }
}
