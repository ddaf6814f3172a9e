package run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.cylebex.arch.model.HomeModel;
import org.cylebex.arch.views.mzbanner.MZBannerView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** P4-P7 on a phone: the home pages, a section's video list, search, and playing a video, from the home tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppRunner.PHONE, shadows = HostInstrumentation.class)
public class PhoneHomeScreensTest extends PhoneFirstStart {
  @Test
  public void featuredPageShowsTheBannersAndTheFirstListsVideos() {
    RecyclerView list = (RecyclerView) runner.find("rv_list");
    MZBannerView<?> banner = (MZBannerView<?>) list.getChildAt(0);
    assertEquals(2, banner.getDataList().size());
    assertEquals("Hymn of Praise", text(list.getChildAt(1), "tv_video_title"));
    assertEquals("Morning Hymn", text(list.getChildAt(2), "tv_video_title"));
  }

  @Test
  public void sermonsTabShowsItsSectionsAndTheirVideos() {
    View page = openSermons();
    assertEquals(1, ((ViewPager2) runner.find("vp_home")).getCurrentItem());
    assertEquals(Arrays.asList("Sermons", "Hymns"), texts(page, "tv_category_title"));
    List<String> videos = texts(page, "tv_video_title");
    assertTrue(videos.toString(), videos.containsAll(Arrays.asList("Sermon on Grace", "Sermon on Hope", "Hymn of Praise")));
  }

  @Test
  public void choirTabShowsItsYouTubeListsVideos() {
    View page = openTab(2);
    List<String> videos = texts(page, "tv_video_title");
    assertTrue(videos.toString(), videos.containsAll(Arrays.asList("Choir Anthem", "Choir Praise")));
  }

  @Test
  public void showAllOfASectionOpensItsVideoList() {
    RecyclerView sections = (RecyclerView) in(openSermons(), "rv_list");
    sections.scrollToPosition(2);
    runner.step("wait 500");
    runner.step("click iv_cancel"); // the chat popup lies over the section's More
    runner.step("click iv_category_more");
    sections.scrollToPosition(2); // back up to the section's title, where Show all shows
    runner.step("wait 500");
    runner.step("click tv_show_all");
    runner.step("wait 1500");
    ViewGroup home = (ViewGroup) runner.find("rl_home_root");
    View page = home.getChildAt(home.getChildCount() - 1);
    assertEquals("Testimonies", ((Toolbar) in(page, "toolbar")).getTitle().toString());
    RecyclerView list = (RecyclerView) in(page, "rv_list");
    assertEquals("Testimony of Healing", text(list.getChildAt(0), "tv_video_title"));
  }

  @Test
  public void searchListsTheVideosWhoseTitleHasTheWord() {
    search("sermon");
    assertEquals("2 results", ((TextView) runner.find("tv_result_count")).getText().toString());
    RecyclerView results = (RecyclerView) runner.find("rv_search_result");
    assertEquals("Sermon on Grace", text(results.getChildAt(1), "tv_video_title"));
  }

  @Test
  public void aWordWithNoResultsShowsTheZeroResultsPage() {
    search("nothing");
    assertEquals("0 results", ((TextView) runner.find("tv_result_0")).getText().toString());
    assertNull(runner.find("rv_search_result"));
  }

  @Test
  public void scrollingToTheLastResultLoadsNoPageAfterTheLast() {
    search("hymn");
    RecyclerView results = (RecyclerView) runner.find("rv_search_result");
    int count = results.getAdapter().getItemCount();
    assertNull(runner.find("tv_result_0"));
    results.scrollToPosition(count - 1);
    runner.step("wait 1500");
    assertEquals(count, results.getAdapter().getItemCount());
  }

  @Test
  public void clickingAVideoPlaysItInThePlayer() {
    RecyclerView list = (RecyclerView) runner.find("rv_list");
    list.getChildAt(2).performClick();
    runner.step("wait 2000");
    View player = runner.find("fl_video_player_container");
    assertEquals("Morning Hymn", text(player, "tv_header_title"));
  }

