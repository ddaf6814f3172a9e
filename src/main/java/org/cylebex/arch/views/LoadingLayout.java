/*
 * Switches a frame between three state screens (no network, error, loading) and the content
 * children declared inside it, by toggling child visibility by index. A static Initializer, if set
 * before construction, runs first in the constructor and may fill the layout, button and color
 * fields through the setters. Those fields then decide which state screens are inflated and
 * whether the progress bar is tinted. Inflated screens come first, so the show methods expect
 * child 0 as no-network, 1 as error, 2 as loading and index 3 onward as content. When the parent
 * is a CoordinatorLayout, each show method also shifts the whole layout up by an amount derived
 * from the height of an AppBarLayout among the parent's children.
 */
package org.cylebex.arch.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.blankj.utilcode.util.NetworkUtils;
import com.google.android.material.appbar.AppBarLayout;

import app.utils.ViewExtKt;
import app.ui.listeners.LoadingLayoutClickListener;
import app.ui.listeners.LoadingLayoutFocusListener;

import app.utils.AppUtils;

import org.cylebex.arch.R;
import org.cylebex.arch.app.ArchApp;

public class LoadingLayout extends FrameLayout {
    public View.OnFocusChangeListener focusChangeListener;
    public View.OnClickListener retryClickListener;
    /**
     * -1 marks an id as unset. These values gate inflation in the constructor and also serve as
     * defaults when the matching XML attributes are absent.
     */
    public int noWifiLayout = -1, errorLayout = -1, loadingLayout = -1;
    public int noWifiBtnId = -1, errorBtnId = -1;
    public View noWifiButton, errorButton;
    /**
     * 0 means no tint. Any other value is applied to the loading screen's progress bar at
     * construction.
     */
    public int progressBarColor = 0;
    public View.OnClickListener noDelayRetryListener;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public static Initializer getInitializer() {
        return initializer;
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LoadingLayout, defStyle, 0);
        // The initializer runs before any inflation, so its setter calls can choose this
        // instance's layouts, button ids and tint color.
        if (initializer != null) {
            initializer.initialize(context, this);
        }
        // Each fallback is the field value the initializer may have just set. An XML attribute can
        // therefore replace the layout that gets inflated, while the field itself still decides
        // below whether that screen is inflated at all.
        int noWifiLayoutId = ta.getResourceId(R.styleable.LoadingLayout_layout_no_wifi, noWifiLayout);
        int errorLayoutId = ta.getResourceId(R.styleable.LoadingLayout_layout_error, errorLayout);
        int loadingLayoutId = ta.getResourceId(R.styleable.LoadingLayout_layout_loading, loadingLayout);
        ta.recycle();
        LayoutInflater inflater = LayoutInflater.from(getContext());

        // a layout is inflated only when the initializer has configured it
        if (noWifiLayout != -1 && noWifiBtnId != -1) {
            // Inflating with attachToRoot true returns this layout, so findViewById searches every
            // child added so far. The found button is kept for focus, retry visibility and
            // getCurrentShowButton.
            noWifiButton = inflater.inflate(noWifiLayoutId, this, true).findViewById(noWifiBtnId);
        }
        if (errorLayout != -1 && errorBtnId != -1) {
            errorButton = inflater.inflate(errorLayoutId, this, true).findViewById(errorBtnId);
        }
        if (loadingLayout != -1) {
            inflater.inflate(loadingLayoutId, this, true);
        }
        // A null or non-ViewGroup child is ignored by both bind methods, so missing screens do not
        // throw here.
        bindClickListeners(getChildAt(0));
        bindClickListeners(getChildAt(1));

        bindFocusListeners(getChildAt(0));
        bindFocusListeners(getChildAt(1));
        // does not support multiple progressbars
        View loadingGroup = getChildAt(2);
        // Only the first child of the loading screen is checked. If it is a ProgressBar, its
        // indeterminate drawable is tinted and set back on the bar.
        if (progressBarColor != 0 && loadingGroup instanceof ViewGroup) {
            View any = ((ViewGroup) loadingGroup).getChildAt(0);
            if (any instanceof ProgressBar) {
                ProgressBar progressBar = (ProgressBar) any;
                Drawable indeterminateDrawable = progressBar.getIndeterminateDrawable();
                AppUtils.tintDrawable(indeterminateDrawable, progressBarColor);
                progressBar.setIndeterminateDrawable(indeterminateDrawable);
            }
        }

