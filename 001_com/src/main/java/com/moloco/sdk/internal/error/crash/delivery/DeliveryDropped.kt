/*
 * Outcome for a dropped report; the worker logs its reason.
 */
package com.moloco.sdk.internal.error.crash.delivery

internal class DeliveryDropped(val reason: String) : DeliveryOutcome
