/*
 * A coroutine context element that carries a single key. Every context operation except fold goes
 * to the standard Element default implementations, so a lookup by its own key returns this element
 * and removing that key yields an empty context.
 */
package com.moloco.sdk.internal.utils;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ContextElement implements CoroutineContext.Element {
  public final ContextElementKey key;

  public ContextElement(ContextElementKey key) {
    this.key = key;
  }

  @Override
  public final Object fold(Object obj, Function2 function2) {
    // Applies the operation exactly once, folding this element into the accumulator as the only
    // entry.
    return function2.invoke(obj, this);
  }

  @Override
  public final CoroutineContext.Element get(CoroutineContext.Key contextKey) {
    return CoroutineContext.Element.DefaultImpls.get(this, contextKey);
  }

  @Override
  public final CoroutineContext.Key getKey() {
    return this.key;
  }

  @Override
  public final CoroutineContext minusKey(CoroutineContext.Key contextKey) {
    return CoroutineContext.Element.DefaultImpls.minusKey(this, contextKey);
  }

  @Override
  public final CoroutineContext plus(CoroutineContext context) {
    return CoroutineContext.Element.DefaultImpls.plus(this, context);
  }
}
