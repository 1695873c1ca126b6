/*
 * Basic parameters plus an ordered list of ExInfo entries; the test expects the entries on the
 * topic in list order, and the shown validator never looks at the list.
 */
package com.huawei.cloudsop.snb.reportclient.shared.model;

import com.huawei.cloudsop.snb.nb.comm.south.message.json.model.ExInfo;

import java.util.List;

/**
 * @descripton: restful通道自定义参数
 */
public class RestfulCustomParameters extends BasicParameters {
    private List<ExInfo> channelInfos;

    public List<ExInfo> getChannelInfos() {
        return channelInfos;
    }

    public void setChannelInfos(List<ExInfo> channelInfos) {
        this.channelInfos = channelInfos;
    }
}
