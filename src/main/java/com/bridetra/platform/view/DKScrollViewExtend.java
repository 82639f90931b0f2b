/*
 * A ScrollView that never intercepts its children's touches but still scrolls from the touches
 * that reach it.
 */
package com.bridetra.platform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class DKScrollViewExtend extends ScrollView {

  public DKScrollViewExtend(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public DKScrollViewExtend(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent e) {
    switch (e.getAction()) {
    case MotionEvent.ACTION_DOWN:
      // DOWN and CANCEL go to its own touch handling, so scroll tracking starts and resets even
      // though interception always returns false below.
      super.onTouchEvent(e);
      break;
    case MotionEvent.ACTION_UP:
      break;
    case MotionEvent.ACTION_CANCEL:
      super.onTouchEvent(e);
      break;
    }
    return false;
  }

  @Override
  public boolean onTouchEvent(MotionEvent e) {
    super.onTouchEvent(e);
    return true;
  }
}
