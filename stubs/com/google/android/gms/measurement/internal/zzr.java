// Stand-in for the measurement service's app info.
package com.google.android.gms.measurement.internal;

public class zzr {

}
