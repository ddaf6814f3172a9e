package run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Instrumentation;
import android.app.UiModeManager;
import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.Configuration;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * The host's part before {@code Application.onCreate} that Robolectric leaves out (robolectric#8461): the UI mode type
 * the device's configuration reports, and the manifest's content providers, created and attached as Android does.
 */
@Implements(Instrumentation.class)
public class HostInstrumentation extends ShadowInstrumentation {

  @Implementation
  protected void callApplicationOnCreate(Application app) throws Exception {
    int type = app.getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK;
    shadowOf((UiModeManager) app.getSystemService(Context.UI_MODE_SERVICE)).setCurrentModeType(type);
    ProviderInfo[] providers = app.getPackageManager()
        .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
    for (ProviderInfo info : providers == null ? new ProviderInfo[0] : providers) {
      ContentProvider provider = (ContentProvider) Class.forName(info.name, true, app.getClassLoader())
          .getDeclaredConstructor().newInstance();
      provider.attachInfo(app, info);
    }
    app.onCreate();
  }
}
