/*
 * Swaps fragments in the main fragment container by hiding and showing them rather than replacing
 * them, starting at index 0.
 */
package app.listener

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import org.cylebex.cagtv.phone.R

class FragmentSwitcher(fm: FragmentManager) :
    app.fragment.FragmentSwitcher(fm, R.id.fragment_container) {
    init {
        currentIndex = 0
    }

    /**
     * Added fragments stay attached. Only the one shown is allowed to reach RESUMED, so lifecycle
     * callbacks track visibility.
     */
    override fun switchFragment(fragment: Fragment?, newFragment: Fragment) {
        val transaction = mFragmentManager.beginTransaction()
        when {
            fragment == newFragment -> {
                // Switching to the fragment already shown returns before commit, so the begun
                // transaction is discarded.
                return
            }
            fragment != null && fragment.isAdded -> {
                // the outgoing fragment is capped at STARTED
                transaction.hide(fragment)
                transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED)
            }
        }
        if (!newFragment.isAdded) {
            // Tagged with its class name, so each fragment class is expected once in the
            // container.
            transaction.add(containerId, newFragment, newFragment.javaClass.name)
        } else {
            transaction.show(newFragment)
        }

        transaction.setMaxLifecycle(newFragment, Lifecycle.State.RESUMED)
        currentFragment = newFragment
        transaction.commit()
    }
}
