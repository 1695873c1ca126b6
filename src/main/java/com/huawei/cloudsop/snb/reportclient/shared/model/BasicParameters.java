/*
 * Mutable carrier of the routing fields that every report shares: three strings and a list of
 * channel ids. The validator rejects a null or empty businessType, tenantId or adaptType, and a
 * null channelIds list. An empty list passes.
 */
package com.huawei.cloudsop.snb.reportclient.shared.model;

import java.util.List;

/**
 * @descripton: 上报基本参数
 */
public class BasicParameters {
    private String businessType;

    private String tenantId;

    private String adaptType;

    /**
     * The transformer trims the three strings but not these ids, so the test's " channel-1"
     * reaches Kafka with its leading space.
     */
    private List<String> channelIds;

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getAdaptType() {
        return adaptType;
    }

    public void setAdaptType(String adaptType) {
        this.adaptType = adaptType;
    }

    public List<String> getChannelIds() {
        return channelIds;
    }

    public void setChannelIds(List<String> channelIds) {
        this.channelIds = channelIds;
    }
}
