package com.google.android.material.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/** ImageButton that keeps track of the visibility set by the user. */
public class j_2 extends ImageButton {

  // Visibility last set by the user.
  private int e;

  public j_2(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public j_2(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Seeds the user-set value from the visibility the view was created with, so
    // getUserSetVisibility has a value before any setter runs.
    e = getVisibility();
  }

  /** Sets the visibility; the user set visibility only changes when fromUser is true. */
  public final void b(int visibility, boolean fromUser) {
    super.setVisibility(visibility);
    if (fromUser) {
      e = visibility;
    }
  }

  public final int getUserSetVisibility() {
    return e;
  }

  /**
   * Every outside call counts as a user change.
   */
  @Override
  public void setVisibility(int visibility) {
    // Used to capture calls from outside of this class to change the visibility.
    b(visibility, true);
  }
}
