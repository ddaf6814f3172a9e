package run;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import java.time.Duration;
import org.junit.Test;

/** T5, T10: a home card's video played through the JZ player stand-in while the device clock runs on. */
public class TvPlaybackTest extends TvFirstStart {

  private void openSermonOnGrace() {
    keys("DPAD_RIGHT", 2);
    runner.step("wait 1000");
    runner.step("key ENTER");
    runner.step("wait 1000");
  }

  private static void play(Duration time) {
    shadowOf(Looper.getMainLooper()).idleFor(time);
  }

  @Test
  public void aVideoPlayedPastAMinuteAndLeftShowsInTheHistoryTabWithItsProgress() {
    openSermonOnGrace();
    play(Duration.ofSeconds(91));
    runner.step("key BACK");
    for (String step : new String[] {"restart", "wait 2000", "key DPAD_LEFT"}) runner.step(step);
    keys("DPAD_DOWN", 3);
    runner.step("wait 1000");
    View history = runner.find("loading_layout_result");
    assertEquals("Sermon on Grace", PhoneFirstStart.text(history, "tv_video_title"));
    assertEquals(100 * 91 / 1820, ((ProgressBar) PhoneFirstStart.in(history, "pb_video_progress")).getProgress());
  }

  @Test
  public void theNextCardPlaysWhenTheVideoEnds() {
    openSermonOnGrace();
    play(Duration.ofSeconds(1821));
    runner.step("wait 1000");
    assertEquals("Sermon on Hope", text("tv_title"));
  }
}
