/*
 * Builds the list of storage root paths: first the default external path, then the shared internal
 * root or its Movies folder, then removable volumes read from /proc/mounts. A mount line is kept
 * only if its device prefix, mount path and filesystem type pass the filters. A kept mount
 * replaces an earlier entry that ends in the same final path segment. Read errors are printed, and
 * whatever was gathered so far is returned.
 */
package app.dialogs

import app.utils.AppUtils
import org.cylebex.cagtv.phone.utils.StorageStateUtil
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException
import java.util.StringTokenizer

// 解析 /proc/mounts 获取存储路径的工具类
object StoragePathUtil {
    // 挂载设备路径须以其中之一开头
    private val devicePrefixes = arrayOf("/dev/block/vold", "/dev/fuse", "/mnt/media_rw")

    // 需要排除的挂载路径前缀
    private val excludedMountPrefixes = arrayOf("/mnt/secure", "/mnt/shell", "/mnt/runtime", "/mnt/asec",
                                                    "/mnt/obb", "/mnt/media_rw/extSdCard",
            "/mnt/media_rw/sdcard","/mnt/media_rw/ext_sd",
            "/storage/usbotg", "/storage/emulated", "/storage/usbdisk","/mnt/media_rw/MicroSD")

    // 只记录指定的文件系统类型
    private val validFsTypes = listOf("ext4", "fuse", "vfat", "ntfs", "ext3", "fat32", "exfat", "sdcardfs", "esdfs")

    @JvmStatic
    fun getStoragePaths(): ArrayList<String> {
        val pathList = ArrayList<String>() // 存储目标挂载路径的列表
        // 先加入默认存储路径
        val defaultPath = StorageStateUtil.externalStoragePath
        pathList.add(defaultPath)

        // The second entry depends on the Movies-directory setting and is skipped when it equals
        // the default path; for example, a default of "/storage/emulated/0" with the setting off
        // adds nothing here.
        if(AppUtils.useMoviesDirectory()){
            if(defaultPath != "/storage/emulated/0/Movies"){
                pathList.add("/storage/emulated/0/Movies")
            }
        }else{
            if(defaultPath != "/storage/emulated/0"){
                pathList.add("/storage/emulated/0")
            }
        }

        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(FileReader("/proc/mounts"))
            while (true) {
                val line = reader.readLine() ?: break
                // 按空格分割字段（挂载命令输出以空格分隔）
                val st = StringTokenizer(line, " ")
                val device = st.nextToken()     // 设备路径（如 /dev/block/vold/179:97）
                val mountPath = st.nextToken()  // 挂载路径（如 /mnt/media_rw/MicroSD）
                val fsType = st.nextToken()     // 文件系统类型（如 vfat）

                // 过滤条件（按顺序判断，满足任一不通过则跳过）
                if (
                // 条件0：跳过已存在的路径
                    pathList.contains(mountPath) ||
                    // 条件1：过滤排除前缀（如 /mnt/secure 等）
                    excludedMountPrefixes.any { mountPath.startsWith(it) } ||
                    // 条件2：过滤非目标设备路径（须以指定设备前缀开头）
                    !devicePrefixes.any { device.startsWith(it) } ||
                    // 条件3：过滤非有效文件系统类型（如 squashfs 等不需要的类型）
                    !validFsTypes.contains(fsType)
                ) {
                    continue
                }
                // 去重逻辑（基于路径最后一级）
                // 如 /storage/MicroSD 的关键词是 MicroSD，/mnt/media_rw/MicroSD 同理
                var pathToMatch = mountPath
                val idx = mountPath.lastIndexOf('/')
                if (idx > -1) {
                    pathToMatch = mountPath.substring(idx + 1) // 提取最后一级路径（如 MicroSD）
                }
                // Example: mount "/mnt/media_rw/1234-ABCD" has the segment "1234-ABCD", so the
                // last list entry ending with that text is removed and the mount path takes its
                // place at the end of the list.
                val lastIndex = pathList.indexOfLast { it.endsWith(pathToMatch) }
                if (lastIndex > -1) {
                    pathList.removeAt(lastIndex)
                }

                // 添加合格路径到列表（去重后）
                pathList.add(mountPath)
            }
        } catch (e: IOException) {
            // On a read failure the loop stops, and the paths gathered so far are still returned.
            e.printStackTrace()
        } finally {
            try {
                // Closing in finally releases the file whether or not reading succeeded; a close
                // error is only printed.
                reader?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return pathList
    }
}
