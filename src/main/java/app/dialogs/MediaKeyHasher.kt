package app.dialogs

import k.l.a.k0.e
import k.l.a.k0.i_2

// 根据两个字符串与目录标志生成哈希 ID
class MediaKeyHasher : e {
    override fun a(category: String?, path: String?, isDirectory: Boolean): Int {
        return if (isDirectory) {
            val key = i_2.c("%sp%s@dir", category, path)
            i_2.p(key).hashCode()
        } else {
            val key = i_2.c("%sp%s", category, path?.replace("/Movies", ""))
            i_2.p(key).hashCode()
        }
    }

    override fun b(index: Int, category: String?, path: String?, isDir: Boolean): Int {
        return a(category, path, isDir)
    }
}
