/*
 * Exposes the shared compat.SharedComponent, fetched once when the class initializes.
 */
package app.config;

public final class ConfigHolder implements contract.Holder {
    public static final compat.SharedComponent instance = compat.SharedComponent.getInstance();
}