  @Test
  public void aTapOnABannerPlaysItsVideo() {
    MZBannerView<?> banner = (MZBannerView<?>) ((RecyclerView) runner.find("rv_list")).getChildAt(0);
    ViewPager pages = banner.getViewPager();
    banner.pause(); // held still, as under a finger
    pages.setCurrentItem(pages.getCurrentItem() + 1, false);
    runner.step("wait 100");
    HomeModel.ListBean.BannerBean shown =
        (HomeModel.ListBean.BannerBean) banner.getDataList().get(pages.getCurrentItem() % banner.getDataList().size());
    runner.step("click mz_banner");
    runner.step("wait 2000");
    View player = runner.find("fl_video_player_container");
    assertEquals("1001".equals(shown.getVideoId()) ? "Hymn of Praise" : "Choir Anthem", text(player, "tv_header_title"));
  }

  @Test
  public void theMiniPlayerShowsItsControlsBesideTheSmallPlayerAndExpandsOnATap() {
    runner.step("click iv_cancel");
    ((RecyclerView) runner.find("rv_list")).getChildAt(2).performClick();
    runner.step("wait 2000");
    runner.step("click iv_player_back");
    runner.step("wait 1000");
    View player = runner.find("fl_video_player_container");
    YouTubePlayerView small = (YouTubePlayerView) in(player, "player_view");
    for (String control : new String[] {"tv_smaller_title", "iv_smaller_pause", "iv_smaller_close"}) {
      View v = in(player, control);
      assertTrue(control, v.getWidth() > 0 && v.getLeft() + ((View) v.getParent()).getLeft() >= small.getWidth());
    }
    runner.step("click player_view");
    runner.step("wait 1000");
    assertEquals(0f, player.getTranslationY(), 0f);
    runner.step("click fullscreen_button");
    assertTrue(small.isFullScreen());
    runner.step("key BACK");
    assertFalse(small.isFullScreen());
    runner.step("click iv_player_back");
    runner.step("wait 1000");
    assertFalse(in(player, "iv_fast_forward").isShown());
  }

  /** Selects the Sermons tab as a user would; returns its page. */
  private View openSermons() {
    return openTab(1);
  }

  /** Selects the home tab at that position as a user would; returns its page. */
  private View openTab(int position) {
    ViewGroup tabs = (ViewGroup) ((ViewGroup) runner.find("slide_home")).getChildAt(0);
    tabs.getChildAt(position).performClick();
    runner.step("wait 2000");
    RecyclerView pages = (RecyclerView) ((ViewGroup) runner.find("vp_home")).getChildAt(0);
    return pages.findViewHolderForAdapterPosition(position).itemView;
  }

  /** Opens search from the home tab, and searches for the word. */
  private void search(String word) {
    runner.step("click iv_search");
    EditText field = first(runner.find("search_view"), EditText.class);
    field.setText(word);
    field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    runner.step("wait 1500");
  }

  /** The texts of every shown view with that id, in screen order. */
  private static List<String> texts(View root, String idName) {
    List<String> found = new ArrayList<>();
    collect(root, idName, found);
    return found;
  }

  private static void collect(View v, String idName, List<String> found) {
    if (v.getVisibility() != View.VISIBLE) return;
    if (v instanceof TextView && v.getId() == v.getResources().getIdentifier(idName, "id", v.getContext().getPackageName())) {
      found.add(((TextView) v).getText().toString());
    }
    for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
      collect(((ViewGroup) v).getChildAt(i), idName, found);
    }
  }

  private static <T extends View> T first(View v, Class<T> type) {
    if (type.isInstance(v)) return type.cast(v);
    for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
      T found = first(((ViewGroup) v).getChildAt(i), type);
      if (found != null) return found;
    }
    return null;
  }
}
