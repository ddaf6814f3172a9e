package run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** P7, P8, P12, P13, P15: the home list's videos played through the player stand-ins while the device clock runs on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppRunner.PHONE, shadows = HostInstrumentation.class)
public class PhonePlaybackTest extends PhoneFirstStart {

  /** The chat popup lies over the bottom of the screen, where the mini player docks: a user closes it first. */
  @Before
  public void closeChatPopup() {
    runner.step("click iv_cancel");
  }

  private View screen() {
    return runner.top().getWindow().getDecorView();
  }

  /** Taps the row that shows the title, and lets the player read the video's file. */
  private void tapRow(String title) {
    View row = withText(screen(), title);
    while (!row.hasOnClickListeners()) row = (View) row.getParent();
    row.performClick();
    runner.step("wait 1000");
  }

  private static View withText(View v, String text) {
    if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
    for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
      View found = withText(((ViewGroup) v).getChildAt(i), text);
      if (found != null) return found;
    }
    return null;
  }

  private static void play(Duration time) {
    shadowOf(Looper.getMainLooper()).idleFor(time);
  }

  private int smallProgress() {
    return ((ProgressBar) in(screen(), "pb_smaller")).getProgress();
  }

  @Test
  public void aVideoPlayedPastAMinuteAndClosedFromTheMiniPlayerLeavesAHistoryRowWithItsProgress() {
    tapRow("Hymn of Praise");
    play(Duration.ofSeconds(90));
    assertEquals(245, ((ProgressBar) in(screen(), "pb_smaller")).getMax());
    runner.step("click iv_player_back");
    runner.step("wait 1000");
    assertEquals("Hymn of Praise", text(screen(), "tv_smaller_title"));
    runner.step("click iv_smaller_pause");
    int paused = smallProgress();
    play(Duration.ofSeconds(20));
    assertEquals(paused, smallProgress());
    runner.step("click iv_smaller_close");
    assertNull(withText(screen(), "Hymn of Praise").getRootView().findViewById(org.cylebex.cagtv.phone.R.id.player_view));
    runner.step("click tab_history");
    runner.step("wait 1500");
    assertEquals("Hymn of Praise", text(screen(), "tv_video_title"));
    assertEquals(100 * paused / 245, ((ProgressBar) runner.find("pb_video_progress")).getProgress());
  }

  @Test
  public void theNextVideoOfTheListPlaysWhenOneEnds() {
    tapRow("Hymn of Praise");
    play(Duration.ofSeconds(246));
    runner.step("wait 1000");
    assertEquals("Morning Hymn", text(screen(), "tv_smaller_title"));
    play(Duration.ofSeconds(10));
    assertNotEquals(0, smallProgress());
  }

  @Test
  public void aVideoDownloadedFromThePlayerCompletesAndPlaysOffline() {
    tapRow("Hymn of Praise");
    runner.step("click iv_download");
    runner.step("click iv_player_back");
    runner.step("wait 500");
    runner.step("click iv_smaller_close");
    runner.step("click tab_download_manager");
    // 1003520 bytes at the data's 262144 bytes a second
    for (int i = 0; i < 30 && !"1 video".equals(text(screen(), "tv_downloaded_count")); i++) runner.step("wait 500");
    assertEquals("1 video", text(screen(), "tv_downloaded_count"));
    runner.step("click main_content");
    runner.step("wait 1000");
    assertEquals("Playing the downloaded video offline", ShadowToast.getTextOfLatestToast());
    play(Duration.ofSeconds(30));
    assertEquals(245, ((ProgressBar) in(screen(), "pb_smaller")).getMax());
    assertNotEquals(0, smallProgress());
  }
}
