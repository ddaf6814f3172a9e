package run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.widget.TextView;
import org.cylebex.arch.api.StandInServerRule;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** P1, P2 and the bottom bar, from the launcher on a device that reports itself as a phone. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppRunner.PHONE, shadows = HostInstrumentation.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneStartTest {
  @Rule public final StandInServerRule server = new StandInServerRule();
  @Rule public final AppRunner runner = new AppRunner();

  @Before
  public void launch() {
    assertTrue(runner.launch(false));
    runner.step("wait 2000");
  }

  @Test
  public void launcherOpensTheShellOnTheHomeTab() {
    assertEquals("org.cylebex.cagtv.phone.app.MainActivity", runner.top().getClass().getName());
    assertTrue(runner.find("tab_home").isSelected());
    assertNotNull(runner.find("rl_home_root"));
  }

  @Test
  public void firstStartConsentRegistersTheUserAndIsNotAskedAgain() {
    assertNotNull(runner.find("alertTitle"));
    runner.step("click button1");
    runner.step("allow");
    runner.step("wait 2000");
    assertEquals(1, server.getServer().registeredUsers().size());
    runner.step("restart");
    runner.step("wait 2000");
    assertNull(runner.find("alertTitle"));
  }

  @Test
  public void consentLinksOpenTheTermsAndThePrivacyPages() {
    TextView title = (TextView) runner.find("alertTitle");
    tap(title, "Terms of Use");
    assertTrue(opened().contains("/terms/terms-of-use-"));
    tap(title, "Privacy Policy");
    assertTrue(opened().contains("/terms/privacy-policy-"));
  }

  @Test
  public void bottomBarShowsEachTabsScreen() {
    runner.step("click button1");
    String[][] tabs = {{"tab_playlists", "rl_playlist_root"}, {"tab_download_manager", "btn_go_home"},
        {"tab_history", "btn_go_home"}, {"tab_more", "rl_more_root"}, {"tab_home", "rl_home_root"}};
    for (String[] tab : tabs) {
      runner.step("click " + tab[0]);
      assertTrue(tab[0], runner.find(tab[0]).isSelected());
      assertNotNull(tab[1], runner.find(tab[1]));
    }
  }

  /** A finger's tap on that part of the text (laid out by the native graphics), through the dialog window's input pipeline. */
  private static void tap(TextView view, String part) {
    Layout layout = view.getLayout();
    int at = view.getText().toString().indexOf(part) + part.length() / 2;
    int line = layout.getLineForOffset(at);
    int[] window = new int[2];
    view.getLocationInWindow(window);
    float x = window[0] + view.getTotalPaddingLeft() + layout.getPrimaryHorizontal(at);
    float y = window[1] + view.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
    long down = SystemClock.uptimeMillis();
    for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
      MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
      event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
      view.getViewRootImpl().dispatchInputEvent(event);
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  /** The address of the page the app last asked the system to open. */
  private static String opened() {
    Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertNotNull(view);
    assertEquals(Intent.ACTION_VIEW, view.getAction());
    return view.getDataString();
  }
}
