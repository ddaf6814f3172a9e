package run;

import android.widget.TextView;
import org.junit.Before;

/** The app started on a phone from its launcher, first-start consent given, on its More tab. */
abstract class PhoneMoreTab extends PhoneFirstStart {
  @Before
  public void openMore() {
    runner.step("click tab_more");
    runner.step("wait 1000");
  }

  String text(String idName) {
    return ((TextView) runner.find(idName)).getText().toString();
  }

  String top() {
    return runner.top().getClass().getSimpleName();
  }
}
