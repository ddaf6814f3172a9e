// Stand-in for SwipeDelMenuLayout com.mcxtzhang.swipemenulib.SwipeMenuLayout
package com.mcxtzhang.swipemenulib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeMenuLayout extends ViewGroup {
    public static SwipeMenuLayout mViewCache;

    private final int mScaleTouchSlop;
    private boolean isSwipeEnable = true;
    private boolean isLeftSwipe = true;
    private int mRightMenuWidths;
    private float mLastX;
    private float mDownX;
    private boolean isUserSwiped;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeEnable(boolean swipeEnable) {
        isSwipeEnable = swipeEnable;
    }

    public void setLeftSwipe(boolean leftSwipe) {
        isLeftSwipe = leftSwipe;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        int contentWidth = 0;
        mRightMenuWidths = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (i == 0) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                contentWidth = child.getMeasuredWidth();
                height = child.getMeasuredHeight();
            } else {
                measureChild(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                mRightMenuWidths += child.getMeasuredWidth();
            }
        }
        setMeasuredDimension(resolveSize(contentWidth, widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        int right = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (i == 0) {
                child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
                left = child.getMeasuredWidth();
            } else if (isLeftSwipe) {
                child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
                left += child.getMeasuredWidth();
            } else {
                child.layout(right - child.getMeasuredWidth(), 0, right, child.getMeasuredHeight());
                right -= child.getMeasuredWidth();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isSwipeEnable) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isUserSwiped = false;
                    mLastX = mDownX = ev.getRawX();
                    if (mViewCache != null && mViewCache != this) {
                        mViewCache.smoothClose();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    float gap = mLastX - ev.getRawX();
                    if (Math.abs(ev.getRawX() - mDownX) > mScaleTouchSlop) {
                        isUserSwiped = true;
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    scrollBy((int) gap, 0);
                    if (isLeftSwipe) {
                        scrollTo(Math.max(0, Math.min(getScrollX(), mRightMenuWidths)), 0);
                    } else {
                        scrollTo(Math.min(0, Math.max(getScrollX(), -mRightMenuWidths)), 0);
                    }
                    mLastX = ev.getRawX();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (Math.abs(getScrollX()) > mRightMenuWidths * 0.3f) {
                        smoothExpand();
                    } else {
                        smoothClose();
                    }
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isSwipeEnable && ev.getAction() == MotionEvent.ACTION_MOVE && isUserSwiped) {
            return true;
        }
        if (isSwipeEnable && ev.getAction() == MotionEvent.ACTION_UP && isUserSwiped) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void smoothExpand() {
        mViewCache = this;
        scrollTo(isLeftSwipe ? mRightMenuWidths : -mRightMenuWidths, 0);
    }

    public void smoothClose() {
        if (mViewCache == this) {
            mViewCache = null;
        }
        scrollTo(0, 0);
    }

    public void quickClose() {
        if (this == mViewCache) {
            mViewCache.scrollTo(0, 0);
            mViewCache = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (this == mViewCache) {
            mViewCache.smoothClose();
            mViewCache = null;
        }
        super.onDetachedFromWindow();
    }
}
