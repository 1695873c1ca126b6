/*
 * Declares one check per report input. A null result means the input passed. A non-null Response
 * carries the failure code and a message that names the first bad field, so callers must test for
 * null before sending.
 */
package com.huawei.cloudsop.snb.reportclient.shared.api;

import com.huawei.cloudsop.snb.reportclient.shared.model.BasicParameters;
import com.huawei.cloudsop.snb.reportclient.shared.model.DumpTransparentMessage;
import com.huawei.cloudsop.snb.reportclient.shared.model.ReportTransparentBytesMessage;
import com.huawei.cloudsop.snb.reportclient.shared.model.ReportTransparentMessage;
import com.huawei.cloudsop.snb.reportclient.shared.model.SysLogMessage;
import com.huawei.cloudsop.snb.reportclient.shared.utils.Response;

/**
 * @descripton: 上报参数校验接口，校验通过返回null，否则返回失败结果
 */
public interface ParameterValidator {
    /**
     * The topic is checked together with the basic parameters, while each of the other overloads
     * checks only its own message object.
     */
    Response validateParameters(String topic, BasicParameters basicParameters);

    Response validateParameters(DumpTransparentMessage dumpTransparentMessage);

    Response validateParameters(ReportTransparentMessage reportTransparentMessage);

    /**
     * The byte form needs its own check because empty there means a null or zero-length array
     * rather than an empty string.
     */
    Response validateParameters(ReportTransparentBytesMessage reportTransparentBytesMessage);

    Response validateParameters(SysLogMessage sysLogMessage);
}
