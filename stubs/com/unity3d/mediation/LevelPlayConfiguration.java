// Stand-in for LevelPlay's init result (see LevelPlay): it carries nothing the app reads.
package com.unity3d.mediation;

public final class LevelPlayConfiguration {
}
