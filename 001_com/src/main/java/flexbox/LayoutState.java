package flexbox;

/**
 * A class that keeps the current state and other variables during the fill algorithm.
 */
public final class LayoutState {
  /**
   * The available space that can be used to lay out items.
   */
  public int available;

  public boolean recycle;

  /**
   * The flex line the algorithm is currently looking into.
   */
  public int flexLinePosition;

  /**
   * The position of the current view.
   */
  public int position;

  /**
   * The offset where the next views are placed.
   */
  public int offset;

  /**
   * The scrolling offset.
   */
  public int scrollingOffset;

  /**
   * The last scroll delta.
   */
  public int lastScrollDelta;

  /**
   * The direction in which the views are filled.
   */
  public int layoutDirection;

  public boolean lastItem;

  @Override
  public final String toString() {
    // Item direction prints as a fixed 1 because no field holds it. The recycle and lastItem
    // fields are left out of this output.
    return "LayoutState{" +
        "mAvailable=" + available +
        ", mFlexLinePosition=" + flexLinePosition +
        ", mPosition=" + position +
        ", mOffset=" + offset +
        ", mScrollingOffset=" + scrollingOffset +
        ", mLastScrollDelta=" + lastScrollDelta +
        ", mItemDirection=1" +
        ", mLayoutDirection=" + layoutDirection +
        '}';
  }
}
