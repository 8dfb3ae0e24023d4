// Stand-in for a coroutine-context marker (under the name the code uses), which app.ads.ConfigHolder implements.
package app.coroutines;

public interface ContextMarker {
}
