// Stand-in for SmartRefreshLayout 1.x com.scwang.smartrefresh.layout.SmartRefreshLayout (load-more part)
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshInitializer;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout, RefreshKernel {
    private static DefaultRefreshInitializer sRefreshInitializer;
    private static DefaultRefreshFooterCreator sFooterCreator;

    protected View mRefreshContent;
    protected RefreshFooter mRefreshFooter;
    protected OnLoadMoreListener mLoadMoreListener;
    protected RefreshState mState = RefreshState.None;
    protected boolean mFooterNoMoreData = false;
    protected boolean mEnableRefresh = true;
    protected boolean mEnableOverScrollBounce = true;
    protected boolean mEnableOverScrollDrag = false;
    protected float mDragRate = 0.5f;

    private final ViewTreeObserver.OnScrollChangedListener mScrollListener = this::checkLoadMore;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        if (sRefreshInitializer != null) {
            sRefreshInitializer.initialize(context, this);
        }
    }

    public static void setDefaultRefreshInitializer(DefaultRefreshInitializer initializer) {
        sRefreshInitializer = initializer;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            mRefreshContent = getChildAt(0);
            mRefreshContent.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            applyOverScroll();
        }
        if (sFooterCreator != null) {
            mRefreshFooter = sFooterCreator.createRefreshFooter(getContext(), this);
            View footer = mRefreshFooter.getView();
            addView(footer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            footer.setVisibility(GONE);
            mRefreshFooter.onInitialized(this, footer.getMinimumHeight(), footer.getMinimumHeight());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mScrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollListener);
        super.onDetachedFromWindow();
    }

    protected void checkLoadMore() {
        if (mLoadMoreListener == null || mRefreshContent == null || mState != RefreshState.None || mFooterNoMoreData) {
            return;
        }
        if (mRefreshContent.canScrollVertically(-1) && !mRefreshContent.canScrollVertically(1)) {
            setState(RefreshState.Loading);
            if (mRefreshFooter != null) {
                View footer = mRefreshFooter.getView();
                footer.setVisibility(VISIBLE);
                mRefreshFooter.onStartAnimator(this, footer.getHeight(), footer.getHeight());
            }
            mLoadMoreListener.onLoadMore(this);
        }
    }

    protected void setState(RefreshState state) {
        RefreshState oldState = mState;
        mState = state;
        if (mRefreshFooter != null && oldState != state) {
            mRefreshFooter.onStateChanged(this, oldState, state);
        }
    }

    protected void applyOverScroll() {
        if (mRefreshContent != null) {
            mRefreshContent.setOverScrollMode(mEnableOverScrollBounce || mEnableOverScrollDrag
                    ? OVER_SCROLL_IF_CONTENT_SCROLLS : OVER_SCROLL_NEVER);
        }
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableOverScrollBounce(boolean enabled) {
        mEnableOverScrollBounce = enabled;
        applyOverScroll();
        return this;
    }

    @Override
    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        mEnableOverScrollDrag = enabled;
        applyOverScroll();
        return this;
    }

    @Override
    public RefreshLayout setDragRate(float rate) {
        mDragRate = rate;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(false);
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        return finishLoadMore(true);
    }

    protected RefreshLayout finishLoadMore(boolean noMoreData) {
        if (mRefreshFooter != null) {
            if (mState == RefreshState.Loading) {
                setState(RefreshState.LoadFinish);
                mRefreshFooter.onFinish(this, true);
            }
            if (noMoreData != mFooterNoMoreData) {
                mRefreshFooter.setNoMoreData(noMoreData);
            }
            mRefreshFooter.getView().setVisibility(GONE);
        }
        mFooterNoMoreData = noMoreData;
        setState(RefreshState.None);
        return this;
    }

    @Override
    public RefreshLayout getRefreshLayout() {
        return this;
    }
}
