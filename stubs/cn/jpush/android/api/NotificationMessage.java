// Stand-in for JPush's NotificationMessage (push SDK), not the vendor SDK. Nothing is pushed
// here, so none is ever made.
package cn.jpush.android.api;

public class NotificationMessage {
}
