// Stand-in for the Moloco SDK's outcome of a crash report delivery; DeliveryDropped is one.
package com.moloco.sdk.internal.error.crash.delivery

internal interface DeliveryOutcome
