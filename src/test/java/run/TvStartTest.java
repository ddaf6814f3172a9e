package run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import java.nio.file.Paths;
import org.cylebex.stub.StandInServer;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** T1, T2 and the left bar, from the launcher on a device that reports itself as a television. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppRunner.TV, shadows = HostInstrumentation.class)
public class TvStartTest {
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
    assertTrue(runner.launch(true));
    runner.step("wait 2000");
  }

  @Test
  public void launcherOpensTheShellOnTheHomeTab() {
    assertEquals("org.cylebex.cagtv.app.MainActivity", runner.top().getClass().getName());
    assertTrue(runner.find("iv_left_bar_home").isSelected());
    assertNotNull(runner.find("home_layout"));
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
}
