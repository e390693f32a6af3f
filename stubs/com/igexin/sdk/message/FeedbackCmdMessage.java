// Stand-in for the GeTui push SDK's FeedbackCmdMessage, not the vendor SDK.
package com.igexin.sdk.message;

public class FeedbackCmdMessage extends GTCmdMessage {
}
