// Stand-in for the Moloco SDK's custom user event builder (under the name the code uses).
package com.moloco.sdk.internal.services.events;

public interface c_2 {
}
