// Stand-in for a Vungle SDK class (under the name the code uses): only an unreached branch of ads.util.TaskRunner uses it.
package com.vungle.ads.internal;

public class f1_2 {
}
