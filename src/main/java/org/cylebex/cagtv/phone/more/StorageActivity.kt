/*
 * Shows a screen for choosing between internal storage and an SD card, with the free and total
 * capacity of each and a bar for the used share. initViews reads the storage list, fills the
 * views, checks the radio button that matches the saved path, and only then attaches listeners. A
 * radio change calls selectStorage, which writes the choice to StoragePrefs and may open a notice
 * dialog. isDialogShowing and selectedPath go into the saved state so the dialog can be rebuilt
 * after recreation.
 */
package org.cylebex.cagtv.phone.more

import android.os.Bundle
import android.os.Environment
import android.widget.CompoundButton
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.download.listeners.StoragePrefs
import app.more.listeners.InternalStorageSelectListener
import app.more.listeners.SdCardSelectListener
import app.more.listeners.StorageConfirmListener
import app.more.listeners.StorageDialogCancelListener
import app.more.listeners.StorageDismissListener
import app.utils.hideView
import app.utils.getFormattedString
import org.cylebex.arch.dialog.DialogBuilder
import org.cylebex.arch.model.StorageInfo
import org.cylebex.cagtv.phone.R
import org.cylebex.cagtv.phone.base.BasePhoneActivity
import org.cylebex.cagtv.phone.utils.StorageStateUtil

class StorageActivity : BasePhoneActivity(), CompoundButton.OnCheckedChangeListener {

    /**
     * Position in storageInfos: index 0 is used as internal storage and index 1 as the SD card.
     */
    companion object {
        /**
         * app默认存储所用界面选择
         */
        const val DEFAULT_INDEX = 0
    }

    /**
     * Set to true when the notice dialog opens. It is saved across recreation and read in onResume
     * to show the dialog again.
     */
    var isDialogShowing = false
    var storageInfos: ArrayList<StorageInfo>? = null
    var selectedPath: String? = ""
    var alertDialog: AlertDialog? = null

    override fun getLayoutId(): Int = R.layout.p_activity_storage

    override fun initViews() {
        storageInfos = StorageStateUtil.listStorages(true)
        val path = StoragePrefs.storagePath
        // With exactly one storage only the internal row is filled, and the SD card row is hidden.
        if (storageInfos != null && storageInfos!!.size == 1) {
            findViewById<RadioButton>(R.id.rb_internal).isChecked = true
            // 内置空间的信息
            findViewById<TextView>(R.id.tv_internal_space).text = getCapacityText(DEFAULT_INDEX)
            val percent = getFreePercent(DEFAULT_INDEX)
            // The bar shows used space: 30 free of 120 gives a percent of 25 and a progress of 75.
            findViewById<ProgressBar>(R.id.pb_internal_space).progress = 100 - percent
            // 隐藏sd卡的布局
            findViewById<RelativeLayout>(R.id.rl_sdCard_info).hideView()
        } else storageInfos?.apply {
            if (size > 1) {
                findViewById<TextView>(R.id.tv_internal_space).text =
                        getCapacityText(DEFAULT_INDEX)
                findViewById<TextView>(R.id.tv_sdCard_space).text =
                        getCapacityText(DEFAULT_INDEX + 1)
                findViewById<ProgressBar>(R.id.pb_internal_space).progress =
                        100 - getFreePercent(DEFAULT_INDEX)
                findViewById<ProgressBar>(R.id.pb_sdCard_space).progress =
                        100 - getFreePercent(DEFAULT_INDEX + 1)
                // The saved path is compared with both storage paths. If it matches neither, the
                // radio buttons keep their layout state.
                if (path.isNotEmpty()) {
                    when (path) {
                        get(DEFAULT_INDEX).path -> {
                            findViewById<RadioButton>(R.id.rb_internal).isChecked = true
                            findViewById<RadioButton>(R.id.rb_sdCard).isChecked = false
                        }
                        get(DEFAULT_INDEX + 1).path -> {
                            findViewById<RadioButton>(R.id.rb_internal).isChecked = false
                            findViewById<RadioButton>(R.id.rb_sdCard).isChecked = true
                        }
                    }

                } else {
                    findViewById<RadioButton>(R.id.rb_internal).isChecked = true
                    findViewById<RadioButton>(R.id.rb_sdCard).isChecked = false
                }
            }
        }
        findViewById<RelativeLayout>(R.id.rl_internal_info).setOnClickListener(
            InternalStorageSelectListener(this)
        )
        findViewById<RelativeLayout>(R.id.rl_sdCard_info).setOnClickListener(
            SdCardSelectListener(
                this
            )
        )
        // Listeners are attached after the initial checks above, so those checks do not call
        // selectStorage or open the dialog.
        findViewById<RadioButton>(R.id.rb_internal).setOnCheckedChangeListener(this)
        findViewById<RadioButton>(R.id.rb_sdCard).setOnCheckedChangeListener(this)
    }

