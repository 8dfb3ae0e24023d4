// Stand-in for the Play Store's Deku broker service (not rebuilt): the type the manager holds.
package com.google.android.play.deku;

public interface IDekuBrokerService {
}
