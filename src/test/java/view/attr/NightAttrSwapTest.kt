package view.attr

import android.app.Application
import android.graphics.drawable.ColorDrawable
import android.widget.TextView
import org.cylebex.arch.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import view.attr.handler.BackgroundAttr
import view.attr.handler.TextColorAttr

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NightAttrSwapTest {

    @Test
    fun bindingsReapplyTheNightValuesOfTheirResources() {
        val textView = TextView(RuntimeEnvironment.getApplication())
        val textColor = TextColorAttr()
        val background = BackgroundAttr()
        val bindings = BindingSet(
            textView, listOf(
                AttrBinding(textColor.resolveResourceName("@" + R.color.p_mainColor, textView.resources), textColor),
                AttrBinding(background.resolveResourceName("@" + R.color.p_background1, textView.resources), background)
            )
        )

        bindings.applyAll()
        assertEquals(0xFF1E88E5.toInt(), textView.currentTextColor)
        assertEquals(0xFFFFFFFF.toInt(), (textView.background as ColorDrawable).color)

        RuntimeEnvironment.setQualifiers("+night")
        bindings.applyAll()
        assertEquals(0xFF42A5F5.toInt(), textView.currentTextColor)
        assertEquals(0xFF121212.toInt(), (textView.background as ColorDrawable).color)
    }
}
