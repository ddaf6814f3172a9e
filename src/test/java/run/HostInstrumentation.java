package run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Instrumentation;
import android.app.Service;
import android.app.UiModeManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The host's part that Robolectric leaves out (robolectric#8461): before {@code Application.onCreate}, the UI mode type
 * the device's configuration reports, the space its shared storage has (the host's disk), Google Play services and the
 * Play Store when the run asks for a device that has them ({@code -Drun.playServices=true}), and the manifest's content
 * providers, created and attached as Android does (higher {@code initOrder} first); then the manifest's services, which
 * Android creates on {@code startService} (then {@code onStartCommand}) and on {@code bindService} (then
 * {@code onBind}, whose binder goes to the connection).
 */
@Implements(Instrumentation.class)
public class HostInstrumentation extends ShadowInstrumentation {

  private final Map<ComponentName, Service> services = new HashMap<>();
  private final Map<ComponentName, IBinder> binders = new HashMap<>();
  private final Map<ServiceConnection, ComponentName> connections = new HashMap<>();
  private final Set<ComponentName> started = new HashSet<>();
  private int lastStartId;

  @Implementation
  protected void callApplicationOnCreate(Application app) throws Exception {
    int type = app.getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK;
    shadowOf((UiModeManager) app.getSystemService(Context.UI_MODE_SERVICE)).setCurrentModeType(type);
    File storage = Environment.getExternalStorageDirectory();
    storage.mkdirs();
    ShadowEnvironment.setExternalStoragePublicDirectory(storage.toPath());
    ShadowStatFs.registerStats(storage, blocks(storage.getTotalSpace()), blocks(storage.getFreeSpace()),
        blocks(storage.getUsableSpace()));
    Thread.setDefaultUncaughtExceptionHandler(null); // a new process: no handler of the app's yet
    if (Boolean.getBoolean("run.playServices")) {
      installPlayServices(app);
    }
    ProviderInfo[] providers = app.getPackageManager()
        .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
    providers = providers == null ? new ProviderInfo[0] : providers.clone();
    Arrays.sort(providers, Comparator.comparingInt((ProviderInfo info) -> info.initOrder).reversed());
    for (ProviderInfo info : providers) {
      ContentProvider provider = (ContentProvider) Class.forName(info.name, true, app.getClassLoader())
          .getDeclaredConstructor().newInstance();
      provider.attachInfo(app, info);
    }
    app.onCreate();
  }

  private static int blocks(long bytes) {
    return (int) Math.min(Integer.MAX_VALUE, bytes / ShadowStatFs.BLOCK_SIZE);
  }

  /** Installs Google Play services and the Play Store, signed with Google's certificate as on a device. */
  private static void installPlayServices(Application app) throws ReflectiveOperationException {
    ClassLoader loader = app.getClassLoader();
    Field certificates = Class.forName("com.google.android.gms.common.zzh", true, loader).getDeclaredField("zzx");
    Method bytes = Class.forName("com.google.android.gms.common.zze", true, loader).getDeclaredMethod("getBytes");
    certificates.setAccessible(true);
    bytes.setAccessible(true);
    Signature google = new Signature((byte[]) bytes.invoke(((Object[]) certificates.get(null))[0]));
    for (String name : new String[] {"com.google.android.gms", "com.android.vending"}) {
      PackageInfo info = new PackageInfo();
      info.packageName = name;
      info.versionCode = GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;
      info.signatures = new Signature[] {google};
      info.applicationInfo = new ApplicationInfo();
      info.applicationInfo.packageName = name;
      info.applicationInfo.enabled = true;
      shadowOf(app.getPackageManager()).installPackage(info);
    }
  }

  @Override
  protected ComponentName startService(Intent intent) {
    ComponentName name = declared(intent);
    ComponentName recorded = super.startService(intent);
    if (name == null) {
      return recorded;
    }
    int startId = ++lastStartId;
    main().post(() -> {
      started.add(name);
      service(name, intent).onStartCommand(intent, 0, startId);
    });
    return name;
  }

