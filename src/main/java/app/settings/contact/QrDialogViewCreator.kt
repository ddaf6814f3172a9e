package app.settings.contact

import android.view.View
import org.cylebex.arch.dialog.DialogBuilder

class QrDialogViewCreator(private val dialogView: View, private val width: Int, private val height: Int) :
        (DialogBuilder) -> View {
    override fun invoke(builder: DialogBuilder): View {
        builder.width = width
        builder.height = height
        return dialogView
    }
}
