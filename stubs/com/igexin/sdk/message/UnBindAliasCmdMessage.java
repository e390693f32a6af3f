// Stand-in for the GeTui push SDK's UnBindAliasCmdMessage, not the vendor SDK.
package com.igexin.sdk.message;

public class UnBindAliasCmdMessage extends GTCmdMessage {
}
