package app.livechat

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import org.lorsavan.livechat.HomeChatContainer
import org.lorsavan.livechat.R

class HomeChatClickListener(
    private val container: HomeChatContainer,
    private val constraint: ConstraintSet
) : View.OnClickListener {
    override fun onClick(v: View) {
        val animHelper = MotionAnimHelper(container.findViewById(R.id.motion_layout))
        if (animHelper.isAtState(R.id.end)) return
        animHelper.transitionTo(R.id.end, constraint)
        container.startFadeIn()
    }
}
