package run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import org.cylebex.arch.database.Db;
import org.cylebex.arch.views.BadgeView;
import org.cylebex.cagtv.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** P16, P17, P19-P23: the More tab and the screens it opens, on a phone, with the stand-in's data.json. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppRunner.PHONE, shadows = HostInstrumentation.class)
public class PhoneMoreScreensTest extends PhoneMoreTab {
  @Test
  public void moreHubShowsItsEntriesAndTheRecommendedApp() {
    assertTrue(runner.find("tab_more").isSelected());
    for (String entry : new String[] {"ll_live_chat", "tv_settings", "tv_language", "sc_light_model", "tv_about_us",
        "ll_contact_us", "tv_feedback", "tv_share_app", "tv_about_app"}) {
      assertNotNull(entry, runner.find(entry));
    }
    assertEquals("Bible Reader", text("tv_app_title"));
    assertEquals("Read the Bible every day", text("tv_app_description"));
  }

  @Test
  public void liveChatOpensTheChatScreenAfterTheChatDataConsent() {
    runner.step("click ll_live_chat");
    assertEquals("ChatActivity", top());
    assertNotNull(runner.find("alertTitle"));
    runner.step("click button1");
    assertNotNull(runner.find("loading_layout"));
  }

  @Test
  public void messagesListTheServersMessagesNewestFirstAndOpenTheDetail() {
    assertEquals(2, ((BadgeView) runner.find("badge_more_message")).getNumber());
    runner.step("click ll_message");
    runner.step("wait 500");
    assertEquals(2, ((ViewGroup) runner.find("rv_message")).getChildCount());
    assertEquals("New hymns", text("tv_msg_title"));
    runner.step("click main_content");
    assertEquals("MessageDetailActivity", top());
    assertEquals("New hymns", text("tv_title"));
    assertEquals("A new list of hymns is online.", text("tv_content"));
  }

  @Test
  public void messagesEditModeSelectsAllAndDeletesThem() {
    runner.step("click ll_message");
    runner.step("wait 500");
    assertNotNull(((ImageView) runner.find("iv_dot")).getDrawable());
    runner.step("click iv_edit");
    runner.step("click cb_choose_all");
    assertEquals("2 selected", text("cb_choose_all"));
    runner.step("click iv_cancel");
    runner.step("click iv_edit");
    runner.step("click cb_choose_all");
    runner.step("click iv_delete");
    runner.step("click button1");
    runner.step("wait 500");
    assertNull(runner.find("rv_message"));
    assertEquals(0, Db.getInstance().userMessageDao().getUnreadCount());
  }

  @Test
  public void nightModeAppliesAtStartAndTheSwitchReskinsInPlace() {
    TextView settings = (TextView) runner.find("tv_settings");
    assertEquals(Configuration.UI_MODE_NIGHT_YES, settings.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
    assertEquals(0xFFE0E0E0, settings.getCurrentTextColor());
    assertEquals(0xFF42A5F5, ((TextView) in(runner.find("tab_more"), "navigation_bar_item_large_label_view")).getCurrentTextColor());
    runner.step("click ll_light_model");
    runner.step("wait 500");
    assertSame(settings, runner.find("tv_settings"));
    assertEquals(0xFF212121, settings.getCurrentTextColor());
    runner.step("click tab_home");
    assertEquals(0xFF1E88E5, ((TextView) in(runner.find("tab_home"), "navigation_bar_item_large_label_view")).getCurrentTextColor());
  }

  @Test
  public void contactUsShowsThePlatformsAndGospelLines() {
    runner.step("click ll_contact_us");
    runner.step("wait 1500");
    assertEquals("ContactUsActivity", top());
    assertEquals("YouTube:", text("tv_platform_title"));
    assertEquals("Our channel", text("tv_contact_number"));
    assertEquals("Seoul:", text("tv_country_name"));
    assertEquals("+82 000 0000", text("tv_phone_number"));
  }

  @Test
  public void aboutUsShowsAlbumsQuestionsAndRelatedReading() {
    runner.step("click tv_about_us");
    runner.step("wait 2000");
    assertEquals("2", text("tv_image_count"));
    TextView question = runner.find("rv_frequently_question").findViewById(R.id.tv_article_title);
    TextView reading = runner.find("rv_related_read").findViewById(R.id.tv_article_title);
    assertEquals("Questions", question.getText().toString());
    assertEquals("About us", reading.getText().toString());
    runner.step("key BACK");
    assertNull(runner.top().findViewById(R.id.church_video_thumbnail));
  }

  @Test
  public void albumOpensTheGalleryPagerAndItsGrid() {
    runner.step("click tv_about_us");
    runner.step("wait 2000");
    runner.step("click iv_church_album");
    assertEquals("GalleryGridActivity", top());
    assertEquals("1/2", text("tv_current_position"));
    runner.step("click iv_grid");
    runner.step("wait 500");
    assertEquals(2, ((ViewGroup) runner.find("rv_gallery")).getChildCount());
  }

  @Test
  public void readingItemOpensItsArticle() {
    runner.step("click tv_about_us");
    runner.step("wait 2000");
    runner.step("click iv_cancel"); // the chat popup lies over the reading row
    runner.step("click ll_related_reading");
    runner.step("wait 1500");
    assertEquals("HtmlActivity", top());
    assertTrue(text("tv_content"), text("tv_content").contains("every video is free to watch"));
  }
}
