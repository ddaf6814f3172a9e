package app.utils

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

private const val AES_TRANSFORMATION = "AES/CBC/PKCS5Padding"

private fun cryptoKey(name: String): String = System.getProperty("cagtv.$name").orEmpty().trim()

fun String.decryptAES2(): String {
    val key = cryptoKey("aesKey")
    if (key.isEmpty() || isEmpty()) return this
    return try {
        val keyBytes = key.toByteArray(Charsets.UTF_8)
        val cipher = Cipher.getInstance(AES_TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(keyBytes, "AES"), IvParameterSpec(keyBytes.copyOf(16)))
        String(cipher.doFinal(Base64.decode(this, Base64.DEFAULT)), Charsets.UTF_8)
    } catch (e: Exception) {
        this
    }
}
