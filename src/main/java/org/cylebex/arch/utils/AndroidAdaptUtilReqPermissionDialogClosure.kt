/*
 * Shows a permission explanation dialog whenever this object is invoked as a `() -> Unit`, so it
 * can be passed wherever a plain function is expected. The constructor only stores resource ids
 * and the grant and deny callbacks. Nothing is built until `invoke()` runs.
 */
package org.cylebex.arch.utils

import android.app.Activity

import app.locale.ActionClickListener
import app.locale.PermissionClickListener

import app.utils.getResColor
import app.utils.getResString

import org.cylebex.arch.dialog.DialogBuilder
import org.cylebex.cagtv.phone.R

class AndroidAdaptUtilReqPermissionDialogClosure(private val activity: Activity,
                                                 private val titleId: Int,
                                                 private val contentId: Int,
                                                 private val positiveId: Int,
                                                 private val negativeId: Int,
                                                 private val permission: String,
                                                 private val grant: () -> Unit,
                                                 private val deny: () -> Unit) : () -> Unit {

    override fun invoke() {
        val builder = DialogBuilder(activity)
        builder.setAccentColor(getResColor(R.color.p_mainColor, activity))
        builder.setTitle(getResString(titleId, activity))
        builder.setMessage(getResString(contentId, activity))
        // The positive button passes the permission and both callbacks on to
        // `PermissionClickListener`, while the negative button only runs `deny`.
        builder.setPositiveButton(getResString(positiveId, activity), PermissionClickListener(activity, permission, grant, deny))
        builder.setNegativeButton(getResString(negativeId, activity), ActionClickListener(deny))
        // With cancel disabled, the two buttons carry the grant and deny paths.
        builder.setCancelable(false)
        builder.show()
    }
}
