package run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.time.Duration;
import org.cylebex.arch.database.Db;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** P9-P14 on a phone: playlists, watch later, history and downloads, reached from the bottom bar. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppRunner.PHONE, shadows = HostInstrumentation.class)
public class PhoneLibraryScreensTest extends PhoneFirstStart {
  @Test
  public void createdPlaylistShowsInThePlaylistsTab() {
    createPlaylist("Favourites");
    View row = itemOf(withText(screen(), "Favourites"));
    assertEquals("0", text(row, "tv_count"));
  }

  @Test
  public void playlistDetailListsTheVideoAddedToIt() {
    createPlaylist("Sunday");
    runner.step("click tab_home");
    runner.step("wait 1500");
    runner.step("click iv_cancel");
    runner.step("click iv_video_more");
    withText(menu(), "Add to playlist").performClick();
    runner.step("wait 500");
    itemOf(withText((ViewGroup) runner.find("rv_playlist"), "Sunday")).performClick();
    runner.step("click tv_done");
    runner.step("click tab_playlists");
    itemOf(withText(screen(), "Sunday")).performClick();
    runner.step("wait 1500");
    ViewGroup root = (ViewGroup) runner.find("rl_playlist_root");
    View detail = root.getChildAt(root.getChildCount() - 1);
    assertEquals("Sunday", text(detail, "tv_playlist_title"));
    assertNotNull(withText((ViewGroup) detail, "Hymn of Praise"));
  }

  @Test
  public void videoAddedToWatchLaterShowsInThePlaylistsTab() {
    runner.step("click iv_cancel");
    runner.step("click iv_video_more");
    runner.step("clicktext Add to Watch later");
    runner.step("click tab_playlists");
    runner.step("wait 1500");
    assertEquals("1 video", ((TextView) runner.find("tv_watch_later_count")).getText().toString());
    RecyclerView strip = (RecyclerView) runner.find("rv_watch_later");
    assertEquals(1, strip.getChildCount());
    assertEquals("Hymn of Praise", text(strip.getChildAt(0), "tv_video_title"));
  }

  @Test
  public void emptyDownloadsPageGoesHome() {
    runner.step("click tab_download_manager");
    runner.step("click btn_go_home");
    assertTrue(runner.find("tab_home").isSelected());
    assertNotNull(runner.find("rl_home_root"));
  }

  @Test
  public void emptyHistoryShowsItsPageThatGoesHome() {
    runner.step("click tab_history");
    runner.step("wait 1000");
    runner.step("click btn_go_home");
    assertTrue(runner.find("tab_home").isSelected());
  }

  @Test
  public void historyRowsMenuRemovesTheVideoFromHistory() {
    runner.step("click iv_cancel");
    runner.step("clicktext Hymn of Praise");
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
    runner.step("click iv_player_back");
    runner.step("click iv_smaller_close");
    runner.step("click tab_history");
    runner.step("wait 1500");
    assertNull(runner.find("btn_go_home"));
    runner.step("click iv_video_more");
    withText(menu(), "Remove from History").performClick();
    runner.step("wait 1000");
    assertEquals(0, Db.getInstance().historyDao().getAllHistory().size());
    assertNotNull(runner.find("btn_go_home"));
  }

  private void createPlaylist(String name) {
    runner.step("click tab_playlists");
    runner.step("wait 1000");
    View emptyPage = runner.find("btn_create_new_playlist");
    (emptyPage != null ? emptyPage : itemOf(withText(screen(), "Create new playlist"))).performClick();
    runner.step("type et_user_input " + name);
    runner.step("click tv_create");
    runner.step("wait 1000");
  }

  /** The "⋮" menu that is open. */
  private static ViewGroup menu() {
    return (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
  }

  private ViewGroup screen() {
    return (ViewGroup) runner.top().getWindow().getDecorView();
  }

  /** The list row a view sits in. */
  private static View itemOf(View v) {
    while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
    return v;
  }

  private static View withText(ViewGroup group, String text) {
    for (int i = 0; i < group.getChildCount(); i++) {
      View child = group.getChildAt(i);
      if (child.getVisibility() != View.VISIBLE) continue;
      if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) return child;
      View found = child instanceof ViewGroup ? withText((ViewGroup) child, text) : null;
      if (found != null) return found;
    }
    return null;
  }
}
