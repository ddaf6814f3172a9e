package app.utils

import android.os.Environment
import java.io.File
import java.util.UUID

class SequenceGenerator private constructor() {

    private var value: String? = null

    val sequence: String
        get() = value ?: refresh()

    fun refresh(): String {
        val stored = sequenceFiles().firstNotNullOfOrNull { read(it) }
        val sequence = stored ?: UUID.randomUUID().toString().replace("-", "")
        sequenceFiles().forEach { if (read(it) != sequence) write(it, sequence) }
        value = sequence
        return sequence
    }

    private fun sequenceFiles(): List<File> {
        val files = ArrayList<File>()
        if (AppUtils.isExternalStorageAvailable()) {
            files.add(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), FILE_NAME))
        }
        files.add(File(ImageLoader.appContext.filesDir, FILE_NAME))
        return files
    }

    private fun read(file: File): String? {
        return try {
            if (file.exists()) file.readText().trim().takeIf { it.isNotEmpty() } else null
        } catch (e: Exception) {
            null
        }
    }

    private fun write(file: File, sequence: String) {
        try {
            file.parentFile?.mkdirs()
            file.writeText(sequence)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        private const val FILE_NAME = ".SEQUENCE"

        private val generator by lazy { SequenceGenerator() }

        @JvmStatic
        fun getInstance(): SequenceGenerator = generator
    }
}
