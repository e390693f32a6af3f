/*
 * Subclasses the Getui PushService unchanged, giving the app its own service class.
 */
package com.uc56.ucexpress.jpush;

import com.igexin.sdk.PushService;

public class GeTuiPushService extends PushService {
}
