/*
 * Holds integer identifiers for XML resources, one constant per resource, numbered consecutively
 * from 2132082688 to 2132082694, so each name has its own distinct value.
 */
package org.cylebex.arch;

public final class R$xml {
    public static final int layout_home_chat_container_scene = 2132082688;
    public static final int standalone_badge = 2132082689;
    public static final int standalone_badge_gravity_bottom_end = 2132082690;
    public static final int standalone_badge_gravity_bottom_start = 2132082691;
    public static final int standalone_badge_gravity_top_start = 2132082692;
    public static final int standalone_badge_offset = 2132082693;
    public static final int util_code_provider_paths = 2132082694;

    /**
     * The private constructor prevents instances, so only the static fields are used.
     */
    private R$xml() {
    }
}
