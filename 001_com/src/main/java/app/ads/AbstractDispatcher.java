/*
 * Abstract Dispatcher base that passes null to DispatcherBase; DEFAULT_STATE is 0.
 */
package app.ads;

public abstract class AbstractDispatcher extends DispatcherBase implements Dispatcher {

    public static final int DEFAULT_STATE = 0;

    protected AbstractDispatcher() {
        super(null);
    }
}
