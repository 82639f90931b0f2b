package com.bridetra.platform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.ScrollView;

public class DKListViewExtend extends ListView {
  private ScrollView parentScrollView;
  private int fixedWidth = -1;

  public DKListViewExtend(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setParentScrollView(ScrollView parentScrollView) {
    this.parentScrollView = parentScrollView;
  }

  // -1为不限制高度
  public void setFixedWidth(int fixedWidth) {
    this.fixedWidth = fixedWidth;
  }

  // 按fixedWidth限制高度
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    heightMeasureSpec = fixedWidth > -1 ? MeasureSpec.makeMeasureSpec(fixedWidth, MeasureSpec.AT_MOST)
        : heightMeasureSpec;
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  // 按下时禁止父ScrollView拦截touch事件，抬起或取消时恢复
  @Override
  public boolean onInterceptTouchEvent(MotionEvent e) {
    switch (e.getAction()) {
    case MotionEvent.ACTION_DOWN:
      setInterceptDisallowed(false);
      break;
    case MotionEvent.ACTION_UP:
    case MotionEvent.ACTION_CANCEL:
      setInterceptDisallowed(true);
      break;
    }
    return super.onInterceptTouchEvent(e);
  }

  // dk_iTrue为false，父ScrollView不允许拦截；dk_iTrue为true，允许拦截
  private void setInterceptDisallowed(boolean dk_iTrue) {
    if (parentScrollView != null) {
      parentScrollView.requestDisallowInterceptTouchEvent(!dk_iTrue);
    }
  }
}
