// Stand-in for a Tapjoy SDK class (under the name the code uses): only an unreached branch of ads.util.TaskRunner uses it.
package com.tapjoy.internal;

public class s2_2 {
}
