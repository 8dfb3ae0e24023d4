package transport;

import backends.Transport;
import config.Options;
import monitoring.Monitor;
import runtime.BrowserService;
import storage.Store2;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

/**
 * Holds shared collaborators as final fields, each set once in the constructor and never
 * reassigned.
 */
public final class ServiceDependencies implements ErrorHandler {
    /**
     * Named after BrowserService rather than this class, so records go under that logger's name
     * and settings.
     */
    public static final Logger logger = Logger.getLogger(BrowserService.class.getName());
    public final Executor executor;
    public final Transport transport;
    public final Store2 store;
    public final Options options;
    public final Monitor monitor;

    public ServiceDependencies(Executor executor, Transport transport, Store2 store, Options options, Monitor monitor) {
        this.executor = executor;
        this.transport = transport;
        this.store = store;
        this.options = options;
        this.monitor = monitor;
    }
}
