// Stand-in for an SDK's marker interface (under the name the code uses) that app.config.ConfigHolder implements.
package contract;

public interface Holder {
}
