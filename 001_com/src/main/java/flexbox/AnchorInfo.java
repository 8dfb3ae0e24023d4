package flexbox;

import com.google.android.flexbox.FlexboxLayoutManager;

/** A class that keeps the anchor view information that we should be using for re-layout basis. */
public final class AnchorInfo {

  /**
   * The position of the anchor view.
   */
  public int position;

  /**
   * The position of the flex line which contains the anchor view.
   */
  public int flexLinePosition;

  /**
   * The coordinate value to layout flex items from.
   */
  public int coordinate;

  /**
   * If {@code true}, the layout should be calculated from the end to the beginning.
   */
  public boolean layoutFromEnd;

  /**
   * If {@code true}, the current anchor coordinate is valid.
   */
  public boolean valid;

  /**
   * If {@code true}, this {@link AnchorInfo} is assigned based on a saved
   * state information.
   */
  public boolean assignedFromSavedState;

  /**
   * Every coordinate and direction here is read from this manager, so it must be non-null before
   * either static method runs.
   */
  public final FlexboxLayoutManager layoutManager;

  /**
   * The coordinate value in the perpendicular axis.
   */
  public int perpendicularCoordinate;

  public AnchorInfo(FlexboxLayoutManager layoutManager) {
    this.layoutManager = layoutManager;
    perpendicularCoordinate = 0;
  }

  /**
   * Assigns the start coordinate.
   */
  public static void assignCoordinate(AnchorInfo anchorInfo) {
    // End layouts take B.g() in both branches. Only start layouts differ.
    FlexboxLayoutManager layoutManager = anchorInfo.layoutManager;
    if (!layoutManager.k() && layoutManager.t) {
      if (anchorInfo.layoutFromEnd) {
        anchorInfo.coordinate =
            layoutManager.B.g();
      } else {
        // Here the start is measured back from n. For example, n = 1000 and B.k() = 40 give 960.
        anchorInfo.coordinate = layoutManager.n
            - layoutManager.B.k();
      }
      return;
    }
    if (anchorInfo.layoutFromEnd) {
      anchorInfo.coordinate =
          layoutManager.B.g();
    } else {
      anchorInfo.coordinate = layoutManager.B.k();
    }
  }

  /**
   * Resets the anchor information into the initial state.
   */
  public static void resetAnchor(AnchorInfo anchorInfo) {
    // -1 and Integer.MIN_VALUE mark position, line and coordinate as unset, and valid stays false
    // until an anchor is found.
    anchorInfo.position = -1;
    anchorInfo.flexLinePosition = -1;
    anchorInfo.coordinate = Integer.MIN_VALUE;
    anchorInfo.valid = false;
    anchorInfo.assignedFromSavedState = false;

    FlexboxLayoutManager layoutManager = anchorInfo.layoutManager;
    // When q is non-zero the result is q == 2 in both branches. Only with q == 0 does k() matter,
    // choosing whether p is compared to 1 or 3.
    if (layoutManager.k()) {
      if (layoutManager.q == 0) {
        anchorInfo.layoutFromEnd =
            layoutManager.p == 1;
      } else {
        anchorInfo.layoutFromEnd =
            (layoutManager.q
                == 2);
      }
    } else {
      if (layoutManager.q == 0) {
        anchorInfo.layoutFromEnd =
            layoutManager.p
                == 3;
      } else {
        anchorInfo.layoutFromEnd =
            (layoutManager.q
                == 2);
      }
    }
  }

  @Override
  public final String toString() {
    return "AnchorInfo{" +
        "mPosition=" + position +
        ", mFlexLinePosition=" + flexLinePosition +
        ", mCoordinate=" + coordinate +
        ", mPerpendicularCoordinate=" + perpendicularCoordinate +
        ", mLayoutFromEnd=" + layoutFromEnd +
        ", mValid=" + valid +
        ", mAssignedFromSavedState=" + assignedFromSavedState +
        '}';
  }
}
