/*
 * Builds the More tab. Once the view exists, it sizes the message row and adapts the other rows.
 * It then subscribes those rows to live sources through listener objects that are given this
 * fragment: chat state, chat badge, start-up recommendations, update notices and the unread
 * message count. Last, it attaches a click handler to each row. Child screens sit in the
 * rl_more_root container, and isBackHandled pops them before the host acts on a back press. The
 * back-stack listener is registered as the final step of initViews.
 */
package org.cylebex.cagtv.phone.more

import android.content.res.Configuration
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConfig
import app.utils.adaptViews
import app.listener.BackHandler
import app.livechat.ChatState
import app.utils.measureWidth
import app.utils.setViewWidth
import app.more.listeners.AboutAppClickListener
import app.more.listeners.AboutUsClickListener
import app.more.listeners.AppUpdateObserver
import app.more.listeners.ContactUsClickListener
import app.more.listeners.FeedbackClickListener
import app.more.listeners.LanguageClickListener
import app.more.listeners.LightModelToggleListener
import app.more.listeners.LiveChatObserver
import app.more.listeners.MessageBadgeObserver
import app.more.listeners.MessageClickListener
import app.more.listeners.MoreBackStackListener
import app.more.listeners.MoreChatBadgeUpdater
import app.more.listeners.NightModeSwitchListener
import app.more.listeners.RecommendAppObserver
import app.more.listeners.SettingsClickListener
import app.more.listeners.ServerSwitchClickListener
import app.more.listeners.ShareAppListener
import app.dalvaren.applyDalvaRen
import app.utils.AppUtils
import app.utils.show
import com.blankj.utilcode.util.PreferencesDelegate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import org.lorsavan.livechat.ChatConfig
import org.cylebex.arch.database.Db
import org.cylebex.arch.views.DotTextView
import org.cylebex.cagtv.phone.R
import org.cylebex.cagtv.phone.app.AppStart
import org.cylebex.cagtv.phone.app.AppUpdater
import org.cylebex.cagtv.phone.base.BaseLazyFragment

class MoreFragment : BaseLazyFragment(), CoroutineScope by MainScope(), BackHandler {

    /**
     * Stored in preferences under key "server" with default "kr"; outside release builds it is
     * formatted into the server row label.
     */
    var server: String by PreferencesDelegate("server", "kr", "")
    /**
     * Stored in preferences under key "nightModel" with default true; the light-mode switch
     * displays the negation of this value.
     */
    private var nightModel: Boolean by PreferencesDelegate("nightModel", true, "")

    override fun getLayoutId(): Int
        = R.layout.p_fragment_more

    /**
     * Returns true only when a child fragment occupies rl_more_root: it pops the child back stack,
     * which completes asynchronously, and consumes the press. Otherwise it returns false, so the
     * caller handles back itself.
     */
    override fun isBackHandled(): Boolean {
        return if (childFragmentManager.findFragmentById(R.id.rl_more_root) != null) {
            childFragmentManager.popBackStack()
            true
        } else {
            false
        }
    }

