/*
 * Reports transfer progress as bytes read, total length and a done flag, each set separately. A
 * share is bytesRead over contentLength, so 512 of 2048 gives 25%, and a zero length needs
 * guarding.
 */
package com.uc56.ucexpress.beans.req;

import java.io.Serializable;

public class ProgressBean implements Serializable {
    private long bytesRead;
    private long contentLength;
    private boolean done;

    public long getBytesRead() {
        return bytesRead;
    }

    public long getContentLength() {
        return contentLength;
    }

    public boolean isDone() {
        return done;
    }


    public void setBytesRead(long bytesRead) {
        this.bytesRead = bytesRead;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public void setDone(boolean done) {
        this.done = done;
    }
}
