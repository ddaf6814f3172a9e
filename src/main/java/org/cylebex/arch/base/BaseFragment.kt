/*
 * Base for fragments. It inflates getLayoutId() without attaching the view, runs initViews once
 * the view exists, and reports the page when the fragment is shown or unhidden. The hosting
 * AppCompatActivity is held in activity from onAttach until onDetach, and is null outside that
 * span.
 */
package org.cylebex.arch.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.fragment.EmptyClickListener
import app.locale.LocaleContextWrapper
import org.cylebex.arch.app.ArchApp

/**
 * 对外统一的fragment基类
 *
 */
abstract class BaseFragment : Fragment() {

    companion object {
        const val defaultValue = 0
    }
    /**
     * Set in onViewCreated and not reset here, so onHiddenChanged reports a page only after the
     * view has been created.
     */
    protected var isViewCreated = false
    @get:JvmName("activityRef")
    protected var activity: AppCompatActivity? = null
    protected val mActivity get() = activity

    abstract fun getLayoutId(): Int
    //界面对外统一初始化方法
    abstract fun initViews()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is AppCompatActivity) {
            activity = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(getLayoutId(), container, false)
        if (context != null) {
            val context = context!!

            LocaleContextWrapper.attachLocale(context)
        }

        //解决fragment默认不处理事件的问题，避免点击穿透
        view.setOnClickListener(EmptyClickListener.INSTANCE)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        isViewCreated = true

        // An exception from initViews is printed instead of crashing, so the view still shows and
        // page tracking still runs.
        try {
            initViews()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Only a visible fragment reports here. A hidden one reports later, through
        // onHiddenChanged(false).
        if (isVisible) {
            trackPage()
        }
    }

    override fun onDetach() {
        super.onDetach()
        activity = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (isViewCreated && !hidden) {
            trackPage()
        }
    }

    open fun trackPage() {
        ArchApp.getAppRouter().reportPage(javaClass)
    }
}
