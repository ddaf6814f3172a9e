/*
 * Turns the two strings and a directory flag into a download ID: the MD5 hex of a formatted key,
 * reduced with String.hashCode, where directory keys end in "@dir".
 */
package app.dialogs

import com.liulishuo.filedownloader.util.FileDownloadHelper
import com.liulishuo.filedownloader.util.FileDownloadUtils

// 根据两个字符串与目录标志生成哈希 ID
class MediaKeyHasher : FileDownloadHelper.IdGenerator {
    override fun generateId(category: String?, path: String?, isDirectory: Boolean): Int {
        return if (isDirectory) {
            val key = FileDownloadUtils.formatString("%sp%s@dir", category, path)
            FileDownloadUtils.md5(key).hashCode()
        } else {
            // Every "/Movies" is dropped first, so "a" with "/x/Movies/v.mp4" keys as
            // "ap/x/v.mp4", the same as the path without that folder.
            val key = FileDownloadUtils.formatString("%sp%s", category, path?.replace("/Movies", ""))
            FileDownloadUtils.md5(key).hashCode()
        }
    }

    override fun transOldId(index: Int, category: String?, path: String?, isDir: Boolean): Int {
        return generateId(category, path, isDir)
    }
}
