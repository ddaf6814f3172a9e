/*
 * Supplies a SmartRefreshLayout load-more footer that is only a horizontally centered
 * indeterminate ProgressBar with a 60 dp minimum height. It hides itself when told there is no
 * more data and slides with the content. It ignores drag, state and color callbacks.
 */
package org.cylebex.arch.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.constant.RefreshState;

import app.utils.AppUtils;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class ProgressBarFooter extends LinearLayout implements RefreshFooter {

    public ProgressBar progressBar;

    public ProgressBarFooter(Context context) {
        super(context);
        initView(context);
    }

    public ProgressBarFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ProgressBarFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Called from every constructor. The ProgressBar is created in code rather than inflated, so
     * the field is set as soon as construction ends.
     */
    public final void initView(Context context) {
        setGravity(Gravity.CENTER_HORIZONTAL);
        progressBar = new ProgressBar(context);
        addView(progressBar);
        int dp = AppUtils.dp(60);
        setMinimumHeight(dp);
    }

    @Override
    public boolean setNoMoreData(boolean success) {
        if (success) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
        return true;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the footer move in with the content as it is dragged, rather than
        // staying fixed behind it.
        return SpinnerStyle.Translate;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // The refresh layout waits this many milliseconds, half a second, before finishing,
        // whatever the success flag.
        return 500;
    }

    /**
     * The callbacks below are left empty. The ProgressBar animates by itself and does not follow
     * drag progress, refresh state or theme colors.
     */
    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {

    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void setPrimaryColors(int... colors) {

    }
}
