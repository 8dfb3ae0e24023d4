// Stand-in for a provider of an instance (under the name the code uses), which app.ads.ConfigHolder implements.
package app.inject;

public interface InstanceProvider {
    Object get();
}
