// Stand-in for an AppLovin SDK class (under the name the code uses), which only an unreached
// branch names.
package com.applovin.impl;

public class r2_2 {
}
