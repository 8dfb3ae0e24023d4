// Stand-in for the Moloco SDK's time provider (under the name the code uses).
package com.moloco.sdk.internal.services;

public interface k_2 {
}
