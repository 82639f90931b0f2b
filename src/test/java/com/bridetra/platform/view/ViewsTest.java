/*
 * Robolectric tests of DKListViewExtend and DKScrollViewExtend, built directly from the
 * application context. The list tests check that height is capped only after setMaxHeight. They
 * also check that a press asks the registered parent ScrollView to stop intercepting until
 * release. The scroll test checks that the view never intercepts yet still scrolls itself.
 */
package com.bridetra.platform.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

  private final Context context = RuntimeEnvironment.getApplication();

  private static MotionEvent event(int action, float y) {
    // A single-pointer event at x 10, with both times 0 and no meta state.
    return MotionEvent.obtain(0, 0, action, 10, y, 0);
  }

  /**
   * Twenty rows of a fixed 50 px each, so the uncapped list needs 1000 px.
   */
  private DKListViewExtend listOfTwentyRows() {
    DKListViewExtend list = new DKListViewExtend(context, null);
    list.setAdapter(new BaseAdapter() {
      public int getCount() { return 20; }
      public Object getItem(int position) { return position; }
      public long getItemId(int position) { return position; }
      public View getView(int position, View convertView, ViewGroup parent) {
        View row = new View(context);
        row.setLayoutParams(new AbsListView.LayoutParams(-1, 50));
        return row;
      }
    });
    return list;
  }

  /**
   * Width exactly 300 and height at most 5000 leaves room for all 1000 px of rows.
   */
  private static int measuredHeight(View view) {
    view.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(5000, MeasureSpec.AT_MOST));
    return view.getMeasuredHeight();
  }

  @Test
  public void listHeightIsCappedOnlyWhenACapIsGiven() {
    DKListViewExtend list = listOfTwentyRows();
    assertTrue(measuredHeight(list) >= 1000);
    // With a 200 cap the same list measures no taller than 200.
    list.setMaxHeight(200);
    assertTrue(measuredHeight(list) <= 200);
  }

  @Test
  public void pressOnListKeepsParentFromIntercepting() {
    final boolean[] disallowed = new boolean[1];
    ScrollView parent = new ScrollView(context) {
      // Records the latest disallow flag instead of acting on it.
      public void requestDisallowInterceptTouchEvent(boolean disallow) {
        disallowed[0] = disallow;
      }
    };
    DKListViewExtend list = listOfTwentyRows();
    list.setParentScrollView(parent);
    // DOWN sets disallow to true and UP sets it back to false.
    list.onInterceptTouchEvent(event(MotionEvent.ACTION_DOWN, 10));
    assertTrue(disallowed[0]);
    list.onInterceptTouchEvent(event(MotionEvent.ACTION_UP, 10));
    assertFalse(disallowed[0]);
  }

  @Test
  public void scrollViewNeverInterceptsYetScrolls() {
    DKScrollViewExtend scroll = new DKScrollViewExtend(context, null);
    View tall = new View(context);
    tall.setMinimumHeight(5000);
    scroll.addView(tall);
    // A 500 px viewport over a 5000 px child gives the view room to scroll.
    scroll.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(500, MeasureSpec.EXACTLY));
    scroll.layout(0, 0, 300, 500);

    assertFalse(scroll.onInterceptTouchEvent(event(MotionEvent.ACTION_DOWN, 400)));
    assertFalse(scroll.onInterceptTouchEvent(event(MotionEvent.ACTION_MOVE, 100)));
    // A 300 px upward drag from y 400 to 100 is handled by onTouchEvent and leaves scrollY above
    // 0.
    assertTrue(scroll.onTouchEvent(event(MotionEvent.ACTION_DOWN, 400)));
    assertTrue(scroll.onTouchEvent(event(MotionEvent.ACTION_MOVE, 100)));
    assertTrue(scroll.getScrollY() > 0);
  }
}