    override fun initViews() {
        // The message row width comes from its own text: the measured text width plus
        // AppUtils.dp2px(16f). For example, 120 px of text and a 40 px result from dp2px give a
        // row width of 160 px.
        val messageTextWidth = (requireView().findViewById<TextView>(R.id.tv_message))!!.measureWidth()
        val messageWidth = messageTextWidth + AppUtils.dp2px(16f)
        requireView().findViewById<TextView>(R.id.tv_message).setViewWidth(messageWidth)
        applyDalvaRen {
            adaptViews(
                32f, 882f,
                requireView().findViewById(R.id.ll_live_chat),
                requireView().findViewById(R.id.ll_message),
                requireView().findViewById(R.id.ll_contact_us),
                requireView().findViewById(R.id.tv_language),
                requireView().findViewById(R.id.ll_light_model),
                requireView().findViewById(R.id.tv_settings),
                requireView().findViewById(R.id.tv_about_us),
                requireView().findViewById(R.id.tv_feedback),
                requireView().findViewById(R.id.tv_about_app),
                requireView().findViewById(R.id.tv_share_app),
                requireView().findViewById(R.id.tv_recommend_app),
                requireView().findViewById(R.id.tv_change_server)
            )
            adaptViews(
                48f, 850f,
                requireView().findViewById(R.id.line_setting_top),
                requireView().findViewById(R.id.line_setting_bottom)
            )
        }
        // Four of the five observers are bound to viewLifecycleOwner, so they detach when the view
        // is destroyed and are added again on the next initViews.
        ChatState.chatModelLiveData.observe(viewLifecycleOwner, LiveChatObserver(this))
        ChatConfig.observe(viewLifecycleOwner, MoreChatBadgeUpdater(this))
        AppStart.appStartModel.observe(viewLifecycleOwner, RecommendAppObserver(this))
        AppUpdater.updateNoticeData.observe(this, AppUpdateObserver(this))
        // The unread-message count from the local database feeds MessageBadgeObserver, which
        // updates the message row's badge.
        Db.instance.messageDao().observeUnreadCount()!!.observe(viewLifecycleOwner, MessageBadgeObserver(this))
        // 联系我们
        requireView().findViewById<LinearLayout>(R.id.ll_contact_us).setOnClickListener(ContactUsClickListener.instance)
        // 站内信
        requireView().findViewById<LinearLayout>(R.id.ll_message).setOnClickListener(MessageClickListener.instance)
        // 语言
        requireView().findViewById<TextView>(R.id.tv_language).setOnClickListener(LanguageClickListener(this))
        // 白天/夜间模式
        requireView().findViewById<SwitchCompat>(R.id.sc_light_model).isChecked = nightModel.not()
        // isChecked is assigned before the listener is attached, so restoring the stored state
        // does not fire NightModeSwitchListener.
        requireView().findViewById<SwitchCompat>(R.id.sc_light_model)!!.setOnCheckedChangeListener(NightModeSwitchListener.INSTANCE)
        // Taps on the whole row go to LightModelToggleListener, not to the switch listener; it
        // receives this fragment.
        requireView().findViewById<LinearLayout>(R.id.ll_light_model).setOnClickListener(LightModelToggleListener(this))
        // 设置
        requireView().findViewById<TextView>(R.id.tv_settings).setOnClickListener(SettingsClickListener.instance)
        // 关于我们
        requireView().findViewById<TextView>(R.id.tv_about_us).setOnClickListener(AboutUsClickListener(this))
        // 反馈问题
        requireView().findViewById<TextView>(R.id.tv_feedback).setOnClickListener(FeedbackClickListener.instance)
        // 关于App
        requireView().findViewById<DotTextView>(R.id.tv_about_app)!!.setOnClickListener(AboutAppClickListener.INSTANCE)
        // 分享App
        requireView().findViewById<TextView>(R.id.tv_share_app).setOnClickListener(ShareAppListener(this))
        // 环境切换
        if (AppConfig.isRelease.not()) {
            // This row is only shown and wired outside release builds. The label fills %s with the
            // current server value, for example "kr" when nothing has been stored.
            requireView().findViewById<View>(R.id.tv_change_server).show()
            requireView().findViewById<TextView>(R.id.tv_change_server).text = "当前的服务器是%s".format(server)
            requireView().findViewById<TextView>(R.id.tv_change_server).setOnClickListener(ServerSwitchClickListener(this))
        }
        // MoreBackStackListener receives this fragment and is called whenever the child fragment
        // back stack changes.
        childFragmentManager.addOnBackStackChangedListener(MoreBackStackListener(this))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only in right-to-left layouts is the recommend list rebound, so its items redraw for the
        // new configuration. The safe call skips this when no adapter has been set yet.
        if (AppUtils.isRTL()) {
            requireView().findViewById<RecyclerView>(R.id.rv_recommend_app).adapter?.notifyDataSetChanged()
        }
    }
}
