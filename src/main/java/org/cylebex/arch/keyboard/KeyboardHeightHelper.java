/*
 * Watches the soft keyboard through an invisible popup window that is zero pixels wide, as tall as
 * its parent and resized for the input method, so its content view's layout changes as the
 * keyboard opens or closes. A KeyboardLayoutListener on that content view is handed this helper,
 * and dispatchHeightChanged forwards two values to every registered listener. Lifecycle callbacks
 * allow dispatching only between resume and pause, and destroy drops the listeners and dismisses
 * the popup.
 */
package org.cylebex.arch.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import app.keyboard.KeyboardHeightListener;
import app.keyboard.KeyboardLayoutListener;

import java.util.ArrayList;
import java.util.List;

import org.cylebex.arch.R;

public class KeyboardHeightHelper extends PopupWindow implements LifecycleObserver {
    public View contentView;
    public boolean active = true;
    public Activity activity;
    public View rootView;
    public List<KeyboardHeightListener> listeners = new ArrayList<>();

    public KeyboardHeightHelper(Activity activity, KeyboardHeightListener keyboardHeightListener) {
        super(activity);

        LifecycleOwner lifecycleOwner = null;
        // Lifecycle hooks run only when the activity is a LifecycleOwner; otherwise pause, resume
        // and destroy must be called by hand.
        if (activity instanceof LifecycleOwner) {
            lifecycleOwner = (LifecycleOwner) activity;
        }
        this.activity = activity;
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(this);
        }
        // Skips a listener already in the list so it is not notified twice.
        if (!this.listeners.contains(keyboardHeightListener)) {
            this.listeners.add(keyboardHeightListener);
        }
        this.contentView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_keyboard_popupwindow, null, false);
        setContentView(this.contentView);
        // SOFT_INPUT_ADJUST_RESIZE | SOFT_INPUT_STATE_ALWAYS_VISIBLE
        setSoftInputMode(21);
        setInputMethodMode(INPUT_METHOD_NEEDED);
        this.rootView = activity.findViewById(android.R.id.content);
        // Zero width keeps the popup out of sight, while a height of -1 (match parent) lets the
        // resized window follow the keyboard.
        setWidth(0);
        setHeight(-1);
        this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
    }

    public final void dispatchHeightChanged(int i, int i2) {
        // Events arriving while paused are dropped, not queued.
        if (this.active && this.listeners.size() > 0) {
            for (int i3 = 0; i3 < this.listeners.size(); i3++) {
                this.listeners.get(i3).onKeyboardHeightChanged(i, i2);
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        List<KeyboardHeightListener> list = this.listeners;
        if (list != null && list.size() > 0) {
            this.listeners.clear();
        }
        this.listeners = null;
        dismiss();
    }

    public void show() {
        // A popup can only be shown once the content view is attached and has a window token;
        // calling show again while it is showing does nothing.
        if (!isShowing() && this.rootView.getWindowToken() != null) {
            setBackgroundDrawable(new ColorDrawable(0));
            showAtLocation(this.rootView, 0, 0, 0);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pause() {
        this.active = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        this.active = true;
    }
}
