/*
 * A share bottom dialog whose listener is held statically, so one setListener call serves every
 * instance.
 */
package org.cylebex.arch.dialog.sharedialog;

public class ShareBottomDialog extends BaseBottomDialog {
    public static ShareListener listener;

    public interface ShareListener {
    }

    public static void setListener(ShareListener shareListener) {
        listener = shareListener;
    }
}
