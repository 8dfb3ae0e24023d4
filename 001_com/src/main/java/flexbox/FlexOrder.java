package flexbox;

/** A simple representation of the order of the view to be sorted. */
public final class FlexOrder implements Comparable<FlexOrder> {
  /**
   * The index of the view.
   */
  public int index;

  /**
   * The order of the view.
   */
  public int order;

  @Override
  public final int compareTo(FlexOrder other) {
    // Sorts by order first. Equal orders fall back to index, so ties keep their original position.
    if (order != other.order) {
      return order - other.order;
    }
    return index - other.index;
  }

  @Override
  public final String toString() {
    return "Order{" +
        "order=" + order +
        ", index=" + index +
        '}';
  }
}
