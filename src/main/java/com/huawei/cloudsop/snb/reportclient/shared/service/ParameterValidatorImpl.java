/*
 * Checks each report input before it is sent and stops at the first problem. It returns null when
 * everything passes, or a Response with the invalid-parameter code and a message naming the field.
 * Strings count as missing when null or empty, so a whitespace-only value passes here. Each check
 * reads fields in a fixed order, so a message can report only one field, the earliest one missing.
 */
package com.huawei.cloudsop.snb.reportclient.shared.service;

import com.huawei.cloudsop.snb.reportclient.shared.api.ParameterValidator;
import com.huawei.cloudsop.snb.reportclient.shared.model.BasicParameters;
import com.huawei.cloudsop.snb.reportclient.shared.model.DumpTransparentMessage;
import com.huawei.cloudsop.snb.reportclient.shared.model.ReportTransparentBytesMessage;
import com.huawei.cloudsop.snb.reportclient.shared.model.ReportTransparentMessage;
import com.huawei.cloudsop.snb.reportclient.shared.model.SysLogMessage;
import com.huawei.cloudsop.snb.reportclient.shared.utils.Response;
import com.huawei.cloudsop.snb.reportclient.shared.utils.RetCode;

/**
 * @descripton: 上报参数校验
 */
public class ParameterValidatorImpl implements ParameterValidator {
    /**
     * Stateless shared instance; any number of threads may use it because no method writes a
     * field.
     */
    private static final ParameterValidator PARAMETER_VALIDATOR = new ParameterValidatorImpl();

    public static ParameterValidator getParameterValidator() {
        return PARAMETER_VALIDATOR;
    }

    @Override
    public Response validateParameters(String topic, BasicParameters basicParameters) {
        // The order is topic, then the object itself, then channelIds, then the three strings; for
        // example, an empty topic with null parameters reports "topic".
        if (isEmpty(topic)) {
            return invalid("topic");
        }
        if (basicParameters == null) {
            return invalid("basicParameters");
        }
        // Only null is rejected here; an empty list passes, and the ids inside it are not checked.
        if (basicParameters.getChannelIds() == null) {
            return invalid("channelIds");
        }
        // For example, with tenantId "" and adaptType null, the pairs are checked in turn and the
        // answer is "tenantId is null or empty.", so adaptType is never reported.
        return validateFields("businessType", basicParameters.getBusinessType(),
                "tenantId", basicParameters.getTenantId(), "adaptType", basicParameters.getAdaptType());
    }

    @Override
    public Response validateParameters(DumpTransparentMessage dumpTransparentMessage) {
        if (dumpTransparentMessage == null) {
            return invalid("dumpTransparentMessage");
        }
        return validateFields("subject", dumpTransparentMessage.getSubject(),
                "message", dumpTransparentMessage.getMessage());
    }

    @Override
    public Response validateParameters(ReportTransparentMessage reportTransparentMessage) {
        if (reportTransparentMessage == null) {
            return invalid("reportTransparentMessage");
        }
        return validateFields("message", reportTransparentMessage.getMessage());
    }

    @Override
    public Response validateParameters(ReportTransparentBytesMessage reportTransparentBytesMessage) {
        if (reportTransparentBytesMessage == null) {
            return invalid("reportTransparentBytesMessage");
        }
        byte[] message = reportTransparentBytesMessage.getMessage();
        // Fails for a null or zero-length array; any other content passes, even a single space
        // byte.
        return message == null || message.length == 0 ? invalid("message") : null;
    }

    @Override
    public Response validateParameters(SysLogMessage sysLogMessage) {
        if (sysLogMessage == null) {
            return invalid("sysLogMessage");
        }
        // The eight name and value pairs follow the field order of SysLogMessage, so the test's
        // null structuredData is reported only because the six fields before it are filled.
        return validateFields("facility", sysLogMessage.getFacility(), "severity", sysLogMessage.getSeverity(),
                "hostName", sysLogMessage.getHostName(), "appName", sysLogMessage.getAppName(),
                "procId", sysLogMessage.getProcId(), "messageId", sysLogMessage.getMessageId(),
                "structuredData", sysLogMessage.getStructuredData(), "message", sysLogMessage.getMessage());
    }

    /**
     * 依次校验字段
     *
     * @param namesAndValues 字段名与字段值交替排列
     * @return 全部非空时为null，否则为第一个空字段的失败结果
     */
    private static Response validateFields(String... namesAndValues) {
        // The index steps by two, reading the name at i and the value at i+1; for ("subject",
        // null, "message", "x"), i = 0 finds null and returns the failure for "subject".
        for (int i = 0; i < namesAndValues.length; i += 2) {
            if (isEmpty(namesAndValues[i + 1])) {
                return invalid(namesAndValues[i]);
            }
        }
        return null;
    }

    private static boolean isEmpty(String value) {
        // A string of spaces is not empty here, so " " passes; any trimming has to happen in the
        // transformer.
        return value == null || value.isEmpty();
    }

    private static Response invalid(String name) {
        // The code is FAILED_FOR_INVALID_PARAMETER, which is 1, and the text is the field name
        // plus " is null or empty.", for example "topic is null or empty.".
        return new Response(RetCode.FAILED_FOR_INVALID_PARAMETER.getCode(), name + " is null or empty.");
    }
}
