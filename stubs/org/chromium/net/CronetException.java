// Stand-in for Cronet's CronetException: only unreached branches of jobs.BackgroundTask use it.
package org.chromium.net;

import java.io.IOException;

public abstract class CronetException extends IOException {
    protected CronetException(String message, Throwable cause) {
        super(message, cause);
    }
}
