package run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.cylebex.arch.api.StandInServerRule;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** P1, from the launcher on a device that reports itself as a phone. */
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
}
