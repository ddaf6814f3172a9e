/*
 * Holds integer identifiers for XML resources as constants numbered consecutively from 0x7f150000
 * to 0x7f150006.
 */
package org.cylebex.cagtv.phone;

public final class R$xml {
  public static final int layout_home_chat_container_scene = 0x7f150000;

  public static final int standalone_badge = 0x7f150001;

  public static final int standalone_badge_gravity_bottom_end = 0x7f150002;

  public static final int standalone_badge_gravity_bottom_start = 0x7f150003;

  public static final int standalone_badge_gravity_top_start = 0x7f150004;

  public static final int standalone_badge_offset = 0x7f150005;

  public static final int util_code_provider_paths = 0x7f150006;

  /**
   * The private constructor blocks instantiation, so only the static fields are used.
   */
  private R$xml() {}
}
