/*
 * Carries an IOException as an unchecked exception; both fields start as that exception, but only
 * reportedException can later be reassigned.
 */
package app.net;

import java.io.IOException;

/**
 * RuntimeException that wraps an IOException.
 */
public final class NetworkIOException extends RuntimeException {
    
    public final IOException ioException;
    public IOException reportedException;

    public NetworkIOException(final IOException ioException) {
        super(ioException);
        
        reportedException = ioException;
        this.ioException = ioException;
    }
}
