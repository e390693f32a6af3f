// Stand-in for JPush's BasicPushNotificationBuilder (push SDK), not the vendor SDK: holds the
// notification style the app sets.
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {
    public String developerArg0;
    public int notificationFlags;
    public int notificationDefaults;

    public BasicPushNotificationBuilder(Context context) {
    }
}
