/*
 * Plain holder of four strings, channel, header, method and url, with getters and setters and no
 * checks. The example and the test build lists of it for RestfulCustomParameters, and the test
 * expects all four values back in list order.
 */
package com.huawei.cloudsop.snb.nb.comm.south.message.json.model;

/**
 * @descripton: restful通道信息
 */
public class ExInfo {
    private String channel;

    private String header;

    private String method;

    private String url;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
