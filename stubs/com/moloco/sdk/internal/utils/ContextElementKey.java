// Stand-in for the Moloco SDK's coroutine context key that ContextElement is filed under.
package com.moloco.sdk.internal.utils;

import kotlin.coroutines.CoroutineContext;

public class ContextElementKey implements CoroutineContext.Key<ContextElement> {
}
