/*
 * Applies a day/night switch across the open activities; a checked switch means day mode, so
 * nightMode is the inverse of isChecked. When the app's mode differs, it saves the choice, sets
 * the AppCompat default mode and re-themes NightSkin activities in place. It then reapplies
 * attribute bindings, notifies NightModelManager observers, recreates every other activity and
 * schedules a SkinRefreshTask. The app callback and analytics event run on every change.
 */
package app.more.listeners;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.locale.LocaleHelper;
import app.dialogs.ScreenTracker;

import app.skin.intercept.SkinRefreshTask;
import view.attr.BindingSet;
import app.utils.AppUtils;
import app.skin.intercept.NightSkin;

import cn.like.nightmodel.NightModelManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import org.cylebex.arch.app.ArchApp;
import org.cylebex.cagtv.phone.R;
import org.cylebex.cagtv.phone.app.PhoneApp;
import org.cylebex.cagtv.phone.base.BasePhoneActivity;
import org.cylebex.cagtv.phone.more.MoreFragment;

import app.utils.ActivityHolder;

public final class NightModeSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public static final NightModeSwitchListener INSTANCE = new NightModeSwitchListener();

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Example: turning the switch on gives isChecked true, so nightMode is false and day mode
        // is applied.
        boolean nightMode = !isChecked;
        NightModelManager nightModelManager = NightModelManager.INSTANCE;
        // Nothing is re-themed when the app is already in the requested mode, which avoids
        // needless recreation.
        if (AppUtils.isNightMode() != nightMode) {
            if (AppUtils.isNightMode() != nightMode) {
                ArchApp.Companion companion = ArchApp.companion;
                // The mode is stored under the nightModel key in default shared preferences before
                // AppCompatDelegate is told, using MODE_NIGHT_YES (2) for night and MODE_NIGHT_NO
                // (1) for day.
                PreferenceManager.getDefaultSharedPreferences(ArchApp.Companion.getInstance()).edit().putBoolean("nightModel", nightMode).apply();
                AppCompatDelegate.setDefaultNightMode(nightMode ? 2 : 1);
            }
            for (Activity activity : AppUtils.getActivityList()) {
                // Only activities annotated with NightSkin that are also AppCompatActivity are
                // updated in place; the rest are recreated further down.
                if (activity.getClass().isAnnotationPresent(NightSkin.class) && (activity instanceof AppCompatActivity)) {
                    AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
                    // Reset the private AppCompatActivity field "u" by reflection
                    try {
                        Field declaredField = AppCompatActivity.class.getDeclaredField("u");
                        declaredField.setAccessible(true);
                        declaredField.set(appCompatActivity, null);
                    } catch (NoSuchFieldException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    AppUtils.refreshNightResources();
                    appCompatActivity.getDelegate().applyDayNight();
                    TypedValue typedValue = new TypedValue();
                    Intrinsics.checkNotNullParameter(appCompatActivity, "<this>");
                    // Full-screen themes are left unchanged
                    if (!appCompatActivity.getTheme().resolveAttribute(android.R.attr.windowFullscreen, typedValue, true) || typedValue.data == 0) {
                        // Translucent activities get TranslucentTheme and all others get
                        // PhoneActivityTheme, so translucency survives the switch.
                        if (AppUtils.isTranslucentActivity(appCompatActivity)) {
                            appCompatActivity.setTheme(R.style.TranslucentTheme);
                        } else {
                            appCompatActivity.setTheme(R.style.PhoneActivityTheme);
                        }
                    }
                    if (activity instanceof BasePhoneActivity) {
                        // Translucent BasePhoneActivity windows keep their background, opaque ones
                        // get the new p_background1 colour, and every BasePhoneActivity redoes its
                        // status bar.
                        if (!AppUtils.isTranslucentActivity(activity)) {
                            ((BasePhoneActivity) activity).getWindow().setBackgroundDrawable(new ColorDrawable(AppUtils.getColorCompat(R.color.p_background1, activity)));
                        }
                        ((BasePhoneActivity) activity).setupStatusBar();
                    }
                }
            }
            // Marks the mode change in NightModelManager's shared state before its registered
            // views and observers are updated.
            NightModelManager.modeChanged = true;
            // Walks every entry of attrViewMaps by index and calls applyAll on each BindingSet in
            // its list. With zero entries the loop is skipped, because the loop body would
            // otherwise read index 0.
            int count = NightModelManager.attrViewMaps.size();
            if (count > 0) {
                int i = 0;
                while (true) {
                    int next = i + 1;
                    Object views = NightModelManager.attrViewMaps.valueAt(i);
                    Intrinsics.checkNotNullExpressionValue(views, "attrViewMaps.valueAt(i)");
                    Iterator it = ((List) views).iterator();
                    while (it.hasNext()) {
                        ((BindingSet) it.next()).applyAll();
                    }
                    if (next >= count) {
                        break;
                    }
                    i = next;
                }
            }
            Iterator<? extends Map.Entry<NightModelManager.NightObserve, ?>> observerIterator = NightModelManager.observers.entrySet().iterator();
            while (observerIterator.hasNext()) {
                Function1<Boolean, Unit> function1 = observerIterator.next().getKey().callback;
                // Observers without a callback are skipped; the others receive the new night flag.
                if (function1 == null) {
                    continue;
                }
                function1.invoke(nightMode);
            }
            ArrayList arrayList = new ArrayList();
            List<Activity> activities = AppUtils.getActivityList();
            Intrinsics.checkNotNullExpressionValue(activities, "getActivityList()");
            // The activity list is copied before recreating, so the loop below works on a snapshot
            // and that same list is handed to SkinRefreshTask.
            arrayList.addAll(activities);
            ActivityHolder.getTopActivity();
            Iterator activityIterator = arrayList.iterator();
            boolean recreated = false;
            while (activityIterator.hasNext()) {
                Activity activity = (Activity) activityIterator.next();
                if (!activity.getClass().isAnnotationPresent(NightSkin.class)) {
                    activity.recreate();
                    recreated = true;
                }
            }
            // SkinRefreshTask is posted to the current thread's Handler only if at least one
            // activity was recreated, so it runs after this callback returns.
            if (recreated) {
                new Handler().post(new SkinRefreshTask(arrayList));
            }
        }
        PhoneApp.getInstance().onNightModeChanged();
        ScreenTracker.Events companion2 = ScreenTracker.Companion;
        Bundle bundle = new Bundle();
        bundle.putString("语言", LocaleHelper.INSTANCE.getApiLanguage2());
        PhoneApp.getInstance().getAnalytics().logEvent("更多高亮模式", bundle);
    }
}
