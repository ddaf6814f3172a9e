package run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import org.cylebex.arch.api.StandInServerRule;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** T1 and T2, from the launcher on a device that reports itself as a television. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppRunner.TV, shadows = HostInstrumentation.class)
public class TvStartTest {
  @Rule public final StandInServerRule server = new StandInServerRule();
  @Rule public final AppRunner runner = new AppRunner();

  @Before
  public void launch() {
    assertTrue(runner.launch(true));
    runner.step("wait 2000");
  }

  @Test
  public void launcherOpensTheShellOnTheHomeTab() {
    assertEquals("org.cylebex.cagtv.app.MainActivity", runner.top().getClass().getName());
    assertTrue(runner.find("iv_left_bar_home").isSelected());
    assertNotNull(runner.find("tv_home_tabLayout"));
  }

  @Test
  public void firstStartGuideClosesOnStartAndStaysClosed() {
    String notice = ((TextView) runner.find("tv_guide_notice")).getText().toString();
    assertTrue(notice, notice.contains(runner.top().getString(org.cylebex.cagtv.R.string.welcome_page_privacy)));
    runner.step("click tv_start");
    assertNull(runner.find("tv_start"));
    runner.step("restart");
    runner.step("wait 2000");
    assertEquals("org.cylebex.cagtv.app.MainActivity", runner.top().getClass().getName());
    assertNull(runner.find("tv_start"));
  }

  @Test
  public void leftBarKeysShowEachTab() {
    runner.step("click tv_start");
    runner.step("key DPAD_LEFT");
    String[][] tabs = {{"iv_left_bar_search", "fl_search_root"}, {"iv_left_bar_playlist", "rl_playlist_root"},
        {"iv_left_bar_history", "loading_layout_result"}, {"iv_left_bar_setting", "rl_setting_root"}};
    for (String[] tab : tabs) {
      runner.step("key DPAD_DOWN");
      View icon = runner.find(tab[0]);
      assertTrue(tab[0], icon.isFocused() && icon.isSelected());
      assertNotNull(runner.find(tab[1]));
    }
    for (int i = 0; i < tabs.length; i++) runner.step("key DPAD_UP");
    assertTrue(runner.find("iv_left_bar_home").isFocused() && runner.find("iv_left_bar_home").isSelected());
    assertNotNull(runner.find("tv_home_tabLayout"));
    assertNull(runner.find("fl_search_root"));
  }
}
