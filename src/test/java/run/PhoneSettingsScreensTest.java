package run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;
import org.cylebex.cagtv.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** P24-P28, P30, P33, P34: the settings side of the More tab, on a phone. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppRunner.PHONE, shadows = HostInstrumentation.class)
public class PhoneSettingsScreensTest extends PhoneMoreTab {
  @Test
  public void languageListsTheLocalesWithTheCurrentOneChecked() {
    runner.step("click tv_language");
    RecyclerView list = (RecyclerView) runner.find("rv_language");
    assertEquals(27, list.getAdapter().getItemCount());
    for (int i = 0; i < list.getChildCount(); i++) {
      CompoundButton language = list.getChildAt(i).findViewById(R.id.rb_language_check);
      assertEquals(language.getText().toString(), language.getText().toString().equals("English"), language.isChecked());
    }
  }

  @Test
  public void aLanguageChosenAndConfirmedIsKeptAndTheAppRelaunches() {
    runner.step("click tv_language");
    runner.step("clicktext Español");
    assertEquals("Change the app language? The app will restart.", text("message"));
    runner.step("click button1");
    assertFalse(runner.step("wait 1000"));
    assertEquals("es", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
        .getString("app_locale", null));
  }

  @Test
  public void lightModeSwitchTurnsNightModeOff() {
    assertFalse(((CompoundButton) runner.find("sc_light_model")).isChecked());
    assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    runner.step("click ll_light_model");
    runner.step("wait 500");
    assertTrue(((CompoundButton) runner.find("sc_light_model")).isChecked());
    assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
  }

  @Test
  public void settingsClearTheCacheAfterConfirming() {
    runner.step("click tv_settings");
    assertEquals("SettingActivity", top());
    assertNotNull(runner.find("sc_push_notification"));
    runner.step("click tv_clear_cache");
    assertEquals("Clear all cached data?", text("alertTitle"));
    runner.step("click button1");
    runner.step("wait 1000");
    assertEquals("Cache data cleared", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void privacyShowsItsSwitchesAndTheChatPlatformsOfTheServer() {
    runner.step("click tv_settings");
    runner.step("click tv_privacy");
    assertNotNull(runner.find("sc_allow_collect_crash"));
    assertNotNull(runner.find("sc_allow_collect_usage_data"));
    runner.step("click tv_allow_chat");
    RecyclerView platforms = (RecyclerView) runner.find("rv_chat_privacy");
    assertEquals(2, platforms.getChildCount());
    assertEquals("YouTube", text("sc_allow_chat"));
  }

  @Test
  public void storageShowsTheInternalStorageChosen() {
    runner.step("click tv_settings");
    runner.step("click tv_storage_position");
    assertEquals("StorageActivity", top());
    assertTrue(((CompoundButton) runner.find("rb_internal")).isChecked());
    assertTrue(text("tv_internal_space"), text("tv_internal_space").startsWith("Available"));
  }

  @Test
  public void aboutAppShowsTheVersionAndFindsNoUpdate() {
    runner.step("click tv_about_app");
    assertEquals("AboutAppActivity", top());
    assertEquals("Version 1.0", text("tv_version"));
    runner.step("click tv_check_update");
    runner.step("wait 1500");
    assertEquals("You are already using the latest version", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void feedbackIsSentAndThanked() {
    runner.step("click tv_feedback");
    assertEquals("FeedbackActivity", top());
    runner.step("type et_user_input The hymns are lovely");
    runner.step("click btn_submit");
    runner.step("wait 1500");
    assertEquals("Thank you for your feedback!", ShadowToast.getTextOfLatestToast());
    assertEquals("MainActivity", top());
  }

  @Test
  public void shareAppStartsTheSystemChooserWithTheStoreLink() {
    runner.find("tv_share_app").performClick();
    Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals("https://play.google.com/store/apps/details?id=org.cylebex.cagtv", send.getStringExtra(Intent.EXTRA_TEXT));
  }
}
