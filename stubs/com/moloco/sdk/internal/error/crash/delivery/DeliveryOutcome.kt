// Stand-ins for the Moloco SDK's outcomes of a crash report delivery; DeliveryDropped is one too.
package com.moloco.sdk.internal.error.crash.delivery

internal interface DeliveryOutcome

internal class DeliverySucceeded : DeliveryOutcome

internal class DeliveryDeferred : DeliveryOutcome
