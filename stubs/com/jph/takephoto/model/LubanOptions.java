// Stand-in for LubanOptions of the TakePhoto library (com.jph.takephoto): compression limits.
package com.jph.takephoto.model;

import java.io.Serializable;

public class LubanOptions implements Serializable {
    /**
     * This stub has no getters, so nothing can read these limits back; the TakePhoto class exposes
     * them for its compressor.
     */
    private int maxSize;
    private int maxWidth;
    private int maxHeight;

    public static class Builder {
        private final LubanOptions options = new LubanOptions();

        public Builder setMaxSize(int maxSize) {
            options.maxSize = maxSize;
            return this;
        }

        public Builder setMaxWidth(int maxWidth) {
            options.maxWidth = maxWidth;
            return this;
        }

        public Builder setMaxHeight(int maxHeight) {
            options.maxHeight = maxHeight;
            return this;
        }

        public LubanOptions create() {
            return options;
        }
    }
}
