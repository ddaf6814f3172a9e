package app.utils

import android.util.Base64
import java.io.ByteArrayOutputStream
import java.security.Key
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

private const val RSA_PUBLIC_KEY =
    "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDHV+XL6xJWzZ9+tUWMOCdpTKkPpXwivnCSubyv+DuKbr6jGGtnVMyZMVRHfEwSFr4Iru7JVcNdL73YfwMINMzwqznYf+mUm/aXswr23k+Q91CErfMNhJwHzAr1i3gA9Nv9MlwzP0OXfDfbiAZm/HZpGCRo/l7bdhRUwy1rT2ZEkwIDAQAB"
private const val TRANSFORMATION = "RSA/ECB/PKCS1Padding"
private const val MAX_ENCRYPT_BLOCK = 117
private const val MAX_DECRYPT_BLOCK = 128

private val publicKey: Key by lazy {
    KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.decode(RSA_PUBLIC_KEY, Base64.NO_WRAP)))
}

private fun doFinalByBlock(mode: Int, data: ByteArray, blockSize: Int): ByteArray {
    val cipher = Cipher.getInstance(TRANSFORMATION)
    cipher.init(mode, publicKey)
    val out = ByteArrayOutputStream()
    var offset = 0
    while (offset < data.size) {
        val length = minOf(blockSize, data.size - offset)
        out.write(cipher.doFinal(data, offset, length))
        offset += length
    }
    return out.toByteArray()
}

/** 公钥加密，返回 Base64 */
fun encryptByPublicKey(data: String): String = try {
    Base64.encodeToString(doFinalByBlock(Cipher.ENCRYPT_MODE, data.toByteArray(), MAX_ENCRYPT_BLOCK), Base64.NO_WRAP)
} catch (e: Exception) {
    e.printStackTrace()
    ""
}

fun String.encryptByPublicKey2(): String = encryptByPublicKey(this)

/** 公钥解密服务端用私钥加密的 Base64 内容 */
fun decryptByPublicKey2(data: String): String = try {
    String(doFinalByBlock(Cipher.DECRYPT_MODE, Base64.decode(data, Base64.NO_WRAP), MAX_DECRYPT_BLOCK))
} catch (e: Exception) {
    e.printStackTrace()
    ""
}
