package org.cylebex.cagtv.phone.addto

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import app.locale.LocaleHelper
import app.utils.CacheStore
import com.blankj.utilcode.util.KeyboardUtils
import org.cylebex.arch.database.Db
import org.cylebex.arch.model.GospelVideo
import org.cylebex.arch.model.Playlist
import org.cylebex.arch.model.VideoIdLan
import org.cylebex.arch.model.addVideo

class ShowKeyboardListener(private val editText: EditText) : DialogInterface.OnShowListener {
  override fun onShow(dialog: DialogInterface) {
    editText.requestFocus()
    KeyboardUtils.showSoftInput(editText)
  }
}

class KeyboardDismissListener(private val editText: EditText) : DialogInterface.OnDismissListener {
  override fun onDismiss(dialog: DialogInterface) {
    KeyboardUtils.hideSoftInput(editText)
  }
}

class CreatePlaylistClickListener(
  private val etUserInput: EditText,
  private val helper: AddToPlayListHelper,
  private val playlist: Playlist?,
  private val video: GospelVideo?,
  private val isEditMode: Boolean,
) : View.OnClickListener {
  override fun onClick(v: View) {
    val name = etUserInput.text.trim().toString()
    if (name.isEmpty()) return
    val dao = Db.instance.playlistDao()
    if (isEditMode && playlist != null) {
      playlist.playlistName = name
      dao.save(playlist)
    } else {
      val created = Playlist(System.currentTimeMillis().toString(), name, "", System.currentTimeMillis(), LocaleHelper.getApiLanguage2())
      if (video != null) {
        created.addVideo(video.videoId)
        CacheStore.cacheManager.saveVideo(video)
        Db.instance.videoIdLanDao().insert(VideoIdLan(video.videoId, video.language))
      }
      dao.insert(created)
    }
    KeyboardUtils.hideSoftInput(etUserInput)
    helper.dialog?.dismiss()
  }
}

class AddToPlaylistDismissListener(
  private val etUserInput: EditText,
  private val helper: AddToPlayListHelper,
) : View.OnClickListener {
  override fun onClick(v: View) {
    KeyboardUtils.hideSoftInput(etUserInput)
    helper.dialog?.dismiss()
  }
}
