package com.moloco.sdk.internal.utils;

import jn.g_2;
import jn.h_2;
import jn.i_2;

/**
 * Single-element context whose key is the given ContextElementKey.
 */
public final class ContextElement implements g_2 {
  public final ContextElementKey key;

  public ContextElement(ContextElementKey key) {
    this.key = key;
  }

  /**
   * Calls function2 once, with the accumulator first and this element second.
   */
  @Override
  public final Object fold(Object obj, tn.g_2 function2) {
    return function2.invoke(obj, this);
  }

  @Override
  public final g_2 get(h_2 contextKey) {
    return qa.b_2.s(this, contextKey);
  }

  @Override
  public final h_2 getKey() {
    return this.key;
  }

  @Override
  public final i_2 minusKey(h_2 contextKey) {
    return qa.b_2.G(this, contextKey);
  }

  @Override
  public final i_2 plus(i_2 context) {
    return qa.b_2.J(this, context);
  }
}
