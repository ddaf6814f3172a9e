/*
 * Shows one of three state panels inside a frame: a no-connection panel, an error panel and a
 * loading panel, inflated in that order so they sit at child indices 0, 1 and 2, which every other
 * method relies on. Callers switch panels with showView, which shows loading first and the chosen
 * panel after a delay. Retry listeners attach to the first two panels and route back through
 * showView to loading. Static hooks let the app set up every instance at construction and react to
 * configuration changes. Inside an AppBarLayout in a coordinator, the layout can lock dragging and
 * pad its panels.
 */
package carbon.custom;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import carbon.R;

import com.google.android.material.appbar.AppBarLayout;



public class LoadingLayout extends FrameLayout {

    /**
     * Shared by every instance and run at the start of each constructor, before attributes are
     * read, so it cannot see the inflated panels.
     */
    public static ViewInitializer initializer;
    public static ConfigurationListener defaultConfigurationChangedListener;
    public TextView errorTextView;
    public TextView noWifiTextView;
    /**
     * Zero is treated as no tint by the constructor.
     */
    public int tintColor = 0;

    /**
     * The value -1 means no layout was given, and a blank placeholder View is added instead, so
     * indices 0 to 2 stay filled.
     */
    public int noWifiLayoutId = -1;
    public int errorLayoutId = -1;
    public int loadingLayoutId = -1;
    public boolean inCoordinatorLayout = false;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (initializer != null)
            initializer.initialize(context, this);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LoadingLayout, defStyleAttr, 0);
        String errorText = null;
        Drawable errorDrawable = null;
        if (a != null) {
            inCoordinatorLayout = a.getBoolean(R.styleable.LoadingLayout_inCoordinatorLayout, false);
            noWifiLayoutId = a.getResourceId(R.styleable.LoadingLayout_layout_no_wifi, noWifiLayoutId);
            errorLayoutId = a.getResourceId(R.styleable.LoadingLayout_layout_error, errorLayoutId);
            loadingLayoutId = a.getResourceId(R.styleable.LoadingLayout_layout_loading, loadingLayoutId);
            tintColor = a.getColor(R.styleable.LoadingLayout_tint_color, 0);
            errorText = a.getString(R.styleable.LoadingLayout_error_text);
            errorDrawable = a.getDrawable(R.styleable.LoadingLayout_error_drawable);

            a.recycle();
        }
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // The order here fixes the indices: no-connection is 0, error is 1, loading is 2. Each
        // layout is expected to inflate to one root view, or the indices shift.
        if (noWifiLayoutId != -1) {
            layoutInflater.inflate(noWifiLayoutId, this, true);
        } else {
            addView(new View(context));
        }
        if (errorLayoutId != -1) {
            layoutInflater.inflate(errorLayoutId, this, true);
        } else {
            addView(new View(context));
        }
        if (loadingLayoutId != -1) {
            layoutInflater.inflate(loadingLayoutId, this, true);
        } else {
            addView(new View(context));
        }

        // Takes the first direct TextView child of each panel, falling back to a tag search
        // through the whole hierarchy when the panel has none at its top level.
        errorTextView = findTextView(null != getChildAt(1) ? getChildAt(1) : null);
        noWifiTextView = findTextView(null != getChildAt(0) ? getChildAt(0) : null);
        if (errorTextView == null)
            errorTextView = findViewWithTag("tv_error");
        if (noWifiTextView == null)
            noWifiTextView = findViewWithTag("tv_no_wifi");

        if (tintColor != 0) {
            if (noWifiTextView != null)
                androidx.core.widget.TextViewCompat.setCompoundDrawableTintList(noWifiTextView, android.content.res.ColorStateList.valueOf(tintColor));
            if (errorTextView != null)
                androidx.core.widget.TextViewCompat.setCompoundDrawableTintList(errorTextView, android.content.res.ColorStateList.valueOf(tintColor));
        }

        if (!TextUtils.isEmpty(errorText) && errorTextView != null) {
            errorTextView.setText(errorText);
        }

        // Places the drawable above the error text.
        if (errorDrawable != null) {
            errorTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, errorDrawable, null, null);
        }

        // Posted so it runs after the view is attached and getParent is set.
        post(() -> {
            if (getParent() instanceof AppBarLayout && inCoordinatorLayout) {
                AppBarLayout appBarLayout = (AppBarLayout) getParent();
                // Disables dragging the app bar, so it cannot be scrolled away by touch.
                setBehaviorCallback(appBarLayout, new AppBarLayout.Behavior.DragCallback() {
                    @Override
                    public boolean canDrag(AppBarLayout appBarLayout) {
                        return false;
                    }
                });
                // Only the first three app bar children are checked for a LoadingLayout.
                for (int i = 0; i < 3; i++) {
                    View child = appBarLayout.getChildAt(i);
                    if (child instanceof LoadingLayout) {

                        appBarLayout.post(() -> {
                            // Expects at least six app bar children. For example, an app bar of
                            // 600 px with children 3 to 5 at 56, 48 and 96 px gives 400 px of
                            // extra bottom padding. It is posted again so those heights are
                            // measured first.
                            setBottomPadding(appBarLayout.getHeight() - appBarLayout.getChildAt(3).getHeight() - appBarLayout.getChildAt(4).getHeight() - appBarLayout.getChildAt(5).getHeight());
                        });
                        break;
                    }
                }
            }
        });
    }

    public static void setInitializer(ViewInitializer initializer) {
        LoadingLayout.initializer = initializer;
    }

    public static void setDefaultConfigurationChangedListener(ConfigurationListener defaultConfigurationChangedListener) {
        LoadingLayout.defaultConfigurationChangedListener = defaultConfigurationChangedListener;
    }

    /**
     * Shows the loading panel at index 2 right away and hides the rest. After 500 ms it shows only
     * the given view. If that view is not a child, every child ends up hidden.
     */
    public void showView(final View view, final OnClickListener retryClickListener) {
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            if (i == 2) {
                child.setVisibility(VISIBLE);
            } else {
                child.setVisibility(GONE);
            }
        }
        postDelayed(() -> {
            for (int i = 0; i < getChildCount(); i++) {
                final View child = getChildAt(i);

                if (child == view) {
                    child.setVisibility(VISIBLE);
                    // Wires each Button that is a direct child of the shown view. Nested buttons
                    // are not reached.
                    if (retryClickListener != null) {
                        if (child instanceof ViewGroup) {
                            ViewGroup viewGroup = (ViewGroup) child;
                            final int childCount = viewGroup.getChildCount();
                            for (int j = 0; j < childCount; j++) {
                                final View view1 = viewGroup.getChildAt(j);
                                if (view1 instanceof Button) {
                                    view1.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Clicking retry goes back to loading before the
                                            // caller's listener runs.
                                            showView(getChildAt(2), null);
                                            retryClickListener.onClick(v);
                                        }
                                    });
                                }
                            }
                        }
                    }
                } else {
                    child.setVisibility(GONE);
                }
            }
        }, 500);
    }

    /**
     * Searches only one level deep. Button is a TextView subclass, so a button can be returned if
     * it comes first.
     */
    public final TextView findTextView(View childAt) {
        if (childAt instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) childAt).getChildCount(); i++) {
                View child = ((ViewGroup) childAt).getChildAt(i);
                if (child instanceof TextView)
                    return (TextView) child;
            }
        }
        return null;
    }

    /**
     * Bottom padding is built from this layout's own padding, not the child's, so repeated calls
     * replace the value rather than add to it.
     */
    public final void setBottomPadding(int bottomPadding) {
        for (int i = 0; i < 3; i++) {
            // Assumes at least three children, which the constructor always adds.
            getChildAt(i).setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() + bottomPadding);
        }
    }

    public final void setBehaviorCallback(AppBarLayout appBarLayout, AppBarLayout.Behavior.DragCallback callback) {
        // Throws ClassCastException if the app bar is not laid out by a CoordinatorLayout. A
        // behavior that is not yet set is left alone.
        CoordinatorLayout.LayoutParams layoutParams =
                (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) layoutParams.getBehavior();
        if (behavior != null)
            behavior.setDragCallback(callback);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The listener receives this layout, not the parent.
        if (defaultConfigurationChangedListener != null) {
            defaultConfigurationChangedListener.onLayoutConfigured(getContext(), this);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Hides every child but the last. When XML content is declared inside the tag, it comes
        // after the three panels and stays visible. With no XML content, only loading stays
        // visible.
        for (int i = 0; i < getChildCount() - 1; i++) {
            getChildAt(i).setVisibility(GONE);
        }
    }

    /**
     * Applies only to direct Button children of the no-connection and error panels. A null
     * listener leaves existing handlers untouched.
     */
    public void setButtonRetryClickListener(OnClickListener retryListener) {
        if (retryListener != null) {
            for (int i = 0; i < 2; i++) {
                final View view = getChildAt(i);
                if (view instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) view;
                    final int childCount = viewGroup.getChildCount();
                    for (int j = 0; j < childCount; j++) {
                        final View view1 = viewGroup.getChildAt(j);
                        if (view1 instanceof Button) {
                            view1.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    showView(getChildAt(2), null);
                                    // Passes the button, not the click argument. The two are the
                                    // same view here.
                                    retryListener.onClick(view1);
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    /**
     * Makes the whole no-connection and error panels clickable, rather than buttons inside them.
     */
    public void setRetryClickListener(OnClickListener retryListener) {
        if (retryListener != null) {
            getChildAt(0).setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    showView(getChildAt(2), null);
                    retryListener.onClick(v);
                }
            });
            getChildAt(1).setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    showView(getChildAt(2), null);
                    retryListener.onClick(v);
                }
            });
        }
    }

    /**
     * Unlike the constructor, this always applies the tint, including 0. It affects only the text
     * views found at construction.
     */
    public void setTintColor(int tintColor) {
        this.tintColor = tintColor;
        if (noWifiTextView != null)
            androidx.core.widget.TextViewCompat.setCompoundDrawableTintList(noWifiTextView, android.content.res.ColorStateList.valueOf(tintColor));
        if (errorTextView != null)
            androidx.core.widget.TextViewCompat.setCompoundDrawableTintList(errorTextView, android.content.res.ColorStateList.valueOf(tintColor));
    }

    /**
     * Called on each configuration change, with the layout's context and the layout itself.
     */
    public interface ConfigurationListener {
        void onLayoutConfigured(Context context, View v);
    }
}
