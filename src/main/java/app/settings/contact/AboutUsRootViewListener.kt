package app.settings.contact

import org.cylebex.cagtv.settings.AboutUsFragment
import org.cylebex.cagtv.views.ConstrainLayoutView

/**
 * @Description: 关于我们根布局子控件获取焦点监听
 */
internal class AboutUsRootViewListener(val fragment: AboutUsFragment) : ConstrainLayoutView.RootFocusListener
