/*
 * A ListView meant for use inside a ScrollView. It can cap its own height, and from a press until
 * the finger lifts or the gesture is cancelled it stops the registered parent ScrollView from
 * taking over the touches.
 */
package com.bridetra.platform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.ScrollView;

public class DKListViewExtend extends ListView {
  private ScrollView parentScrollView;
  private int maxHeight = -1;

  public DKListViewExtend(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setParentScrollView(ScrollView parentScrollView) {
    this.parentScrollView = parentScrollView;
  }

  // -1为不限制高度
  public void setMaxHeight(int maxHeight) {
    this.maxHeight = maxHeight;
  }

  // 按maxHeight限制高度
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // For example, maxHeight 300 gives an AT_MOST 300 spec, so the list measures at most 300
    // pixels tall; any value of -1 or below keeps the parent's spec.
    heightMeasureSpec = maxHeight > -1 ? MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        : heightMeasureSpec;
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  // 按下时禁止父ScrollView拦截touch事件，抬起或取消时恢复
  @Override
  public boolean onInterceptTouchEvent(MotionEvent e) {
    switch (e.getAction()) {
    case MotionEvent.ACTION_DOWN:
      setParentInterceptAllowed(false);
      break;
    case MotionEvent.ACTION_UP:
    case MotionEvent.ACTION_CANCEL:
      setParentInterceptAllowed(true);
      break;
    }
    return super.onInterceptTouchEvent(e);
  }

  // allowed为false，父ScrollView不允许拦截；allowed为true，允许拦截
  private void setParentInterceptAllowed(boolean allowed) {
    // Does nothing until setParentScrollView has been called.
    if (parentScrollView != null) {
      parentScrollView.requestDisallowInterceptTouchEvent(!allowed);
    }
  }
}
