// Stand-in for the Vungle SDK's error reasons (under the names the code uses): only unreached branches of jobs.BackgroundTask use it.
package com.vungle.ads.internal.protos;

public final class Sdk {
    private Sdk() {
    }

    public static final class SDKError {
        private SDKError() {
        }

        public enum Reason {
            UNKNOWN_ERROR
        }
    }
}
