package app.settings.contact

import android.content.DialogInterface
import org.cylebex.cagtv.settings.ContactUsFragment

class QrDialogListener(private val fragment: ContactUsFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        fragment.blurBitmap = null
    }
}
