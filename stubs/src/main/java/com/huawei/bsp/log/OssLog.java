// Stand-in under stubs/ for the platform logging API, which no registry serves: hands on to SLF4J.
package com.huawei.bsp.log;

import org.slf4j.Logger;

public class OssLog {
    private final Logger logger;

    OssLog(Logger logger) {
        this.logger = logger;
    }

    public void info(String format, Object... arguments) {
        logger.info(format, arguments);
    }

    public void error(String format, Object... arguments) {
        logger.error(format, arguments);
    }
}
