// Stand-in for the WeCom (WeChat Work) SDK's IWWAPI, not the vendor SDK.
package com.tencent.wework.api;

import com.tencent.wework.api.model.WWMediaLink;

public interface IWWAPI {
    boolean registerApp(String schema);

    boolean isWWAppInstalled();

    boolean sendMessage(WWMediaLink message);
}
