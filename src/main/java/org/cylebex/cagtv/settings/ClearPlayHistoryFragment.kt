package org.cylebex.cagtv.settings

import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.dialog2.MessageDialog
import app.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.cylebex.arch.base.BaseFragment
import org.cylebex.arch.database.Db
import org.cylebex.cagtv.R

class ClearPlayHistoryFragment : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.fm_clear_history

    override fun initViews() {
        requireView().findViewById<TextView>(R.id.tv_clear_prompt).setText(R.string.setting_ensure_clear_play_history)
        requireView().findViewById<TextView>(R.id.tv_clear).setOnClickListener { confirmClear() }
    }

    private fun confirmClear() {
        val dialog = MessageDialog(getString(R.string.setting_ensure_clear_play_history))
        dialog.onConfirm = { clearHistory() }
        dialog.show()
    }

    private fun clearHistory() {
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                Db.getInstance().playHistoryDao().clear()
            }
            ToastUtils.show(getString(R.string.setting_clear_successful))
        }
    }
}
