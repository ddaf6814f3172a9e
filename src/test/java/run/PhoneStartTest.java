package run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.cylebex.arch.api.StandInServerRule;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** P1, P2 and the bottom bar, from the launcher on a device that reports itself as a phone. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppRunner.PHONE, shadows = HostInstrumentation.class)
public class PhoneStartTest {
  @Rule public final StandInServerRule server = new StandInServerRule();
  private final AppRunner runner = new AppRunner();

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
  public void bottomBarShowsEachTabsScreen() {
    runner.step("click button1");
    String[][] tabs = {{"tab_playlists", "rl_playlist_root"}, {"tab_download_manager", "btn_go_home"},
        {"tab_history", "rv_history"}, {"tab_more", "rl_more_root"}, {"tab_home", "rl_home_root"}};
    for (String[] tab : tabs) {
      runner.step("click " + tab[0]);
      assertTrue(tab[0], runner.find(tab[0]).isSelected());
      assertNotNull(tab[1], runner.find(tab[1]));
    }
  }
}
