package run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.UiModeManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.text.Layout;
import android.view.InputDevice;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewRootImpl;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.room.RoomDatabase;
import androidx.test.platform.app.InstrumentationRegistry;
import com.bumptech.glide.Glide;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessagingService;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.security.Permission;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ForkJoinPool;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import org.cylebex.arch.database.Db;
import org.cylebex.arch.dialog.DialogBuilder;
import org.cylebex.cagtv.phone.app.AppStart;
import org.cylebex.cagtv.phone.home.HomeFragment;
import org.cylebex.stub.StandInServer;
import org.junit.Assume;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.internal.bytecode.ClassInstrumentor;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.pluginapi.config.GlobalConfigProvider;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app as a user would (README, "Running the app"): {@code mvn -B -o test -Dtest=AppRunner -Drun.device=tv|phone
 * -Drun.steps="click ID [N]; clicktext TEXT; type [ID] TEXT; ime; swipe up|down [ID]; key DPAD_DOWN|ENTER|BACK...;
 * allow|deny; push KEY=VALUE...; notification; network off|on; days N; wait MS; restart"} or {@code -Drun.steps.file=FILE}
 * ({@code #} to the line's end a comment); {@code -Drun.data=last}
 * starts on the app data the last run left. Skipped without {@code run.device}. Prints the screen after each step, and
 * saves target/run/NN.png where it can draw.
 */
@RunWith(AppRunner.Host.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner extends ExternalResource {
  /** What a television and a phone report about themselves. */
  static final String TV = "w960dp-h540dp-land-television-xhdpi";
  static final String PHONE = "w360dp-h640dp-port-xhdpi";
  private static final ProcessEnd END = new ProcessEnd();
  private static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");
  private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
  private final Set<Activity> stopped = new HashSet<>();
  private Application app;
  private Intent launcher;
  private int shots;
  private int toasts;
  private Activity asker;
  private Intent asked;
  private StandInServer server;
  private boolean offline;
  private NetworkInfo connection;
  private Network network;

  @Test
  public void run() throws Exception {
    String device = System.getProperty("run.device");
    Assume.assumeTrue("set -Drun.device=tv|phone to run the app", device != null);
    boolean tv = device.equals("tv");
    server = StandInServer.fromFile(Paths.get("stubs/server/data.json"));
    System.setProperty("cagtv.server", server.start(0));
    say("stand-in server on " + System.getProperty("cagtv.server") + ", device " + (tv ? "TV" : "phone"));
    try {
      if ("last".equals(System.getProperty("run.data"))) copy(lastData(), dataDir(), "the app data the last run left");
      if (!launch(tv)) return;
      print("start");
      String file = System.getProperty("run.steps.file");
      String steps = file != null ? new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)
          : System.getProperty("run.steps", "");
      for (String step : steps.replaceAll("(?m)(^|[ \t])#.*$", "").split("[;\n]")) {
        if (step.trim().isEmpty()) continue;
        if (!step(step)) break;
        print(step.trim());
      }
    } finally {
      if (app != null) copy(app.getDataDir().toPath(), lastData(), null);
      server.stop();
    }
  }

  /** Where a run leaves the app's data (prefs, databases, files) for the next run's {@code -Drun.data=last}. */
  private static Path lastData() {
    return Paths.get(System.getProperty("run.out", "target/run"), "data");
  }

  /** The data directory the host gives the app (Robolectric's {@code <package>-dataDir}), made before the app starts. */
  private static Path dataDir() throws IOException {
    Matcher pkg = PACKAGE.matcher(manifest());
    return pkg.find() ? RuntimeEnvironment.getTempDirectory().createIfNotExists(pkg.group(1) + "-dataDir") : null;
  }

  private static String manifest() throws IOException {
    return new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), StandardCharsets.UTF_8);
  }

  private static void copy(Path from, Path to, String what) throws IOException {
    if (from == null || to == null || !Files.isDirectory(from)) {
      if (what != null) say("no " + what + " in " + from);
      return;
    }
    if (Files.exists(to)) {
      try (Stream<Path> old = Files.walk(to)) {
        for (Path f : (Iterable<Path>) old.sorted(Comparator.reverseOrder())::iterator) Files.delete(f);
      }
    }
    try (Stream<Path> files = Files.walk(from)) {
      for (Path f : (Iterable<Path>) files::iterator) {
        Path target = to.resolve(from.relativize(f).toString());
        if (Files.isDirectory(f)) Files.createDirectories(target);
        else Files.copy(f, target, StandardCopyOption.REPLACE_EXISTING);
      }
    }
    if (what != null) say("starts on " + what + " (" + from + ")");
  }

  /** Boots the manifest's application on the device the configuration describes, and starts the launcher. */
  boolean launch(boolean tv) {
    if (System.getSecurityManager() == null) {
      ForkJoinPool.commonPool(); // made before, its threads stay as they are
      System.setSecurityManager(END);
    }
    END.ended = null;
    END.armed = true;
    try {
      app = RuntimeEnvironment.getApplication();
      say("application " + app.getClass().getName());
      if (tv) InstrumentationRegistry.getInstrumentation().setInTouchMode(false); // a TV has no touch screen
      launcher = new Intent(Intent.ACTION_MAIN).setPackage(app.getPackageName())
          .addCategory(tv ? Intent.CATEGORY_LEANBACK_LAUNCHER : Intent.CATEGORY_LAUNCHER);
      return start(launcher) && !ended();
    } catch (Throwable e) {
      if (!ended()) say("the application did not start: " + describe(e));
      return false;
    } finally {
      END.armed = false;
    }
  }

  boolean step(String step) {
    END.armed = true;
    try {
      return step(step.trim().split("\\s+", 3), step) && !ended();
    } finally {
      END.armed = false;
    }
  }

  private boolean step(String[] s, String given) {
    try {
      switch (s[0]) {
        case "click":
          tap(s.length > 2 ? find(s[1], s[2].trim().matches("\\d+") ? Integer.parseInt(s[2].trim()) : 0) : find(s[1]));
          break;
        case "clicktext":
          tapText(rest(s));
          break;
        case "type":
          type(given.replaceFirst("^\\s*type ?", ""));
          break;
        case "ime":
          ime();
          break;
        case "swipe":
          List<View> roots = windows();
          if (s.length < 2 || !s[1].matches("up|down")) say("swipe up or swipe down");
          else swipe(s[1].equals("up"), s.length > 2 ? find(s[2]) : roots.isEmpty() ? null : roots.get(roots.size() - 1));
          break;
        case "push":
          push(rest(s));
          break;
        case "notification":
          tapNotification();
          break;
        case "key":
          key(KeyEvent.keyCodeFromString("KEYCODE_" + s[1]));
          break;
        case "wait":
          for (long ms = Long.parseLong(s[1]); ms > 0; ms -= 50) {
            Thread.sleep(Math.min(ms, 50)); // lets the app's background threads (network) run meanwhile
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(ms, 50)));
            follow();
          }
          break;
        case "allow":
        case "deny":
          answer(s[0].equals("allow"));
          break;
        case "network":
          if (s.length < 2 || !s[1].matches("on|off")) say("network off or network on");
          else network(s[1].equals("on"));
          break;
        case "days":
          if (s.length < 2 || !s[1].matches("\\d{1,4}")) say("days <n>: the number of days that pass");
          else days(Integer.parseInt(s[1]));
          break;
        case "restart":
          closeAll();
          return start(launcher);
        default:
          say("unknown step: " + String.join(" ", s));
      }
      settle();
      return true;
    } catch (Throwable e) {
      if (ended()) return false;
      if (HostInstrumentation.uncaught(e)) return crashed(e);
      say("the app stopped at '" + String.join(" ", s) + "': " + describe(e));
      return false;
    }
  }

  /**
   * The app's uncaught-exception handler took a crash: when it ended the process after asking for an activity (a crash
   * screen), the system starts that activity in a new process; the run goes on with it (in the same JVM process).
   */
  private boolean crashed(Throwable e) {
    say("the app crashed, its uncaught-exception handler took it: " + describe(e));
    String how = howEnded();
    Intent next = shadowOf(app).peekNextStartedActivity();
    if (how == null || next == null) return !ended();
    say("the handler ended the process (" + how + "); the system starts " + next.getComponent().getClassName() + " in a new process");
    closeAll();
    HostInstrumentation.endProcessWork();
    END.ended = null;
    ShadowProcess.clearKilledProcesses();
    settle();
    return true;
  }

  /** True, and says so, once the app has ended its own process: the run stops there, and the JVM goes on. */
  private static boolean ended() {
    String how = howEnded();
    if (how != null) say("the app ended its process (" + how + "): the run stops; -Drun.data=last starts the next run on the data it left");
    return how != null;
  }

  private static String howEnded() {
    return END.ended != null ? END.ended : ShadowProcess.wasKilled(Process.myPid()) ? "Process.killProcess" : null;
  }

  /** Turns the app's System.exit into the end of the run instead of the end of the JVM. */
  private static final class ProcessEnd extends SecurityManager {
    volatile boolean armed;
    volatile String ended;

    @Override
    public void checkPermission(Permission permission) {}

    @Override
    public void checkPermission(Permission permission, Object context) {}

    @Override
    public void checkExit(int status) {
      if (!armed) return;
      ended = "System.exit(" + status + ")";
      throw new SecurityException("the app ended its process: " + ended);
    }
  }

  private void tap(View v) {
    if (v != null) tap(v, v.getWidth() / 2f, v.getHeight() / 2f);
  }

  /**
   * A finger's tap at that point of the view: a touch down and up, into the input pipeline of the window the window
   * manager gives the touch to, where the views take it as on a device (a disabled view swallows it, a view under a
   * dialog gets nothing).
   */
  private void tap(View v, float x, float y) {
    int[] at = new int[2];
    v.getLocationOnScreen(at);
    List<View> roots = windows();
    if (v.getWidth() == 0 || v.getHeight() == 0 || !inside(roots.get(0), at[0] + x, at[1] + y)) {
      say("no finger reaches " + (idName(v) != null ? idName(v) : v.getClass().getSimpleName()) + ": it has no size or lies off the screen");
      return;
    }
    View window = touched(roots, at[0] + x, at[1] + y);
    int[] origin = new int[2];
    window.getLocationOnScreen(origin);
    long down = SystemClock.uptimeMillis();
    for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
      if (window.getViewRootImpl() == null) return; // the touch down closed its window (a popup touched outside)
      MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at[0] + x, at[1] + y, 0);
      event.offsetLocation(-origin[0], -origin[1]);
      event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
      window.getViewRootImpl().dispatchInputEvent(event);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
  }

  /** The window a touch at that point of the screen goes to: the topmost touchable one there, or a modal one above it. */
  private static View touched(List<View> roots, float x, float y) {
    for (int i = roots.size() - 1; i > 0; i--) {
      int flags = ((WindowManager.LayoutParams) roots.get(i).getLayoutParams()).flags;
      boolean modal = (flags & (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)) == 0;
      if ((flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0 && (modal || inside(roots.get(i), x, y))) return roots.get(i);
    }
    return roots.get(0);
  }

  private static boolean inside(View root, float x, float y) {
    int[] at = new int[2];
    root.getLocationOnScreen(at);
    return x >= at[0] && y >= at[1] && x < at[0] + root.getWidth() && y < at[1] + root.getHeight();
  }

  /** Taps the visible view showing that text, or where the text is a part of a longer one (a link in it), that part. */
  private void tapText(String text) {
    View exact = showing(text);
    List<View> found = exact != null ? Arrays.asList(exact)
        : visible(v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text), 1);
    if (found.isEmpty()) say("no visible view shows \"" + text + "\"");
    else if (exact != null || ((TextView) found.get(0)).getLayout() == null) tap(found.get(0));
    else {
      TextView view = (TextView) found.get(0);
      Layout layout = view.getLayout();
      int at = view.getText().toString().indexOf(text) + text.length() / 2;
      int line = layout.getLineForOffset(at);
      tap(view, view.getTotalPaddingLeft() - view.getScrollX() + layout.getPrimaryHorizontal(at),
          view.getTotalPaddingTop() - view.getScrollY() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f);
    }
  }

  /**
   * {@code type ID TEXT} sets that field's text; {@code type TEXT} types at the focused field's cursor, as the keyboard
   * does: the text as given, from after the one space that follows {@code type} or the id, spaces included.
   */
  private void type(String given) {
    String[] s = given.split(" ", 2);
    List<View> named = visible(v -> s[0].equals(idName(v)), 1);
    if (!named.isEmpty() && named.get(0) instanceof TextView) ((TextView) named.get(0)).setText(s.length > 1 ? s[1] : "");
    else if (!named.isEmpty()) say("not a text field: " + s[0]);
    else {
      InputConnection input = keyboard(new EditorInfo());
      if (input != null) input.commitText(given, 1);
    }
  }

  /** The keyboard's action key (Done, Search, Next...): the focused field's editor action. */
  private void ime() {
    EditorInfo info = new EditorInfo();
    InputConnection input = keyboard(info);
    if (input == null) return;
    int action = info.actionLabel != null ? info.actionId : info.imeOptions & EditorInfo.IME_MASK_ACTION;
    say("the keyboard's action key: " + (action < ACTIONS.length ? ACTIONS[action] : "action " + action));
    input.performEditorAction(action);
  }

  private static final String[] ACTIONS = {"Unspecified", "None", "Go", "Search", "Send", "Next", "Done", "Previous"};

  /**
   * Airplane mode, as the user switches it: the system reports the connection gone (or back) and tells the app, by its
   * connectivity broadcast and its network callbacks; meanwhile the launcher run's server stand-in cannot be reached.
   */
  private void network(boolean on) throws IOException {
    if (on != offline) {
      say(on ? "the device is connected already" : "the device has no connection already");
      return;
    }
    offline = !on;
    ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    if (!on) {
      connection = manager.getActiveNetworkInfo();
      network = manager.getActiveNetwork();
    }
    if (server != null && on) server.start(URI.create(System.getProperty("cagtv.server")).getPort());
    else if (server != null) server.stop();
    shadowOf(manager).setActiveNetworkInfo(on ? connection : null);
    for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(manager).getNetworkCallbacks())) {
      if (on) callback.onAvailable(network);
      else callback.onLost(network);
    }
    app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, !on));
    say(on ? "the device is connected again" : "the device has no connection (airplane mode)");
  }

  /** Days pass on the device's clock, as when the user leaves the device asleep: its date moves on, its uptime stands. */
  private static void days(int n) {
    ShadowSystemClock.simulateDeepSleep(Duration.ofDays(n));
    if (DeviceClock.pass(n)) say("the device's date is now " + new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(DeviceClock.currentTimeMillis()));
    else say("the app reads the host's clock here: days moves it in the launcher run (-Dtest=AppRunner)");
  }

  /** The connection a keyboard gets to the focused text field of the topmost window, or null. */
  private InputConnection keyboard(EditorInfo info) {
    List<View> roots = windows();
    View focused = roots.isEmpty() ? null : focusable(roots).findFocus();
    InputConnection input = focused != null && focused.onCheckIsTextEditor() ? focused.onCreateInputConnection(info) : null;
    if (input == null) say("no text field has the focus");
    return input;
  }

  private static String rest(String[] s) {
    return s.length < 2 ? "" : s.length < 3 ? s[1] : s[1] + " " + s[2];
  }

  private void key(int code) {
    Activity a = top();
    if (a == null || code == KeyEvent.KEYCODE_UNKNOWN) {
      say(a == null ? "no activity to take the key" : "unknown key");
      return;
    }
    // into the focused window's input pipeline, as a remote's key: it leaves touch mode, then moves the focus
    ViewRootImpl window = focusable(windows()).getViewRootImpl();
    long now = SystemClock.uptimeMillis();
    for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
      window.dispatchInputEvent(new KeyEvent(now, now, action, code, 0, 0, KeyCharacterMap.VIRTUAL_KEYBOARD, 0, 0,
          InputDevice.SOURCE_DPAD));
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  /**
   * A finger's swipe over the view (else the topmost window) through its window's input pipeline: up scrolls a list
   * on, down back or pulls its refresh layout; then lets the fling run out.
   */
  private static void swipe(boolean up, View v) {
    if (v == null) return;
    int[] at = new int[2];
    v.getLocationInWindow(at);
    float x = at[0] + v.getWidth() / 2f;
    float from = at[1] + v.getHeight() * (up ? 0.8f : 0.2f);
    float to = at[1] + v.getHeight() * (up ? 0.2f : 0.8f);
    long down = SystemClock.uptimeMillis();
    for (int i = 0; i <= 10; i++) {
      int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
      MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, from + (to - from) * i / 10, 0);
      event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
      v.getViewRootImpl().dispatchInputEvent(event);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
  }

  /**
   * A message as FCM hands it to the app (data keys; title= and body= make it a notification message), to the service
   * that answers com.google.firebase.MESSAGING_EVENT in the manifest, which handles it on a worker thread.
   */
  private void push(String pairs) throws Exception {
    Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
    ResolveInfo info = app.getPackageManager().resolveService(event, 0);
    if (info == null) {
      say("no service in the manifest answers " + event.getAction());
      return;
    }
    Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
        .putExtra("google.message_id", "run-" + UUID.randomUUID()).putExtra("from", "/topics/run");
    Matcher pair = Pattern.compile("(\\S+?)=(.*?)(?=\\s+\\S+=|$)").matcher(pairs.trim());
    while (pair.find()) {
      message.putExtra(pair.group(1), pair.group(2));
      if (pair.group(1).equals("title") || pair.group(1).equals("body")) {
        message.putExtra("gcm.n." + pair.group(1), pair.group(2)).putExtra("gcm.n.e", "1");
      }
    }
    ServiceController<? extends Service> service = Robolectric.buildService(
        Class.forName(info.serviceInfo.name, false, app.getClassLoader()).asSubclass(Service.class), event).create();
    if (!(service.get() instanceof FirebaseMessagingService)) {
      say(info.serviceInfo.name + " is not a FirebaseMessagingService");
      return;
    }
    int before = notifications().length;
    Throwable[] failed = new Throwable[1];
    Thread worker = new Thread(() -> {
      try {
        ((FirebaseMessagingService) service.get()).handleIntent(message);
      } catch (Throwable e) {
        failed[0] = e;
      }
    }, "Firebase-Messaging-Intent-Handle");
    worker.start();
    while (worker.isAlive()) {
      worker.join(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
    service.destroy();
    if (failed[0] != null && HostInstrumentation.uncaught(failed[0])) {
      crashed(failed[0]);
      return;
    }
    if (failed[0] != null) say(info.serviceInfo.name + " stopped: " + describe(failed[0]));
    StatusBarNotification[] now = notifications();
    if (now.length <= before) say("no notification posted");
    for (int i = before; i < now.length; i++) say("notification posted: " + describe(now[i]));
  }

  /** Taps the last notification the app posted: its content intent, as the status bar sends it. */
  private void tapNotification() throws PendingIntent.CanceledException {
    StatusBarNotification[] all = notifications();
    if (all.length == 0) {
      say("the app has posted no notification");
      return;
    }
    StatusBarNotification last = all[all.length - 1];
    Notification n = last.getNotification();
    say("taps the notification " + describe(last));
    if ((n.flags & Notification.FLAG_AUTO_CANCEL) != 0) {
      ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(last.getTag(), last.getId());
    }
    if (n.contentIntent != null) n.contentIntent.send();
    else say("the notification has no content intent");
  }

  /** The app's notifications in the status bar, the last posted last. */
  private StatusBarNotification[] notifications() {
    StatusBarNotification[] all = ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getActiveNotifications();
    Arrays.sort(all, Comparator.comparingLong(StatusBarNotification::getPostTime));
    return all;
  }

  /** The intent as the app handed it over: its action, whole data, type, component and extras (an intent in them too). */
  private static String describe(Intent intent) {
    StringBuilder sb = new StringBuilder("Intent { ").append(intent.toShortString(false, true, false, false));
    Bundle extras = intent.getExtras();
    for (String key : extras == null ? new HashSet<String>() : extras.keySet()) {
      Object value = extras.get(key);
      sb.append(' ').append(key).append('=').append(value instanceof Intent ? describe((Intent) value) : value);
    }
    return sb.append(" }").toString();
  }

  private static String describe(StatusBarNotification n) {
    return "\"" + n.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE) + "\" / \""
        + n.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT) + "\"";
  }

  /** Starts an activity as the system would, and follows what it starts; false when it cannot be started. */
  private boolean start(Intent intent) {
    ComponentName c = intent.getComponent();
    ResolveInfo info = c != null ? null : app.getPackageManager().resolveActivity(intent, 0);
    if (c == null && info == null) {
      say("no activity in the manifest answers " + describe(intent));
      return false;
    }
    if (c == null) c = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
    Class<? extends Activity> cls;
    try {
      cls = Class.forName(c.getClassName(), false, app.getClassLoader()).asSubclass(Activity.class);
    } catch (ClassNotFoundException e) {
      say("cannot start " + c.getClassName() + ": the class is not in the build (still in pending.txt?)");
      return false;
    }
    if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) clearTop(c.getClassName());
    ActivityController<? extends Activity> below = stack.peek();
    try {
      boolean covers = below != null && !below.get().isFinishing();
      if (covers) below.windowFocusChanged(false).pause();
      stack.push(Robolectric.buildActivity(cls, new Intent(intent).setComponent(c)));
      stack.peek().setup();
      if (covers) {
        below.stop();
        stopped.add(below.get());
      }
    } catch (Throwable e) {
      if (END.ended == null && HostInstrumentation.uncaught(e)) return crashed(e);
      say("cannot start " + c.getClassName() + ": " + describe(e));
      return false;
    }
    settle();
    return true;
  }

  /** FLAG_ACTIVITY_CLEAR_TOP: the activity of that class and those above it finish, for the new one to take its place. */
  private void clearTop(String cls) {
    if (stack.stream().noneMatch(c -> c.get().getClass().getName().equals(cls))) return;
    ActivityController<? extends Activity> c;
    do {
      c = stack.pop();
      stopped.remove(c.get());
      close(c);
    } while (!c.get().getClass().getName().equals(cls));
  }

  /** Answers the permission screen as a user would, and returns its result to the activity that asked. */
  private void answer(boolean allow) {
    if (asked == null) {
      say("no permission is being asked");
      return;
    }
    String[] names = names(asked);
    int[] results = new int[names.length];
    java.util.Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
    if (allow) shadowOf(app).grantPermissions(names);
    Intent result = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
    Intent request = asked;
    asked = null;
    shadowOf(asker).receiveResult(request, Activity.RESULT_OK, result);
  }

  private static String[] names(Intent request) {
    String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
    return names == null ? new String[0] : names;
  }

  /** Runs the main looper and follows the activity starts and finishes it brings. */
  private void settle() {
    for (int i = 0; i < 20; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      for (View root : windows()) scrolled(root);
      focusTopWindow();
      if (!follow()) return;
    }
  }

  /**
   * The frame's part that a draw without a surface (Robolectric's) leaves out: the window tells its scroll listeners
   * (a refresh layout's load-more) that a view in it scrolled.
   */
  private static void scrolled(View root) {
    if (root.getViewRootImpl() == null) return;
    try {
      Field attachInfo = ViewRootImpl.class.getDeclaredField("mAttachInfo");
      attachInfo.setAccessible(true);
      Object info = attachInfo.get(root.getViewRootImpl());
      Field changed = info.getClass().getDeclaredField("mViewScrollChanged");
      changed.setAccessible(true);
      if (!changed.getBoolean(info)) return;
      changed.setBoolean(info, false);
      Method dispatch = ViewTreeObserver.class.getDeclaredMethod("dispatchOnScrollChanged");
      dispatch.setAccessible(true);
      dispatch.invoke(root.getViewTreeObserver());
    } catch (ReflectiveOperationException e) {
      say("cannot tell the scroll listeners: " + e);
    }
  }

  /** The window manager's part: the topmost focusable window (a dialog, a popup, else the resumed activity) has the input focus. */
  private void focusTopWindow() {
    List<View> roots = windows();
    View focused = focusable(roots);
    for (View root : roots) {
      ViewRootImpl window = root.getViewRootImpl();
      if (window != null && root.hasWindowFocus() != (root == focused)) window.windowFocusChanged(root == focused);
    }
    shadowOf(Looper.getMainLooper()).idle();
  }

  private boolean follow() {
    boolean changed = false;
    Deque<Intent> started = new ArrayDeque<>();
    for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) started.push(next); // the host hands the last first
    for (Intent next : started) {
      if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
        asker = top();
        asked = next;
        say("the system asks for " + String.join(", ", names(next)) + ": step allow or deny");
      } else {
        changed |= start(next);
      }
    }
    for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
      if (c.get().isFinishing()) {
        stack.remove(c);
        close(c);
        changed = true;
      }
    }
    if (changed && stopped.remove(top())) stack.peek().restart().resume();
    return changed;
  }

  /** As a test's rule: the app it started ends with it, and the next test starts a new process. */
  @Override
  protected void after() {
    end();
  }

  /**
   * Ends the app's process as a device does: its activities close, and what the process held over the app's data goes
   * (the database's rows, Firebase's apps with the push token they keep, Glide's caches, the counters of the dialogs shown, the
   * home's retries and the last app-start refresh), so the next start finds none of it.
   */
  void end() {
    closeAll();
    Db db = Db.getInstance();
    db.clearAllTables();
    try {
      // created anew: the process's singletons keep their DAOs of this instance
      Field callbacks = RoomDatabase.class.getDeclaredField("mCallbacks");
      callbacks.setAccessible(true);
      for (Object created : (List<?>) callbacks.get(db)) {
        ((RoomDatabase.Callback) created).onCreate(db.getOpenHelper().getWritableDatabase());
      }
    } catch (ReflectiveOperationException e) {
      say("cannot create the app's database anew: " + e);
    }
    FirebaseApp.clearInstancesForTest();
    Glide.tearDown();
    DialogBuilder.dialogCount = 0;
    DialogBuilder.showingCount = 0;
    HomeFragment.retryCount = 0;
    AppStart.lastRefreshTime = 0;
    AppStart.refreshing = false;
  }

  /** Closes every activity the app has open, as the end of its process does. */
  void closeAll() {
    while (!stack.isEmpty()) close(stack.pop());
    stopped.clear();
  }

  private static void close(ActivityController<? extends Activity> c) {
    for (Runnable r : new Runnable[] {c::pause, c::stop, c::destroy}) {
      try {
        r.run();
      } catch (Throwable alreadyPast) {
        // the activity had already left that state
      }
    }
  }

  Activity top() {
    return stack.isEmpty() ? null : stack.peek().get();
  }

  /** The resumed activity's window, its shown dialogs, then the popup windows (⋮ menus) over any of them. */
  private List<View> windows() {
    List<View> roots = new ArrayList<>();
    if (top() != null) roots.add(top().getWindow().getDecorView());
    for (Dialog d : ShadowDialog.getShownDialogs()) {
      if (d.isShowing() && (owner(d) == null || owner(d) == top())) roots.add(d.getWindow().getDecorView());
    }
    for (View popup : WindowManagerGlobal.getInstance().getWindowViews()) {
      WindowManager.LayoutParams params = (WindowManager.LayoutParams) popup.getLayoutParams();
      if (popup(popup) && roots.stream().anyMatch(r -> r.getWindowToken() == params.token)) roots.add(popup);
    }
    return roots;
  }

  private static boolean popup(View root) {
    int type = ((WindowManager.LayoutParams) root.getLayoutParams()).type;
    return type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW && type <= WindowManager.LayoutParams.LAST_SUB_WINDOW;
  }

  /** The window that takes the keys: the topmost one that can have the focus. */
  private static View focusable(List<View> roots) {
    for (int i = roots.size() - 1; i > 0; i--) {
      if ((((WindowManager.LayoutParams) roots.get(i).getLayoutParams()).flags
          & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) return roots.get(i);
    }
    return roots.isEmpty() ? null : roots.get(0);
  }

  /** The activity whose window a dialog sits on; a closed activity's dialogs went with its window. */
  private static Activity owner(Dialog d) {
    Context c = d.getContext();
    while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
    return c instanceof Activity ? (Activity) c : null;
  }

  View find(String idName) {
    return find(idName, 1);
  }

  /** The n-th (from 1) visible view with that id, the topmost window first, each in the order the screen prints. */
  View find(String idName, int n) {
    if (n < 1) {
      say("the n-th view counts from 1");
      return null;
    }
    List<View> found = visible(v -> idName.equals(idName(v)), n);
    if (found.size() == n) return found.get(n - 1);
    say(found.isEmpty() ? "no visible view with id " + idName : "only " + found.size() + " visible views with id " + idName);
    return null;
  }

  /** The visible view showing that text (an empty field shows its hint), the topmost window first. */
  private View showing(String text) {
    List<View> found = visible(v -> v instanceof TextView && text.equals(String.valueOf(shown((TextView) v))), 1);
    return found.isEmpty() ? null : found.get(0);
  }

  /** Up to max visible views that match, the topmost window first. */
  private List<View> visible(Predicate<View> match, int max) {
    List<View> found = new ArrayList<>();
    List<View> roots = windows();
    for (int i = roots.size() - 1; i >= 0; i--) collect(roots.get(i), match, max, found);
    return found;
  }

  private static void collect(View v, Predicate<View> match, int max, List<View> found) {
    if (v.getVisibility() != View.VISIBLE || found.size() >= max) return;
    if (match.test(v)) found.add(v);
    for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
      if (!covered((ViewGroup) v, i)) collect(((ViewGroup) v).getChildAt(i), match, max, found);
    }
  }

  /** A later child that takes taps and fills the whole parent (a screen opened over another): the user sees and taps that. */
  private static boolean covered(ViewGroup parent, int i) {
    Rect over = new Rect();
    for (int j = i + 1; parent.getWidth() > 0 && parent.getHeight() > 0 && j < parent.getChildCount(); j++) {
      View layer = parent.getChildAt(j);
      layer.getHitRect(over);
      if (layer.getVisibility() == View.VISIBLE && layer.isClickable()
          && over.contains(0, 0, parent.getWidth(), parent.getHeight())) return true;
    }
    return false;
  }

  private static CharSequence shown(TextView v) {
    return v.getText().length() > 0 ? v.getText() : v.getHint();
  }

  private static String idName(View v) {
    try {
      return v.getId() == View.NO_ID ? null : v.getResources().getResourceEntryName(v.getId());
    } catch (RuntimeException e) {
      return null;
    }
  }

  private void print(String step) {
    StringBuilder sb = new StringBuilder("\n=== ").append(step).append('\n');
    Activity a = top();
    sb.append("activity: ").append(a == null ? "none (the app has closed)" : a.getClass().getName()).append('\n');
    List<View> roots = windows();
    for (int i = 0; i < roots.size(); i++) walk(roots.get(i), i == 0 ? "  " : popup(roots.get(i)) ? "  popup: " : "  dialog: ", sb);
    if (ShadowToast.shownToastCount() > toasts) sb.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
    toasts = ShadowToast.shownToastCount();
    System.out.print(sb);
    if (a != null) png(a.getWindow().getDecorView());
  }

  private static void walk(View v, String pad, StringBuilder sb) {
    if (v.getVisibility() != View.VISIBLE) return;
    String id = idName(v);
    CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
    CharSequence hint = v instanceof TextView ? ((TextView) v).getHint() : null;
    CharSequence shown = v instanceof TextView ? shown((TextView) v) : null;
    String state = state(v);
    boolean show = id != null || (shown != null && shown.length() > 0) || v.isFocused() || !state.isEmpty();
    if (show) {
      sb.append(pad).append(v.getClass().getSimpleName()).append(id != null ? " #" + id : "");
      if (text != null && text.length() > 0) sb.append(" \"").append(text.toString().replace("\n", "\\n")).append('"');
      else if (hint != null) sb.append(" hint=\"").append(hint).append('"');
      sb.append(state).append(v.isFocused() ? " [focused]\n" : "\n");
    }
    for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
      if (!covered((ViewGroup) v, i)) walk(((ViewGroup) v).getChildAt(i), show ? "  " + pad.replaceAll("[a-z]+: ", "") : pad, sb);
    }
  }

  /** What a check box or switch shows (checked or not) and a progress bar's value; empty for other views. */
  private static String state(View v) {
    if (v instanceof CompoundButton) return ((CompoundButton) v).isChecked() ? " [checked]" : " [not checked]";
    ProgressBar bar = v instanceof ProgressBar ? (ProgressBar) v : null;
    return bar == null || bar.isIndeterminate() ? "" : " [" + bar.getProgress() + "/" + bar.getMax() + "]";
  }

  private void png(View root) {
    try {
      Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
      root.draw(new Canvas(bitmap));
      ByteArrayOutputStream png = new ByteArrayOutputStream();
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
      if (png.size() < 8 || png.toByteArray()[1] != 'P') return; // the legacy graphics mode draws nothing
      File file = new File(System.getProperty("run.out", "target/run"), String.format(Locale.ROOT, "%02d.png", shots++));
      file.getParentFile().mkdirs();
      Files.write(file.toPath(), png.toByteArray());
      System.out.println("png: " + file.getPath());
    } catch (Throwable cannotDraw) {
      // no picture on this machine
    }
  }

  private static String describe(Throwable e) {
    StringBuilder sb = new StringBuilder(e.toString());
    Throwable root = e;
    for (; root.getCause() != null && root.getCause() != root; root = root.getCause()) sb.append("\n    caused by ").append(root.getCause());
    return root.getStackTrace().length == 0 ? sb.toString() : sb.append("\n    at ").append(root.getStackTrace()[0]).toString();
  }

  private static void say(String s) {
    System.out.println("[run] " + s);
  }

  /** Robolectric; android.app.Application stands in while the manifest's application is not in the build. */
  public static class Host extends RobolectricTestRunner {
    public Host(Class<?> test) throws InitializationError {
      super(test, defaultInjector().bind(GlobalConfigProvider.class, Host::globalConfig)
          .bind(ClassInstrumentor.class, DeviceClock.Loader.class).build());
    }

    /** Every class goes to {@link DeviceClock.Loader}: the app's build with the device's clock, the others as they were. */
    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
      DeviceClock.Loader.robolectric = super.createClassLoaderConfig(method);
      if (System.getProperty("run.device") == null) return DeviceClock.Loader.robolectric;
      System.setProperty("run.clock", "true");
      return new InstrumentationConfiguration.Builder(DeviceClock.Loader.robolectric).addInstrumentedPackage("").build();
    }

    private static Config globalConfig() {
      String device = System.getProperty("run.device");
      if (device == null) return new Config.Builder().setApplication(Application.class).build();
      Config.Builder config = new Config.Builder().setShadows(HostInstrumentation.class)
          .setQualifiers(device.equals("tv") ? TV : PHONE);
      try {
        String manifest = manifest();
        Matcher pkg = PACKAGE.matcher(manifest);
        Matcher name = Pattern.compile("<application[^>]*android:name=\"([^\"]+)\"").matcher(manifest);
        if (pkg.find() && name.find()) {
          String cls = name.group(1).startsWith(".") ? pkg.group(1) + name.group(1) : name.group(1);
          Class.forName(cls, false, Host.class.getClassLoader());
        }
      } catch (ClassNotFoundException e) {
        say("application " + e.getMessage() + " is not in the build: android.app.Application stands in");
        return config.setApplication(Application.class).build();
      } catch (IOException e) {
        say("cannot read src/main/AndroidManifest.xml: " + e);
      }
      return config.build();
    }
  }
}
