package run;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import org.cylebex.arch.api.StandInServerRule;
import org.junit.Before;
import org.junit.Rule;

/** The app started on a phone from its launcher, the first-start consent accepted and the permission allowed. */
abstract class PhoneFirstStart {
  @Rule public final StandInServerRule server = new StandInServerRule();
  @Rule public final AppRunner runner = new AppRunner();

  @Before
  public void startAndAccept() {
    assertTrue(runner.launch(false));
    for (String step : new String[] {"wait 2000", "click button1", "allow", "wait 2000"}) runner.step(step);
  }

  static View in(View root, String idName) {
    View v = root.findViewById(root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName()));
    assertNotNull(idName, v);
    return v;
  }

  static String text(View root, String idName) {
    return ((TextView) in(root, idName)).getText().toString();
  }
}
