// Stand-in for Firebase components' Component (under the name the code uses).
package registry;

import java.util.Set;

public final class ComponentSpec {
    private final String name;
    private final Set<?> providedInterfaces;
    private final Set<?> dependencies;
    private final int instantiation;
    private final int type;
    /**
     * Kept with no getter, unlike Firebase's Component, whose getFactory returns it.
     */
    private final Object factory;
    private final Set<?> publishedEvents;

    public ComponentSpec(String name, Set<?> providedInterfaces, Set<?> dependencies, int instantiation, int type,
            Object factory, Set<?> publishedEvents) {
        this.name = name;
        this.providedInterfaces = providedInterfaces;
        this.dependencies = dependencies;
        this.instantiation = instantiation;
        this.type = type;
        this.factory = factory;
        this.publishedEvents = publishedEvents;
    }

    public String getName() {
        return name;
    }

    public Set<?> getProvidedInterfaces() {
        return providedInterfaces;
    }

    public Set<?> getDependencies() {
        return dependencies;
    }

    public int getInstantiation() {
        return instantiation;
    }

    public int getType() {
        return type;
    }

    public Set<?> getPublishedEvents() {
        return publishedEvents;
    }
}
