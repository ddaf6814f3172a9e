package org.cylebex.arch.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.constant.RefreshState;

import app.utils.AppUtils;

import k.o.a.a.b.e;
import k.o.a.a.b.h_2;
import k.o.a.a.b.i_2;
import k.o.a.a.c.b;

public class ProgressBarFooter extends LinearLayout implements e {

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

    public final void initView(Context context) {
        setGravity(Gravity.CENTER_HORIZONTAL);
        progressBar = new ProgressBar(context);
        addView(progressBar);
        int dp = AppUtils.dp(60);
        setMinimumHeight(dp);
    }

    @Override
    public boolean c(boolean success) {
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
    public b getSpinnerStyle() {
        return b.d;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean h() {
        return false;
    }

    @Override
    public int g(i_2 refreshLayout, boolean success) {
        return 500;
    }

    @Override
    public void i(i_2 refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void d(h_2 kernel, int height, int maxDragHeight) {

    }

    @Override
    public void a(i_2 refreshLayout, RefreshState oldState, RefreshState newState) {

    }

    @Override
    public void e(float percent, int offset, int height) {

    }

    @Override
    public void f(boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {

    }

    @Override
    public void b(i_2 refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void setPrimaryColors(int... colors) {

    }
}
