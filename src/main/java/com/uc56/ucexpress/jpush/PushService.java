/*
 * Subclasses JPush's JCommonService without overriding or adding any behaviour.
 */
package com.uc56.ucexpress.jpush;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
