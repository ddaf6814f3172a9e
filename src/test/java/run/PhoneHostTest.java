package run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.service.notification.StatusBarNotification;
import app.fcm.FcmUtil;
import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import org.cylebex.cagtv.phone.fcm.FCM;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** P38, P37 and T23 on the host's part: the manifest's crash-handler provider, and a phone with Google Play services. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppRunner.PHONE, shadows = HostInstrumentation.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneHostTest extends PhoneFirstStart {

  @BeforeClass
  public static void reportPlayServices() {
    System.setProperty("run.playServices", "true");
  }

  @AfterClass
  public static void forgetPlayServices() {
    System.clearProperty("run.playServices");
  }

  @Test
  public void crashInAnActivityShowsTheErrorScreenWhoseRestartOpensMain() {
    runner.top().getWindow().getDecorView().post(() -> {
      throw new IllegalStateException("crash on the home tab");
    });
    runner.step("wait 500");
    assertEquals("ErrorActivity", runner.top().getClass().getSimpleName());
    assertTrue(CustomActivityOnCrash.getStackTraceFromIntent(runner.top().getIntent()).contains("crash on the home tab"));
    runner.step("click btn_crash_restart");
    assertEquals("org.cylebex.cagtv.phone.app.MainActivity", runner.top().getClass().getName());
  }

  @Test
  public void tokenIsSentAndTheTopicsSubscribed() {
    assertEquals(1, server.getServer().fcmTokens().size());
    for (String topic : new String[] {"notification", "latestVideo"}) {
      assertTrue(topic, FCM.INSTANCE.isContentTopicSubscribed(topic));
    }
    assertEquals("en", FCM.INSTANCE.getLangTopic());
    assertEquals(FcmUtil.INSTANCE.getRegion(), FCM.INSTANCE.getTimezoneTopic());
  }

  @Test
  public void aPushWithABodyAndNoTitlePostsItsNotification() {
    runner.step("push type=latestVideo lang=en videoId=1001 platform=vimeo body=A new sermon");
    StatusBarNotification[] posted =
        ((NotificationManager) runner.top().getSystemService(Context.NOTIFICATION_SERVICE)).getActiveNotifications();
    assertEquals(1, posted.length);
    assertEquals("A new sermon", posted[0].getNotification().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    assertNotNull(posted[0].getNotification().getLargeIcon());
  }
}
