/*
 * A bottom-sheet dialog base whose onCreate runs the platform setup, marks the dialog as created
 * and sets dialogSize to 340 dp converted to pixels through AppUtils.
 */
package org.cylebex.arch.dialog.sharedialog;

import android.os.Bundle;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.utils.AppUtils;

public abstract class BaseBottomDialog extends BottomSheetDialog {
    public int dialogSize;
    public boolean created;

    protected BaseBottomDialog() {
        super(null, 0);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.created = true;
        AppUtils.getInstance();
        int size = this.dialogSize = AppUtils.dp2px(340.0F);
        if (this.created && size > 0) {
            throw null;
        }
        throw null;
    }
}
