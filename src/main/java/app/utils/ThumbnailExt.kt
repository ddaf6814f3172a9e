package app.utils

import org.cylebex.cagtv.phone.R
import org.cylebex.cagtv.phone.views.PhoneThumbnailView

/**
 * 视频信息获取失败时，显示默认封面
 */
fun PhoneThumbnailView.setEnabledDefault() {
    show()
    setDefaultDrawable(R.drawable.p_ic_default_video)
}
