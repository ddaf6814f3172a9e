/*
 * Shows or hides the recommended apps header and list from an app start response. It creates the
 * list adapter on the first data and only updates its items afterwards. The header text is chosen
 * by how many apps there are.
 */
package app.more.listeners

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.Observer
import app.utils.AppUtils
import app.utils.hide
import app.utils.show
import org.cylebex.arch.base.BaseListAdapter
import org.cylebex.arch.model.AppStartModel
import org.cylebex.arch.model.RecommendApp
import org.cylebex.cagtv.phone.R
import org.cylebex.cagtv.phone.more.MoreFragment
import org.cylebex.cagtv.phone.more.MoreFragmentSetUpRecommendAppClosure
import org.cylebex.cagtv.phone.more.RecommendAppDiffCallback

class RecommendAppObserver(
    private val fragment: MoreFragment
) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        val apps = value as AppStartModel?
        if (apps == null || apps.status != 200) {
            // On a missing response or a status other than 200, the section is hidden only if
            // nothing has been listed yet; apps shown by an earlier update stay visible.
            if (fragment.view?.findViewById<RecyclerView>(R.id.rv_recommend_app)!!.adapter == null || fragment.view?.findViewById<RecyclerView>(R.id.rv_recommend_app)!!.adapter!!.itemCount == 0) {
                fragment.view?.findViewById<TextView>(R.id.tv_recommend_app)!!
                    .hide()
                fragment.view?.findViewById<RecyclerView>(R.id.rv_recommend_app)!!
                    .hide()
            }
        } else {
            // A successful response with no apps hides the section even if it held items before.
            if (apps.recommendApp.isNullOrEmpty()) {
                fragment.view?.findViewById<TextView>(R.id.tv_recommend_app)!!
                    .hide()
                fragment.view?.findViewById<RecyclerView>(R.id.rv_recommend_app)!!
                    .hide()
            } else {
                fragment.view?.findViewById<TextView>(R.id.tv_recommend_app)!!.show()
                fragment.view?.findViewById<RecyclerView>(R.id.rv_recommend_app)!!.show()
                val data = apps.recommendApp
                // The first non-empty response creates the adapter; later ones reuse it through
                // setItems.
                if (fragment.view?.findViewById<RecyclerView>(R.id.rv_recommend_app)!!.adapter == null) {
                    fragment.view?.findViewById<RecyclerView>(R.id.rv_recommend_app)!!.adapter =
                        MoreFragmentSetUpRecommendAppClosure(data, RecommendAppDiffCallback())
                } else {
                    // The cast fails if the attached adapter is not a
                    // BaseListAdapter<RecommendApp>.
                    with(
                        fragment.view?.findViewById<RecyclerView>(R.id.rv_recommend_app)!!.adapter as BaseListAdapter<RecommendApp>,
                        {
                            setItems(data)
                        }
                    )
                }
                // Exactly one app selects the singular string; any other size, such as 3, selects
                // the plural one. A null list would count as 0, though this branch only runs for
                // non-empty lists.
                fragment.view?.findViewById<TextView>(R.id.tv_recommend_app)!!.text = if ((data?.size
                        ?: 0) == 1
                )
                    AppUtils.getString(
                        R.string.more_recommend_app_1,
                        fragment.requireContext()
                    ) else {
                    AppUtils.getString(
                        R.string.more_recommend_app_x,
                        fragment.requireContext()
                    )
                }
            }
        }
    }
}
