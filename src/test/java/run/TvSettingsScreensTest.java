package run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;
import androidx.leanback.widget.HorizontalGridView;
import app.privacy.PrivacyPreferences;
import org.cylebex.arch.database.Db;
import org.cylebex.arch.model.PlayHistory;
import org.cylebex.arch.model.SearchHistory;
import org.cylebex.cagtv.R;
import org.cylebex.cagtv.settings.AboutUsFragment;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** T11-T20: the settings tab and what each of its entries opens, reached with the remote. */
public class TvSettingsScreensTest extends TvFirstStart {

  /** From the left bar to the settings tab's catalog: the left bar's setting icon, then right. */
  @Before
  public void openSettings() {
    AboutUsFragment.lastRefreshTime = 0L; // each test starts the app as a new process would
    for (int i = 0; i < 10 && !runner.find("iv_left_bar_setting").isFocused(); i++) runner.step("key DPAD_DOWN");
    runner.step("wait 2000");
    runner.step("key DPAD_RIGHT");
  }

  private String text(String parentId, int id) {
    return ((TextView) runner.find(parentId).findViewById(id)).getText().toString();
  }

  @Test
  public void settingsShellListsTheEntriesAndOpensOnAboutUs() {
    assertTrue(runner.find("tv_about_us").isFocused());
    assertEquals(runner.top().getString(R.string.setting_clear_search_history), text("tv_clear_search_history"));
    assertEquals(runner.top().getString(R.string.setting_license), text("tv_license"));
    assertTrue(runner.find("cl_about_us").isShown());
  }

  @Test
  public void aboutUsShowsTheIntroAlbumsAndCardsOfItsData() {
    runner.step("key DPAD_RIGHT");
    assertTrue(runner.find("iv_church_intro").isFocused());
    assertEquals(runner.top().getString(R.string.setting_church_introduction_content), text("tv_church_intro"));
    assertEquals("Questions", text("fl_frequently_asked", R.id.tv_title));
    assertEquals("About us", text("fl_related_read", R.id.tv_title));
  }

  @Test
  public void albumImageOpensTheGalleryAndArrowsMoveBetweenItsImages() {
    keys("DPAD_RIGHT", 1);
    keys("DPAD_DOWN", 1);
    keys("DPAD_LEFT", 2);
    keys("DPAD_DOWN", 1);
    runner.step("key ENTER");
    assertEquals("org.cylebex.cagtv.settings.GalleryActivity", runner.top().getClass().getName());
    assertTrue(runner.find("iv_display").isShown());
    HorizontalGridView gallery = (HorizontalGridView) ((ViewGroup) runner.find("fl_gallery")).getChildAt(0);
    keys("DPAD_RIGHT", 2);
    assertEquals(1, gallery.getSelectedPosition());
    runner.step("key DPAD_LEFT");
    assertEquals(0, gallery.getSelectedPosition());
  }

  @Test
  public void readingCardOpensItsArticle() {
    keys("DPAD_RIGHT", 1);
    keys("DPAD_DOWN", 3);
    runner.step("key ENTER");
    runner.step("wait 1500");
    assertEquals("org.cylebex.cagtv.settings.HtmlActivity", runner.top().getClass().getName());
    assertTrue(text("tv_content"), text("tv_content").contains("A church that shares the gospel"));
  }

  @Test
  public void contactUsListsLinesAndPlatformsAndShowsTheQrCode() {
    runner.step("key DPAD_DOWN");
    runner.step("wait 1500");
    assertEquals("YouTube", text("tv_platform_title"));
    assertEquals("Seoul:", text("tv_country_name"));
    assertEquals("+82 000 0000", text("tv_phone_number"));
    runner.step("key DPAD_RIGHT");
    runner.step("key ENTER");
    assertEquals("YouTube:", text("tv_title_platform"));
  }

  /** The device's dialer. */
  public static class Dialer extends Activity {}

  @Test
  public void enterOnAGospelLineNumberDialsIt() {
    Application app = runner.top().getApplication();
    ComponentName dialer = new ComponentName(app, Dialer.class);
    IntentFilter dial = new IntentFilter(Intent.ACTION_DIAL);
    dial.addCategory(Intent.CATEGORY_DEFAULT);
    dial.addDataScheme("tel");
    shadowOf(app.getPackageManager()).addActivityIfNotPresent(dialer);
    shadowOf(app.getPackageManager()).addIntentFilterForActivity(dialer, dial);
    runner.step("key DPAD_DOWN");
    runner.step("wait 1500");
    keys("DPAD_RIGHT", 1);
    keys("DPAD_DOWN", 1);
    runner.step("key ENTER");
    assertEquals("tel:+82 000 0000", runner.top().getIntent().getDataString());
  }

