// Stand-in for a Tapjoy SDK class (under the name the code uses): only an unreached branch of ads.util.TaskRunner uses it.
package com.tapjoy;

public class b0_2 {
}
