package run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.nio.file.Paths;
import org.cylebex.stub.StandInServer;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** P1, P2 and the bottom bar, from the launcher on a device that reports itself as a phone. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppRunner.PHONE, shadows = HostInstrumentation.class)
public class PhoneStartTest {
  private static StandInServer server;
  private final AppRunner runner = new AppRunner();

  @BeforeClass
  public static void serve() throws Exception {
    server = StandInServer.fromFile(Paths.get("stubs/server/data.json"));
    System.setProperty("cagtv.server", server.start(0));
  }

  @AfterClass
  public static void stop() {
    server.stop();
    System.clearProperty("cagtv.server");
  }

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
