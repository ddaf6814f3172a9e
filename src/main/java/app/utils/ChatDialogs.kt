package app.utils

import android.app.Activity
import android.content.DialogInterface
import org.cylebex.arch.dialog.DialogBuilder
import org.cylebex.cagtv.phone.R

/** 欧洲语言下进入在线聊天前征求聊天数据收集的同意 */
fun ImageLoader.showAlertChatDialog(
    activity: Activity,
    onAccept: (DialogInterface, Int) -> Unit,
    onRefuse: (DialogInterface, Int) -> Unit
) {
    DialogBuilder(activity)
        .setAccentColor(AppUtils.getColor(R.color.p_mainColor, activity))
        .setTitle(AppUtils.getString(R.string.more_live_chat, activity))
        .setMessage(AppUtils.getString(R.string.privacy_page_prompt, activity))
        .setPositiveButton(AppUtils.getString(R.string.welcome_page_accept, activity), DialogInterface.OnClickListener(onAccept))
        .setNegativeButton(AppUtils.getString(R.string.app_cancel, activity), DialogInterface.OnClickListener(onRefuse))
        .setCancelable(false)
        .show()
}
