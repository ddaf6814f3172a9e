package run;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import org.cylebex.arch.api.StandInServerRule;
import org.junit.Before;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The app started on a television from its launcher, the first-start guide closed and the left bar focused. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppRunner.TV, shadows = HostInstrumentation.class)
abstract class TvFirstStart {
  @Rule public final StandInServerRule server = new StandInServerRule();
  @Rule public final AppRunner runner = new AppRunner();

  @Before
  public void startAndCloseGuide() {
    assertTrue(runner.launch(true));
    for (String step : new String[] {"wait 2000", "click tv_start", "key DPAD_LEFT"}) runner.step(step);
  }

  void keys(String key, int times) {
    for (int i = 0; i < times; i++) runner.step("key " + key);
  }

  String text(String idName) {
    return ((TextView) runner.find(idName)).getText().toString();
  }
}