    /**
     * 返回剩余容量信息
     */
    fun getCapacityText(index: Int): String {
        // Both values are formatted to two decimals, so 12.345 becomes "12.35". A null list or
        // entry passes null to the format.
        return getFormattedString(
            R.string.audio_storage_capacity_info,
            this,
            String.format("%.2f", storageInfos?.get(index)?.freeCapacity),
            String.format("%.2f", storageInfos?.get(index)?.allCapacity)
        )
    }

    /**
     * 获取剩余空间比例
     */
    fun getFreePercent(index: Int): Int {
        // The percentage is truncated to an integer: 7.9 of 10 gives 79. The index is not
        // range-checked.
        return when {
            storageInfos.isNullOrEmpty() -> 0
            else -> (storageInfos!![index].freeCapacity * 100 / storageInfos!![index].allCapacity).toInt()
        }
    }

    /**
     * 选择存储路径
     */
    fun selectStorage(index: Int) {
        // Returns without changes when no storage is known.
        if (storageInfos == null || storageInfos!!.isEmpty()) return
        selectedPath = storageInfos!![index].path
        // A null path is stored as an empty string.
        StoragePrefs.storagePath = storageInfos!![index].path ?: ""
        StorageStateUtil.getInstance().storagePath
        showNoticeDialog()
    }

    /**
     * 显示存储路径提示框
     */
    fun showNoticeDialog() {
        if (selectedPath.isNullOrEmpty()) return
        // No notice is shown when the notice preference is off or when the choice is the primary
        // external storage directory.
        if (StoragePrefs.storageNotice && !selectedPath.equals(Environment.getExternalStorageDirectory().absolutePath)) {
            var builder = DialogBuilder(this)
                .apply {
                    accentColor = ContextCompat.getColor(this@StorageActivity, R.color.p_mainColor)
                    setMessage(R.string.more_storage_change_notice)
                    setPositiveButton(R.string.app_ok, StorageDialogCancelListener(this@StorageActivity))
                    setNegativeButton(
                        R.string.check_update_not_again,
                        StorageConfirmListener(this@StorageActivity)
                    )
                    // The dialog cannot be cancelled, so the user has to press one of its buttons.
                    setCancelable(false)
                    setOnDismissListener(
                        StorageDismissListener(
                            this@StorageActivity
                        )
                    )
                }
            alertDialog = builder.create()
            alertDialog!!.show()
            isDialogShowing = true
        }
    }

    /**
     * The two buttons are kept exclusive by hand. Unchecking the other button fires this callback
     * with isChecked false, and that call is ignored.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            if (buttonView?.id == R.id.rb_sdCard) {
                findViewById<RadioButton>(R.id.rb_internal).isChecked = false
                selectStorage(DEFAULT_INDEX + 1)
            } else {
                findViewById<RadioButton>(R.id.rb_sdCard).isChecked = false
                selectStorage(DEFAULT_INDEX)
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // These keys must match the ones written in onSaveInstanceState.
            isDialogShowing = savedInstanceState.getBoolean("dialogIsShow")
            selectedPath = savedInstanceState.getString("path")
        }
        // The restored values are assigned before super.onCreate runs.
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here stops the dialog window from outliving the activity.
        alertDialog?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        if (isDialogShowing) {
            // The old dialog is dismissed before a new one is built from selectedPath, so two
            // copies are never on screen.
            alertDialog?.dismiss()
            showNoticeDialog()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the dialog flag and the chosen path so that onCreate can restore them.
        outState.putBoolean("dialogIsShow", isDialogShowing)
        outState.putString("path", selectedPath)
    }

}
