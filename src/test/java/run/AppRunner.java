package run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.UiModeManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.cylebex.stub.StandInServer;
import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app as a user would: {@code mvn -B -o test -Dtest=AppRunner -Drun.device=tv|phone -Drun.steps="click id; key
 * DPAD_DOWN; type id text; wait 500; restart"} (or {@code -Drun.steps.file=FILE}, one step a line). Skipped without
 * {@code run.device}. Prints the screen after each step and saves target/run/NN.png where the graphics mode can draw.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner {
  private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
  private final Set<Activity> stopped = new HashSet<>();
  private final File out = new File(System.getProperty("run.out", "target/run"));
  private Application app;
  private Intent launcher;
  private int shot;

  @Test
  public void run() throws Exception {
    String device = System.getProperty("run.device");
    Assume.assumeTrue("set -Drun.device=tv|phone to run the app", device != null);
    boolean tv = device.equals("tv");
    StandInServer server = StandInServer.fromFile(Paths.get("stubs/server/data.json"));
    String base = server.start(0);
    System.setProperty("cagtv.server", base);
    say("stand-in server on " + base + ", device " + (tv ? "TV" : "phone"));
    try {
      reportDevice(tv);
      app = RuntimeEnvironment.getApplication();
      say("application " + app.getClass().getName());
      String pkg = app.getPackageName();
      launcher = new Intent(Intent.ACTION_MAIN)
          .addCategory(tv ? Intent.CATEGORY_LEANBACK_LAUNCHER : Intent.CATEGORY_LAUNCHER).setPackage(pkg);
      if (!start(launcher)) return;
      print("start");
      for (String step : steps()) {
        if (!step(step.trim().split("\\s+", 3))) break;
        print(step.trim());
      }
    } finally {
      server.stop();
    }
  }

  /** What the device says about itself: UI mode, phone radio, power. */
  private static void reportDevice(boolean tv) {
    Context system = RuntimeEnvironment.systemContext;
    RuntimeEnvironment.setQualifiers(tv ? "+television-land-w960dp-h540dp-xhdpi" : "+port-w360dp-h640dp-xhdpi");
    shadowOf((UiModeManager) system.getSystemService(Context.UI_MODE_SERVICE))
        .setCurrentModeType(tv ? Configuration.UI_MODE_TYPE_TELEVISION : Configuration.UI_MODE_TYPE_NORMAL);
    shadowOf((TelephonyManager) system.getSystemService(Context.TELEPHONY_SERVICE))
        .setPhoneType(tv ? TelephonyManager.PHONE_TYPE_NONE : TelephonyManager.PHONE_TYPE_GSM);
    Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
        .putExtra(BatteryManager.EXTRA_PLUGGED, tv ? BatteryManager.BATTERY_PLUGGED_AC : 0);
    system.sendStickyBroadcast(battery);
  }

  private static List<String> steps() throws Exception {
    String file = System.getProperty("run.steps.file");
    String text = file != null ? new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)
        : System.getProperty("run.steps", "");
    List<String> steps = new ArrayList<>();
    for (String s : text.split("[;\n]")) if (!s.trim().isEmpty() && !s.trim().startsWith("#")) steps.add(s.trim());
    return steps;
  }

  private boolean step(String[] s) {
    try {
      switch (s[0]) {
        case "click": {
          View v = find(s[1]);
          if (v != null) v.performClick();
          break;
        }
        case "type": {
          View v = find(s[1]);
          if (v instanceof TextView) {
            v.requestFocus();
            ((TextView) v).setText(s.length > 2 ? s[2] : "");
            if (v instanceof EditText) ((EditText) v).setSelection(((EditText) v).length());
          } else if (v != null) say("not a text field: " + s[1]);
          break;
        }
        case "key": key(KeyEvent.keyCodeFromString("KEYCODE_" + s[1])); break;
        case "wait":
          for (long ms = Long.parseLong(s[1]); ms > 0; ms -= 50) {
            Thread.sleep(Math.min(ms, 50));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(ms, 50)));
            follow();
          }
          break;
        case "restart":
          while (!stack.isEmpty()) close(stack.pop());
          stopped.clear();
          return start(launcher);
        default: say("unknown step: " + String.join(" ", s));
      }
      settle();
      return true;
    } catch (Throwable e) {
      say("the app stopped at '" + String.join(" ", s) + "': " + describe(e));
      return false;
    }
  }

  private void key(int code) {
    Activity a = top();
    if (a == null || code == KeyEvent.KEYCODE_UNKNOWN) {
      say(a == null ? "no activity for the key" : "unknown key");
      return;
    }
    boolean handled = a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
    handled |= a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
    int dir = code == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP : code == KeyEvent.KEYCODE_DPAD_DOWN ? View.FOCUS_DOWN
        : code == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT : code == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT : 0;
    if (!handled && dir != 0) {
      // what ViewRootImpl does with an unhandled arrow key: move the focus
      ViewGroup root = (ViewGroup) a.getWindow().getDecorView();
      View focused = root.findFocus();
      View next = focused == null ? null : FocusFinder.getInstance().findNextFocus(root, focused, dir);
      if (next != null) next.requestFocus(dir);
      else if (focused == null) root.requestFocus(dir);
    }
  }

  /** Starts an activity and follows every start it sends; false when it cannot be started. */
  private boolean start(Intent intent) {
    ComponentName c = intent.getComponent();
    if (c == null) {
      ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
      if (info == null) {
        say("no activity in the manifest answers " + intent);
        return false;
      }
      c = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
    }
    Class<? extends Activity> cls;
    try {
      cls = Class.forName(c.getClassName(), false, app.getClassLoader()).asSubclass(Activity.class);
    } catch (ClassNotFoundException e) {
      say("cannot start " + c.getClassName() + ": the class is not in the build (still in pending.txt?)");
      return false;
    }
    Activity below = top();
    try {
      if (below != null && !below.isFinishing()) stack.peek().pause();
      ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, new Intent(intent).setComponent(c));
      stack.push(controller);
      controller.setup();
      if (below != null && !below.isFinishing()) {
        controller(below).stop();
        stopped.add(below);
      }
    } catch (Throwable e) {
      say("cannot start " + c.getClassName() + ": " + describe(e));
      return false;
    }
    settle();
    return true;
  }

  /** Runs the main looper and follows the activity starts and finishes it brings. */
  private void settle() {
    for (int i = 0; i < 20; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      if (!follow()) return;
    }
  }

  private boolean follow() {
    boolean changed = false;
    Intent next;
    while ((next = shadowOf(app).getNextStartedActivity()) != null) changed |= start(next);
    for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
      if (c.get().isFinishing()) {
        stack.remove(c);
        close(c);
        changed = true;
      }
    }
    if (changed && !stack.isEmpty() && stopped.remove(top())) stack.peek().restart().resume();
    return changed;
  }

  private static void close(ActivityController<? extends Activity> c) {
    try {
      c.pause().stop().destroy();
    } catch (Throwable ignored) {
      // already paused or stopped
      try {
        c.destroy();
      } catch (Throwable alsoIgnored) {
        // already destroyed
      }
    }
  }

  private ActivityController<? extends Activity> controller(Activity a) {
    for (ActivityController<? extends Activity> c : stack) if (c.get() == a) return c;
    throw new IllegalStateException();
  }

  private Activity top() {
    return stack.isEmpty() ? null : stack.peek().get();
  }

  private List<View> windows() {
    List<View> roots = new ArrayList<>();
    if (top() != null) roots.add(top().getWindow().getDecorView());
    for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) roots.add(d.getWindow().getDecorView());
    return roots;
  }

  private View find(String idName) {
    List<View> roots = windows();
    for (int i = roots.size() - 1; i >= 0; i--) {
      View v = find(roots.get(i), idName);
      if (v != null) return v;
    }
    say("no visible view with id " + idName);
    return null;
  }

  private static View find(View v, String idName) {
    if (v.getVisibility() != View.VISIBLE) return null;
    if (idName.equals(idName(v))) return v;
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        View found = find(((ViewGroup) v).getChildAt(i), idName);
        if (found != null) return found;
      }
    }
    return null;
  }

  private static String idName(View v) {
    if (v.getId() == View.NO_ID) return null;
    try {
      return v.getResources().getResourceEntryName(v.getId());
    } catch (RuntimeException e) {
      return null;
    }
  }

  private void print(String step) {
    StringBuilder sb = new StringBuilder("\n=== ").append(step).append('\n');
    Activity a = top();
    sb.append("activity: ").append(a == null ? "none (the app has closed)" : a.getClass().getName()).append('\n');
    List<View> roots = windows();
    for (int i = 0; i < roots.size(); i++) {
      if (i > 0) sb.append("dialog:\n");
      walk(roots.get(i), 1, sb);
    }
    if (ShadowToast.getLatestToast() != null) sb.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
    System.out.print(sb);
    if (a != null) png(a.getWindow().getDecorView());
  }

  private static void walk(View v, int depth, StringBuilder sb) {
    if (v.getVisibility() != View.VISIBLE) return;
    String id = idName(v);
    CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
    boolean show = id != null || (text != null && text.length() > 0) || v.isFocused();
    if (show) {
      char[] pad = new char[depth * 2];
      Arrays.fill(pad, ' ');
      sb.append(pad).append(v.getClass().getSimpleName());
      if (id != null) sb.append(" #").append(id);
      if (text != null && text.length() > 0) sb.append(" \"").append(text.toString().replace("\n", "\\n")).append('"');
      if (v instanceof TextView && text != null && text.length() == 0 && ((TextView) v).getHint() != null) {
        sb.append(" hint=\"").append(((TextView) v).getHint()).append('"');
      }
      if (v.isFocused()) sb.append(" [focused]");
      sb.append('\n');
    }
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) walk(((ViewGroup) v).getChildAt(i), show ? depth + 1 : depth, sb);
    }
  }

  private void png(View root) {
    try {
      if (root.getWidth() == 0 || root.getHeight() == 0) return;
      Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
      root.draw(new Canvas(bitmap));
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
      byte[] png = bytes.toByteArray();
      if (png.length < 8 || png[1] != 'P' || png[2] != 'N' || png[3] != 'G') return;
      out.mkdirs();
      File file = new File(out, String.format("%02d.png", shot++));
      try (FileOutputStream f = new FileOutputStream(file)) {
        f.write(png);
      }
      System.out.println("png: " + file.getPath());
    } catch (Throwable ignored) {
      // this machine cannot draw: no picture
    }
  }

  private static String describe(Throwable e) {
    StringBuilder sb = new StringBuilder(e.toString());
    for (Throwable c = e.getCause(); c != null && c != c.getCause(); c = c.getCause()) sb.append("\n    caused by ").append(c);
    for (Throwable c = e; c != null; c = c.getCause()) {
      if (c.getCause() == null && c.getStackTrace().length > 0) sb.append("\n    at ").append(c.getStackTrace()[0]);
    }
    return sb.toString();
  }

  private static void say(String s) {
    System.out.println("[run] " + s);
  }
}
