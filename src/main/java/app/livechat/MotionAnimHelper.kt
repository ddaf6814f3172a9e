package app.livechat

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintSet

class MotionAnimHelper(private val motionLayout: MotionLayout) {

    fun isAtState(stateId: Int): Boolean = motionLayout.currentState == stateId

    fun transitionTo(stateId: Int, constraint: ConstraintSet) {
        motionLayout.updateState(stateId, constraint)
        motionLayout.transitionToState(stateId)
    }
}
