package app.more.listeners

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.Observer
import app.utils.AppUtils
import app.utils.setVisibleWithAnimation
import app.utils.show
import org.cylebex.arch.base.BaseListAdapter
import org.cylebex.arch.model.AppStartModel
import org.cylebex.arch.model.RecommendApp
import org.cylebex.cagtv.phone.R
import org.cylebex.cagtv.phone.more.MoreFragment
import org.cylebex.cagtv.phone.more.RecommendAppAdapter
import org.cylebex.cagtv.phone.more.RecommendAppCallback

class RecommendAppObserver(
    private val fragment: MoreFragment
) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        val apps = value as AppStartModel?
        if (apps == null || apps.status != 200) {
            if (fragment.L?.findViewById<RecyclerView>(R.id.rv_recommend_app)!!.adapter == null || fragment.L?.findViewById<RecyclerView>(R.id.rv_recommend_app)!!.adapter!!.itemCount == 0) {
                fragment.L?.findViewById<TextView>(R.id.tv_recommend_app)!!
                    .setVisibleWithAnimation()
                fragment.L?.findViewById<RecyclerView>(R.id.rv_recommend_app)!!
                    .setVisibleWithAnimation()
            }
        } else {
            if (apps.recommendApp.isNullOrEmpty()) {
                fragment.L?.findViewById<TextView>(R.id.tv_recommend_app)!!
                    .setVisibleWithAnimation()
                fragment.L?.findViewById<RecyclerView>(R.id.rv_recommend_app)!!
                    .setVisibleWithAnimation()
            } else {
                fragment.L?.findViewById<TextView>(R.id.tv_recommend_app)!!.show()
                fragment.L?.findViewById<RecyclerView>(R.id.rv_recommend_app)!!.show()
                val data = apps.recommendApp
                if (fragment.L?.findViewById<RecyclerView>(R.id.rv_recommend_app)!!.adapter == null) {
                    fragment.L?.findViewById<RecyclerView>(R.id.rv_recommend_app)!!.adapter =
                        RecommendAppAdapter(data, RecommendAppCallback())
                } else {
                    with(
                        fragment.L?.findViewById<RecyclerView>(R.id.rv_recommend_app)!!.adapter as BaseListAdapter<RecommendApp>,
                        {
                            setItems(data)
                        }
                    )
                }
                fragment.L?.findViewById<TextView>(R.id.tv_recommend_app)!!.text = if ((data?.size
                        ?: 0) == 1
                )
                    AppUtils.getString(
                        R.string.more_recommend_app_1,
                        fragment.T0()
                    ) else {
                    AppUtils.getString(
                        R.string.more_recommend_app_x,
                        fragment.T0()
                    )
                }
            }
        }
    }
}
