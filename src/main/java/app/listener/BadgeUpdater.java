/*
 * Runnable that positions the badge on the fourth bottom-navigation item and then sets the bottom
 * bar's padding to zero. It reads the item's width, so the offset only makes sense once the bar
 * has been laid out.
 */
package app.listener;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

import app.utils.AppUtils;

import app.utils.ViewExtKt;

import org.cylebex.cagtv.phone.R;
import org.cylebex.cagtv.phone.app.MainActivity;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public final class BadgeUpdater implements Runnable {

  public BadgeUpdater(MainActivity activity){
    this.activity = activity;
  }

  public final MainActivity activity;

  @Override
  public final void run() {
    MainActivity this$0 = activity;
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    Badge badge = this$0.helper;
    // With no badge helper, only the padding step runs.
    if (badge != null) {
      // The x offset is half the item width minus 14dp. For example, a 120px item on a 2x-density
      // screen gives 60 - 28 = 32px. The y offset is a fixed 6dp, and false tells QBadgeView that
      // both values are pixels.
      float offsetX = (float) (((BottomNavigationViewEx) this$0.findViewById(R.id.bottomBar)).getBottomNavigationItemView(3)
          .getWidth() / 2) - AppUtils.dpToPx(14.0f);
      float left = AppUtils.dpToPx(6.0f);
      ((QBadgeView) badge).setGravityOffset(offsetX, left, false);
    }

    BottomNavigationViewEx bottomNavigationViewEx = (BottomNavigationViewEx) this$0.findViewById(R.id.bottomBar);
    Intrinsics.checkNotNullExpressionValue(bottomNavigationViewEx, "bottomBar");
    // Padding on all four sides is set to zero.
    ViewExtKt.setPaddingAll(bottomNavigationViewEx, 0);
  }
}
