package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' VideoOptions; serves nothing, the options are not used. */
public class VideoOptions {
    public static class Builder {
        /**
         * Ignores startMuted; the real builder stores it.
         */
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
