package app.utils

import android.util.Base64
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

private const val RSA_TRANSFORMATION = "RSA/ECB/PKCS1Padding"
private const val AES_TRANSFORMATION = "AES/CBC/PKCS5Padding"

private fun cryptoKey(name: String): String = System.getProperty("cagtv.$name").orEmpty().trim()

private fun rsaCipher(mode: Int): Cipher? {
    val key = cryptoKey("publicKey")
    if (key.isEmpty()) return null
    val publicKey = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)))
    return Cipher.getInstance(RSA_TRANSFORMATION).apply { init(mode, publicKey) }
}

fun encryptByPublicKey(data: String): String {
    val cipher = rsaCipher(Cipher.ENCRYPT_MODE) ?: return data
    return Base64.encodeToString(cipher.doFinal(data.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
}

fun String.encryptByPublicKey2(): String = encryptByPublicKey(this)

fun decryptByPublicKey2(data: String): String {
    val cipher = rsaCipher(Cipher.DECRYPT_MODE) ?: return data
    return try {
        String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), Charsets.UTF_8)
    } catch (e: Exception) {
        data
    }
}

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