  @Test
  public void choosingAnotherLanguageAsksToRestart() {
    keys("DPAD_DOWN", 2);
    runner.step("key DPAD_RIGHT");
    assertEquals("English", text("tv_item_language"));
    runner.step("key DPAD_DOWN");
    runner.step("key ENTER");
    assertEquals(runner.top().getString(R.string.alert_will_restart_application), text("tv_dialog_title"));
  }

  @Test
  public void arabicChosenInTheLanguageListReachesHistoryAndSettings() {
    keys("DPAD_DOWN", 2);
    runner.step("key DPAD_RIGHT");
    keys("DPAD_DOWN", 6);
    runner.step("key ENTER");
    runner.step("click tv_dialog_ensure");
    assertEquals("ar", PreferenceManager.getDefaultSharedPreferences(runner.top()).getString("app_locale", null));
    runner.step("wait 2000");
    for (int i = 0; i < 10 && !runner.find("iv_left_bar_setting").isFocused(); i++) runner.step("key DPAD_DOWN");
    runner.step("wait 2000");
    assertEquals("org.cylebex.cagtv.app.MainActivity", runner.top().getClass().getName());
    assertTrue(runner.find("cl_about_us").isShown());
    assertEquals(View.LAYOUT_DIRECTION_RTL, runner.find("vp_album").getLayoutDirection());
  }

  @Test
  public void clearPlayHistoryEmptiesTheTable() {
    Db.getInstance().playHistoryDao().insert(new PlayHistory("1001", 30, System.currentTimeMillis(), "en"));
    keys("DPAD_DOWN", 3);
    keys("DPAD_RIGHT", 1);
    runner.step("key ENTER");
    runner.step("click tv_dialog_ensure");
    runner.step("wait 500");
    assertEquals(runner.top().getString(R.string.setting_clear_successful), ShadowToast.getTextOfLatestToast());
    assertEquals(0, Db.getInstance().playHistoryDao().getCount());
  }

  @Test
  public void clearSearchHistoryEmptiesTheTable() {
    Db.getInstance().searchHistoryDao().insert(new SearchHistory(0, "hymn", "en", System.currentTimeMillis()));
    keys("DPAD_DOWN", 4);
    keys("DPAD_RIGHT", 1);
    runner.step("key ENTER");
    runner.step("click tv_dialog_ensure");
    runner.step("wait 500");
    assertEquals(runner.top().getString(R.string.setting_clear_successful), ShadowToast.getTextOfLatestToast());
    assertEquals(0, Db.getInstance().searchHistoryDao().getCount());
  }

  @Test
  public void privacySwitchTurnsCrashCollectionOff() {
    keys("DPAD_DOWN", 5);
    assertEquals(PrivacyPreferences.INSTANCE.getCollectUseData(), ((Checkable) runner.find("sc_use_data")).isChecked());
    boolean before = ((Checkable) runner.find("sc_crash_info")).isChecked();
    keys("DPAD_RIGHT", 1);
    keys("DPAD_DOWN", 1);
    runner.step("key ENTER");
    assertNotEquals(before, ((Checkable) runner.find("sc_crash_info")).isChecked());
    assertEquals(!before, PrivacyPreferences.INSTANCE.getCollectCrashInfo());
  }

  @Test
  public void privacyTitleLinkShowsThePrivacyPolicyPage() {
    keys("DPAD_DOWN", 5);
    keys("DPAD_RIGHT", 1);
    runner.step("key ENTER");
    runner.step("wait 1500");
    assertTrue(runner.find("iv_left_bar_setting").isSelected());
    assertTrue(runner.find("tv_privacy_policy").isFocused());
    assertTrue(text("wv_html_content"), text("wv_html_content").contains("What the app stores and sends."));
  }

  @Test
  public void termsAndLicenceEntriesShowTheirPages() {
    keys("DPAD_DOWN", 7);
    runner.step("wait 1500");
    assertTrue(text("wv_html_content"), text("wv_html_content").contains("Terms of use of the app."));
    runner.step("key DPAD_DOWN");
    runner.step("wait 2500");
    assertTrue(text("wv_html_content"), text("wv_html_content").contains("Open source licences"));
  }
}
