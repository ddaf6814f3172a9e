/*
 * Shared singleton implementing SlidingTabLayout.TabCallback without adding any members.
 */
package app.listener;

import com.flyco.tablayout.SlidingTabLayout;

public final class TabSelectNoOp implements SlidingTabLayout.TabCallback {
  public static final TabSelectNoOp INSTANCE = new TabSelectNoOp();
}
