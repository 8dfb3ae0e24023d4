// Stand-in for a Vungle SDK view (under the name the code uses): only an unreached branch of ads.util.TaskRunner uses it.
package com.vungle.ads.internal.ui.view;

public class n_2 {
}
