package com.moloco.sdk.internal.error.crash

/** Function reference to [System.currentTimeMillis]. */
internal val currentTimeMillisRef: () -> Long = System::currentTimeMillis