        // When the app does not report TV mode, both buttons are passed to ViewExtKt.disableFocus.
        // On TV they keep their default focus behavior.
        if (!ArchApp.instance.isTv()) {
            if (noWifiButton != null) {
                ViewExtKt.disableFocus(noWifiButton);
            }
            if (errorButton != null) {
                ViewExtKt.disableFocus(errorButton);
            }
        }
    }

    /**
     * Replaces the single static initializer shared by every LoadingLayout. It only affects
     * layouts constructed afterward.
     */
    public static void setsInitializer(Initializer initializer) {
        LoadingLayout.initializer = initializer;
    }

    /**
     * Walks the tree depth first and attaches a LoadingLayoutFocusListener to the first Button
     * found directly in each group. The return ends only the current group's walk, so later
     * siblings of a bound Button, including nested groups, are skipped. Groups visited before that
     * Button may each bind their own.
     */
    public final void bindFocusListeners(View v) {
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (((ViewGroup) v).getChildAt(i) instanceof Button) {
                    ((ViewGroup) v).getChildAt(i).setOnFocusChangeListener(new LoadingLayoutFocusListener(this));
                    return;
                } else if (((ViewGroup) v).getChildAt(i) instanceof ViewGroup) {
                    bindFocusListeners(((ViewGroup) v).getChildAt(i));
                }
            }
        }
    }

    /**
     * Same walk as bindFocusListeners, but it attaches a LoadingLayoutClickListener instead.
     */
    public final void bindClickListeners(View v) {
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (((ViewGroup) v).getChildAt(i) instanceof Button) {
                    ((ViewGroup) v).getChildAt(i).setOnClickListener(new LoadingLayoutClickListener(this));
                    return;
                } else if (((ViewGroup) v).getChildAt(i) instanceof ViewGroup) {
                    bindClickListeners(((ViewGroup) v).getChildAt(i));
                }
            }
        }
    }

    /**
     * Scans only the direct children of the given group and returns the height of the first
     * AppBarLayout. It returns 0 when there is none or when it has not been laid out yet.
     */
    public final float getAppBarHeight(ViewGroup view) {
        // assuming there is only one appbar inside
        for (int i = 0; i < view.getChildCount(); i++) {
            if (view.getChildAt(i) instanceof AppBarLayout) {
                return view.getChildAt(i).getHeight();
            }
        }
        return 0f;
    }

    public boolean isErrorShowing() {
        // Depends on the error screen being child 1. With fewer than two children, getChildAt
        // returns null and this call throws.
        return getChildAt(1).getVisibility() == View.VISIBLE;
    }

    /**
     * Moves only the three state screens and leaves content children at index 3 and above in
     * place. Visible screens animate over 375 ms, hidden ones jump at once, and a screen already
     * at x is left alone.
     */
    public void translateChildren(float x, boolean animated) {
        View child;
        for (int i = 0; i <= 2; i++) {
            child = getChildAt(i);
            if (child != null && child.getTranslationX() != x) {
                if (animated && child.getVisibility() == VISIBLE) {
                    child.animate().translationX(x).setDuration(375).start();
                } else {
                    child.setTranslationX(x);
                }
            }
        }
    }

    public void showContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Indices above 2 are content and are all shown, while the three state screens are
            // hidden.
            if (i > 2) {
                child.setVisibility(View.VISIBLE);
            } else {
                child.setVisibility(View.GONE);
            }
        }
        // This undoes the vertical offset set by the other show methods, but only while the parent
        // is a CoordinatorLayout.
        ViewParent parent = getParent();
        if (parent instanceof CoordinatorLayout) {
            setTranslationY(0);
        }
    }

    public void showError() {
        // Called before the visibility loop, so a retry control hidden by an earlier showEmpty is
        // turned back on.
        setRetryVisibility(View.VISIBLE);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (i == 1) {
                child.setVisibility(View.VISIBLE);
            } else {
                child.setVisibility(View.GONE);
            }
        }
        ViewParent parent = getParent();
        if (parent instanceof CoordinatorLayout) {
            // Example: a 56 px app bar gives a translationY of -56. With no app bar, or one not
            // yet measured, the previous translation is kept.
            float y = getAppBarHeight(((ViewGroup) parent));
            if (y > 0) {
                // translate by negative appbar height
                setTranslationY(-y);
            }
        }
    }

    /**
     * Reuses the error screen and then hides its retry control. The order matters, because
     * showError turns the control back on.
     */
    public void showEmpty() {
        showError();
        setRetryVisibility(View.GONE);
    }

    private void setRetryVisibility(int visibility) {
        // Looks for a view with id btn_playlist_empty inside the error button and falls back to
        // the error button itself. Nothing changes if no error button was found.
        View retryButton = errorButton == null ? null : errorButton.findViewById(R.id.btn_playlist_empty);
        if (retryButton == null) {
            retryButton = errorButton;
        }
        if (retryButton != null) {
            retryButton.setVisibility(visibility);
        }
    }

    public View getCurrentShowButton() {
        // No-network is checked first, so if both screens were visible, the no-network button is
        // returned.
        boolean isNoWifiShowing = getChildAt(0).getVisibility() == View.VISIBLE;
        if (isNoWifiShowing) {
            return noWifiButton;
        }
        if (isErrorShowing()) {
            return errorButton;
        }
        return null;
    }

    public View getCurrentShowView() {
        // The loop stops before the last child, so that child is never returned even when visible.
        // The result is the first visible child before it, or null.
        for (int i = 0; i < getChildCount() - 1; i++) {
            View childAt = getChildAt(i);
            if (childAt.getVisibility() == View.VISIBLE) {
                return childAt;
            }
        }

        return null;
    }

    public void updateNetworkState() {
        // Picks the screen from the connectivity state at call time: the error screen when
        // connected, otherwise the no-network screen.
        if (NetworkUtils.isConnected()) {
            showError();
        } else {
            showNoWifi();
        }
    }

    public void showLoading() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (i == 2) {
                child.setVisibility(View.VISIBLE);
            } else {
                child.setVisibility(View.GONE);
            }
        }
        ViewParent parent = getParent();
        if (parent instanceof CoordinatorLayout) {
            float appBarHeight = getAppBarHeight(((ViewGroup) parent));
            // Example: a 56 px app bar gives a translationY of -28.
            if (appBarHeight > 0) {
                // translate by half negative appbar height
                setTranslationY(-appBarHeight / 2);
            }
        }
    }

    public void showNoWifi() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (i == 0) {
                child.setVisibility(View.VISIBLE);
            } else {
                child.setVisibility(View.GONE);
            }
        }
        ViewParent parent = getParent();
        if (parent instanceof CoordinatorLayout) {
            float appBarHeight = getAppBarHeight(((ViewGroup) parent));
            if (appBarHeight > 0) {
                // translate by negative appbar height
                setTranslationY(-appBarHeight);
            }
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Runs after the XML children are added, which follow the screens inflated in the
        // constructor. Every child except the last is hidden, so with three screens and one
        // content child, only the content stays visible.
        for (int i = 0; i < getChildCount() - 1; i++) {
            View childAt = getChildAt(i);
            childAt.setVisibility(View.GONE);
        }
    }

    /**
     * Makes left and right key navigation from either button move focus to the view with the given
     * id. A button that was not found is skipped.
     */
    public void setBtnNextFocus(int nextEditTextId) {
        if (null != noWifiButton) {
            noWifiButton.setNextFocusLeftId(nextEditTextId);
            noWifiButton.setNextFocusRightId(nextEditTextId);
        }

        if (null != errorButton) {
            errorButton.setNextFocusLeftId(nextEditTextId);
            errorButton.setNextFocusRightId(nextEditTextId);
        }
    }

    public void setChildTranslationX(float x) {
        translateChildren(x, false);
    }

    public void setErrorBtnId(int errorBtnId) {
        this.errorBtnId = errorBtnId;
    }

    public void setErrorLayout(int errorLayout) {
        this.errorLayout = errorLayout;
    }

    public void setFocusChangeListener(View.OnFocusChangeListener numberFocusChangeListener) {
        this.focusChangeListener = numberFocusChangeListener;
    }

    public void setLoadingLayout(int loadingLayout) {
        this.loadingLayout = loadingLayout;
    }

    public void setNoDelayRetryListener(View.OnClickListener noDelayRetryListener) {
        this.noDelayRetryListener = noDelayRetryListener;
    }

    public void setNoWifiBtnId(int noWifiBtnId) {
        this.noWifiBtnId = noWifiBtnId;
    }

    public void setNoWifiLayout(int noWifiLayout) {
        this.noWifiLayout = noWifiLayout;
    }

    public void setProgressBarColor(int color) {
        progressBarColor = color;
    }

    public void setRetryClickListener(View.OnClickListener retryClickListener) {
        this.retryClickListener = retryClickListener;
    }

    /**
     * Hook called from each constructor with the new layout, before its screens are inflated.
     */
    public interface Initializer {
        void initialize(Context context, LoadingLayout layout);
    }

    /**
     * Being static, one initializer is shared by all instances in the process.
     */
    public static Initializer initializer;
}