  @Override
  protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
    return bind(intent, connection, main()::post) || super.bindService(intent, connection, flags);
  }

  @Override
  protected boolean bindService(Intent intent, int flags, Executor executor, ServiceConnection connection) {
    return bind(intent, connection, executor) || super.bindService(intent, flags, executor, connection);
  }

  @Override
  protected void unbindService(ServiceConnection connection) {
    ComponentName name = connections.remove(connection);
    if (name == null) {
      super.unbindService(connection);
    } else if (!connections.containsValue(name) && !started.contains(name) && services.containsKey(name)) {
      Service service = services.remove(name);
      service.onUnbind(new Intent().setComponent(name));
      binders.remove(name);
      service.onDestroy();
    }
  }

  private boolean bind(Intent intent, ServiceConnection connection, Executor executor) {
    ComponentName name = declared(intent);
    if (name == null) {
      return false;
    }
    connections.put(connection, name);
    main().post(() -> {
      if (!binders.containsKey(name)) {
        binders.put(name, service(name, intent).onBind(intent));
      }
      IBinder binder = binders.get(name);
      executor.execute(() -> {
        if (connections.get(connection) == name) {
          connection.onServiceConnected(name, binder);
        }
      });
    });
    return true;
  }

  private Service service(ComponentName name, Intent intent) {
    Service service = services.get(name);
    if (service == null) {
      try {
        service = (Service) Class.forName(name.getClassName(), true, RuntimeEnvironment.getApplication().getClassLoader())
            .getDeclaredConstructor().newInstance();
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException(e);
      }
      services.put(name, service);
      ServiceController.of(service, intent).create();
    }
    return service;
  }

  /**
   * Hands an exception that left the main looper (a step's event) to the thread's default handler, as Android's Looper
   * does when it throws out of {@code loop()}; false when the app installed none. A handler that ends the process ends
   * it here as well.
   */
  static boolean uncaught(Throwable e) {
    Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
    if (handler == null) {
      return false;
    }
    try {
      handler.uncaughtException(Looper.getMainLooper().getThread(), e);
    } catch (SecurityException processEnd) {
      // the handler ended the process (System.exit)
    }
    return true;
  }

  /**
   * Ends the main thread's work that an ended process left queued (under Robolectric the process goes on): what was due
   * runs out, and what of it fails goes with that process; what it had posted for later (its own runnables and
   * handlers, not the platform's) is dropped, so none of it runs in the next process.
   */
  static void endProcessWork() {
    for (int i = 0; i < 100; i++) {
      try {
        shadowOf(Looper.getMainLooper()).idle();
        break;
      } catch (Throwable endsWithTheProcess) {
        // the ended process's work
      }
    }
    MessageQueue queue = Looper.getMainLooper().getQueue();
    List<Message> later = new ArrayList<>();
    try {
      Field head = MessageQueue.class.getDeclaredField("mMessages");
      Field next = Message.class.getDeclaredField("next");
      head.setAccessible(true);
      next.setAccessible(true);
      synchronized (queue) {
        for (Message m = (Message) head.get(queue); m != null; m = (Message) next.get(m)) {
          later.add(m);
        }
      }
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
    for (Message m : later) {
      if (m.getCallback() != null && !platform(m.getCallback())) {
        m.getTarget().removeCallbacks(m.getCallback());
      } else if (m.getTarget() != null && m.getCallback() == null && !platform(m.getTarget())) {
        m.getTarget().removeCallbacksAndMessages(null);
      }
    }
  }

  private static boolean platform(Object o) {
    return o.getClass().getName().matches("(android|com\\.android|org\\.robolectric|java)\\..*");
  }

  private static Handler main() {
    return new Handler(Looper.getMainLooper());
  }

  private static ComponentName declared(Intent intent) {
    Application app = RuntimeEnvironment.getApplication();
    ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
    if (info == null || info.serviceInfo == null || !app.getPackageName().equals(info.serviceInfo.packageName)) {
      return null;
    }
    return new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
  }
}
