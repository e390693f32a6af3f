// Stand-in for the GeTui push SDK's GTTransmitMessage, not the vendor SDK: a pass-through message.
package com.igexin.sdk.message;

public class GTTransmitMessage {
    private byte[] payload;

    public byte[] getPayload() {
        return payload;
    }
}
