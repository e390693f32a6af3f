package com.kl.voip.biz.data.model.sip;

/**
 * Media changes of a call: audio up, video up, video size known, video stopped.
 */
public enum CallingMediaType {
    CALLING_MEDIA_AUDIO, CALLING_MEDIA_VIDEO, CALLING_MEDIA_VIDEO_SIZE, CALLING_MEDIA_VIDEO_DISABLE
}
