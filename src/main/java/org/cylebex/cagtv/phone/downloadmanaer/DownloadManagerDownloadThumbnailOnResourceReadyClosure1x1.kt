/*
 * Saves a loaded bitmap as a download job's thumbnail. The path comes from the job id and
 * language, and any existing file there is replaced. The parent folder and an empty file are
 * created, then the bitmap is written as JPEG. If any creation step fails, the failure is logged
 * and nothing is written.
 */
package org.cylebex.cagtv.phone.downloadmanaer

import android.graphics.Bitmap
import android.util.Log
import app.download.listeners.StoragePathHelper
import java.io.BufferedOutputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import com.blankj.utilcode.util.FileUtils
import org.cylebex.arch.model.DownloadJob
import kotlinx.coroutines.CoroutineScope

class DownloadManagerDownloadThumbnailOnResourceReadyClosure1x1(
    val resource: Bitmap,
    val downloadJob: DownloadJob
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val bitmap = resource
        val path = StoragePathHelper.getThumbnailPath(downloadJob.id, downloadJob.lan)
        val format = Bitmap.CompressFormat.JPEG
        val file = FileUtils.getFileByPath(path)

        // An empty bitmap is reported the same way as a file that could not be created
        val succeed = bitmap.width != 0 && bitmap.height != 0 && if (file != null && (!file.exists() || file.delete())) {
            FileUtils.createOrExistsDir(file.parentFile) && try {
                file.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
                false
            }
        } else false


        if (!succeed) {
            Log.e("ImageUtils", "create or delete file <$file> failed.")
            return
        }

        file?.let {
            var os: OutputStream? = null
            try {
                os = BufferedOutputStream(FileOutputStream(file))
                // Quality 100 is the highest JPEG quality. The bitmap is recycled once compress
                // returns, so the caller must not draw this resource again.
                bitmap.compress(format, 100, os)
                if (!bitmap.isRecycled) bitmap.recycle()
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                try {
                    // Closing in finally flushes the buffered stream and releases the file even
                    // when compress threw.
                    os?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }
}
