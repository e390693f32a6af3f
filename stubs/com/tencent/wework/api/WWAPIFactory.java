// Stand-in for the WeCom (WeChat Work) SDK's WWAPIFactory, not the vendor SDK. The WeCom app
// cannot be reached here: its api keeps the schema, answers not installed and sends nothing
// (sendMessage returns false).
package com.tencent.wework.api;

import android.content.Context;

import com.tencent.wework.api.model.WWMediaLink;

public class WWAPIFactory {
    public static IWWAPI createWWAPI(Context context) {
        return new IWWAPI() {
            private String schema;

            @Override
            public boolean registerApp(String schema) {
                this.schema = schema;
                return true;
            }

            @Override
            public boolean isWWAppInstalled() {
                return false;
            }

            @Override
            public boolean sendMessage(WWMediaLink message) {
                return false;
            }
        };
    }
}
