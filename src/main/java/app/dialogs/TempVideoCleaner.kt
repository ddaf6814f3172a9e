/*
 * Renames leftover temp downloads one level below a root video folder: in each subfolder, a file
 * named "name.ext.temp" is moved to "name-temp.ext" in the same subfolder. Deeper folders are not
 * scanned. A missing root or an empty listing ends the work quietly.
 */
package app.dialogs

import com.blankj.utilcode.util.FileUtils
import java.io.File

// 处理视频目录中残留的 .temp 文件
object TempVideoCleaner {

    // 将各视频文件夹中的 .temp 文件移动为“主名-temp.扩展名”
    @JvmStatic
    fun cleanTempFiles(videoFolderPath: String) {
        // 1. 校验主目录有效性
        val masterFolderFile = File(videoFolderPath)
        if (!masterFolderFile.exists() || !masterFolderFile.isDirectory) {
            return // 主目录无效直接返回
        }

        // 2. 获取所有子目录（视频文件夹）
        val videoFolders = masterFolderFile.list()
        // list() returns null when the directory cannot be read, so null and empty are treated
        // alike.
        if (videoFolders == null || videoFolders.isEmpty()) {
            return // 无子目录直接返回
        }

        // 3. 遍历每个视频文件夹
        for (videoFolderName in videoFolders) {
            val currentVideoFolderPath = "$videoFolderPath/$videoFolderName"
            val currentVideoFolder = File(currentVideoFolderPath)

            // 3.1 校验当前文件夹有效性
            if (!currentVideoFolder.exists() || !currentVideoFolder.isDirectory) {
                continue
            }

            // 3.2 获取文件夹内所有文件
            val childFiles = currentVideoFolder.list()
            if (childFiles == null || childFiles.isEmpty()) {
                continue
            }

            // 3.3 遍历处理每个文件
            for (fileName in childFiles) {
                val fullFilePath = "$videoFolderPath/$videoFolderName/$fileName"
                val file = File(fullFilePath)

                // 仅处理 .temp 后缀的文件
                if (!fullFilePath.endsWith(".temp")) {
                    continue
                }

                // 拆分文件名（格式：主名.扩展名.temp）
                val fileNameParts = fileName.split(".")
                // Only names with exactly three dot-separated parts qualify: "clip.mp4.temp"
                // becomes "clip-temp.mp4", while "my.clip.mp4.temp" has four parts and is left
                // untouched.
                if (fileNameParts.size != 3) {
                    continue // 不符合命名规则跳过
                }

                // 移动为“主名-temp.扩展名”
                val processedPath = "$videoFolderPath/$videoFolderName/${fileNameParts[0]}-temp.${fileNameParts[1]}"
                FileUtils.move(file, File(processedPath))
            }
        }
    }
}
