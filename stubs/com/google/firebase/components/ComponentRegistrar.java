// Stand-in for Firebase components' ComponentRegistrar (under the member names the code uses).
package com.google.firebase.components;

import java.util.List;

import registry.ComponentSpec;

public interface ComponentRegistrar {
    List<ComponentSpec> getComponents();
}
