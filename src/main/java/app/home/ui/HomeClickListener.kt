/*
 * Handles a click on the home entry: when hosted by MainActivity it moves focus to the left-bar
 * home image, and in every case the fragment is then told to return home.
 */
package app.home.ui

import android.view.View
import org.cylebex.cagtv.R
import org.cylebex.cagtv.app.MainActivity
import org.cylebex.cagtv.home.HomeFragment
import org.cylebex.cagtv.views.MyImageView

class HomeClickListener(private val fragment: HomeFragment) : View.OnClickListener{
    override fun onClick(v: View) {
        val activity = fragment.activity
        if (activity is MainActivity) {
            val imageView: MyImageView = activity.findViewById(R.id.iv_left_bar_home)
            imageView.requestFocus()
        }

        fragment.returnToHome()
    }

}
