// Stand-in for Play services' Drive contents (under the name the code uses): the type the code names.
package com.google.android.gms.drive;

public class Contents {
}
