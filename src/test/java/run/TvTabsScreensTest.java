package run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import org.cylebex.arch.database.Db;
import org.cylebex.arch.model.PlayHistory;
import org.cylebex.cagtv.R;
import org.cylebex.cagtv.home.HorCardRootView;
import org.junit.Test;

/** T3-T10: the TV tabs' screens, reached with the remote from the left bar after the first-start guide. */
public class TvTabsScreensTest extends TvFirstStart {
  private View focused() {
    return runner.top().getWindow().getDecorView().findFocus();
  }

  /** The title of the focused card. */
  private String focusedTitle() {
    return ((TextView) focused().findViewById(R.id.tv_video_title)).getText().toString();
  }

  @Test
  public void homePagesShowTheFeaturedBannerAndGridAndTheSermonsRows() {
    runner.step("key DPAD_RIGHT");
    assertEquals("Featured", ((TextView) focused()).getText().toString());
    assertNotNull(runner.find("mz_banner"));
    assertEquals("Hymns", text("tv_title"));
    assertEquals("Hymn of Praise", text("tv_video_title"));
    runner.step("key DPAD_RIGHT");
    runner.step("wait 1000");
    assertEquals("Sermons", text("tv_header"));
    assertEquals("Sermon on Grace", focusedTitle());
  }

  @Test
  public void downFromTheSermonsTabEntersItsRowsOnEveryVisit() {
    keys("DPAD_RIGHT", 2);
    runner.step("wait 1000");
    for (int visit = 0; visit < 2; visit++) {
      runner.step("key DPAD_UP");
      assertEquals("Sermons", ((TextView) focused()).getText().toString());
      runner.step("key DPAD_DOWN");
      assertTrue(focused() instanceof HorCardRootView);
      assertEquals("Sermon on Grace", focusedTitle());
    }
  }

  @Test
  public void rightFromTheSettingIconReachesTheRowsOfAPageShownForTheFirstTime() {
    keys("DPAD_RIGHT", 2);
    for (String step : new String[] {"wait 1000", "key DPAD_UP", "key DPAD_RIGHT", "wait 1000", "key DPAD_RIGHT", "key DPAD_RIGHT"}) {
      runner.step(step);
    }
    assertEquals("Choir Anthem", focusedTitle());
  }

  @Test
  public void seeAllCardOpensTheCategoryGrid() {
    keys("DPAD_RIGHT", 2);
    runner.step("wait 1000");
    keys("DPAD_DOWN", 3);
    keys("DPAD_RIGHT", 10);
    runner.step("key ENTER");
    runner.step("wait 1000");
    assertEquals("Testimonies", text("tv_title"));
    assertNotNull(runner.find("fl_result"));
    assertEquals("Testimony of Healing", focusedTitle());
  }

  @Test
  public void homeCardOpensTheVideoDetail() {
    openSermonOnGrace();
    assertEquals("org.cylebex.cagtv.home.VideoDetailActivity", runner.top().getClass().getName());
    assertEquals("Sermon on Grace", text("tv_title"));
    assertEquals("A sermon on grace.", text("tv_describe"));
    View next = runner.find("fl_next_play");
    assertEquals("Sermon on Hope", ((TextView) next.findViewById(R.id.tv_video_title)).getText().toString());
  }

  @Test
  public void detailAddToOpensThePlaylistPanel() {
    openSermonOnGrace();
    runner.step("click rl_add_to");
    View panel = runner.find("rl_playlist");
    assertEquals(runner.top().getString(R.string.playlist_watch_later),
        ((TextView) panel.findViewById(R.id.tv_playlist_title)).getText().toString());
    assertNotNull(panel.findViewById(R.id.cb_check));
    keys("DPAD_DOWN", 5);
    assertTrue(panel.hasFocus());
  }

  private void openSermonOnGrace() {
    keys("DPAD_RIGHT", 2);
    runner.step("wait 1000");
    runner.step("key ENTER");
    runner.step("wait 1000");
  }

  @Test
  public void searchShowsTheResultCountAndCards() {
    runner.step("key DPAD_DOWN");
    runner.step("key DPAD_RIGHT");
    assertTrue(runner.find("lb_search_text_editor").isFocused());
    runner.step("type Hymn");
    runner.step("wait 2500");
    Activity a = runner.top();
    assertEquals(a.getResources().getQuantityString(R.plurals.search_result_counts, 7, 7), text("tv_result_count"));
    assertEquals("Hymn of Praise", ((TextView) runner.find("fl_search_result_root").findViewById(R.id.tv_video_title)).getText().toString());
  }

  @Test
  public void upFromTheFirstResultRowReachesTheSearchFieldForASecondWord() {
    for (String step : new String[] {"key DPAD_DOWN", "key DPAD_RIGHT", "type Hymn", "wait 2500", "key DPAD_DOWN"}) {
      runner.step(step);
    }
    assertEquals("Hymn of Praise", focusedTitle());
    runner.step("key DPAD_UP");
    assertTrue(runner.find("lb_search_text_editor").isFocused());
    runner.step("type lb_search_text_editor");
    runner.step("wait 2500");
    assertEquals("Hymn", text("tv_search_key"));
    runner.step("type Morning");
    runner.step("wait 2500");
    assertEquals(runner.top().getResources().getQuantityString(R.plurals.search_result_counts, 1, 1), text("tv_result_count"));
    Db.getInstance().searchHistoryDao().clear();
  }

  @Test
  public void playlistsTabShowsWatchLaterEmpty() {
    keys("DPAD_DOWN", 2);
    assertEquals(runner.top().getString(R.string.playlist_watch_later), text("tv_current_playlist_title"));
    assertNotNull(runner.find("btn_playlist_empty"));
    assertEquals(runner.top().getString(R.string.playlist_create_playlist),
        ((TextView) runner.find("rv_playlist").findViewById(R.id.tv_playlist_title)).getText().toString());
  }

  @Test
  public void playlistsTabCreatesAPlaylistByName() {
    keys("DPAD_DOWN", 2);
    for (String step : new String[] {"key DPAD_RIGHT", "key DPAD_DOWN", "key ENTER", "type Sunday songs", "ime", "wait 500"}) {
      runner.step(step);
    }
    assertEquals("Sunday songs", ((TextView) runner.find("rv_playlist").findViewById(R.id.tv_playlist_title)).getText().toString());
    Db.getInstance().getOpenHelper().getWritableDatabase().execSQL("delete from playlist where playlist_name = 'Sunday songs'");
  }

  @Test
  public void historyTabLoadsAPlayedVideoThatIsNotInTheCache() {
    Db.getInstance().playHistoryDao().insert(new PlayHistory("1016", 30, System.currentTimeMillis(), "en"));
    keys("DPAD_DOWN", 3);
    runner.step("wait 1500");
    runner.step("key DPAD_RIGHT");
    assertEquals("Testimony of Gentleness", focusedTitle());
    Db.getInstance().playHistoryDao().clear();
  }

  @Test
  public void historyTabShowsItsEmptyText() {
    keys("DPAD_DOWN", 3);
    runner.step("wait 1000");
    assertEquals(runner.top().getString(R.string.play_history_no_content), text("tv_playlist_empty_text"));
    assertEquals(runner.top().getString(R.string.playlist_go_to_home), text("btn_playlist_empty"));
  }
}
