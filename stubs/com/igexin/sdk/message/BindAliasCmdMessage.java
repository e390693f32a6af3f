// Stand-in for the GeTui push SDK's BindAliasCmdMessage, not the vendor SDK.
package com.igexin.sdk.message;

public class BindAliasCmdMessage extends GTCmdMessage {
}
