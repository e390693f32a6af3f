// Stand-in for the WeCom (WeChat Work) SDK's WWMediaLink, not the vendor SDK: a link to share.
package com.tencent.wework.api.model;

public class WWMediaLink {
    public byte[] thumbData;
    public String webpageUrl;
    public String title;
    public String description;
    public String appPkg;
    public String appName;
    public String appId;
    public String agentId;
}
