package run;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import org.cylebex.arch.api.StandInServerRule;
import org.junit.Before;
import org.junit.Rule;

/** The app started on a phone from its launcher, first-start consent given, on its More tab. */
abstract class PhoneMoreTab {
  @Rule public final StandInServerRule server = new StandInServerRule();
  final AppRunner runner = new AppRunner();

  @Before
  public void openMore() {
    assertTrue(runner.launch(false));
    for (String step : new String[] {"wait 2000", "click button1", "allow", "wait 1500", "click tab_more", "wait 1000"}) {
      runner.step(step);
    }
  }

  String text(String idName) {
    return ((TextView) runner.find(idName)).getText().toString();
  }

  String top() {
    return runner.top().getClass().getSimpleName();
  }
}
