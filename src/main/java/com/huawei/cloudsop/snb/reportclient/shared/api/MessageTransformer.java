/*
 * Declares one transform overload per report input. The shown implementation trims the object's
 * string fields in place and returns that same instance, so a caller may keep using either the
 * argument or the result.
 */
package com.huawei.cloudsop.snb.reportclient.shared.api;

import com.huawei.cloudsop.snb.reportclient.shared.model.BasicParameters;
import com.huawei.cloudsop.snb.reportclient.shared.model.DumpTransparentMessage;
import com.huawei.cloudsop.snb.reportclient.shared.model.ReportTransparentMessage;
import com.huawei.cloudsop.snb.reportclient.shared.model.SysLogMessage;

/**
 * @descripton: 上报参数转换接口，去掉传入对象字符串字段的首尾空白并返回该对象
 */
public interface MessageTransformer {
    BasicParameters transform(BasicParameters basicParameters);

    DumpTransparentMessage transform(DumpTransparentMessage dumpTransparentMessage);

    /**
     * There is no overload for ReportTransparentBytesMessage, and the test expects its bytes,
     * including a leading space byte, to arrive unchanged.
     */
    ReportTransparentMessage transform(ReportTransparentMessage reportTransparentMessage);

    SysLogMessage transform(SysLogMessage sysLogMessage);
}
