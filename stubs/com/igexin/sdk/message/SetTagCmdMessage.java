// Stand-in for the GeTui push SDK's SetTagCmdMessage, not the vendor SDK.
package com.igexin.sdk.message;

public class SetTagCmdMessage extends GTCmdMessage {
}
