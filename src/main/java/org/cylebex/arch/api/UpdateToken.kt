/*
 * Keeps an API token: it fetches verification parameters, derives a token from them, persists the
 * model as JSON in preferences and mirrors three of its fields into headerMap. fillHeaders checks
 * the stored model's age, refreshes it when it is missing or stale, then adds a token header built
 * from the map. The one write to saveHeaders is followed by restoreHeaders, so the map matches
 * what was stored.
 */
package org.cylebex.arch.api

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.collection.ArrayMap
import app.utils.log
import app.utils.Constants
import app.utils.VideoListConverter
import com.blankj.utilcode.util.PreferencesDelegate
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import okhttp3.Request
import org.cylebex.arch.model.VerifyParaModel

class UpdateToken {

    val headerPrefs = PreferencesDelegate("headers", "", "")
    private var saveHeaders by headerPrefs
    val headerMap: ArrayMap<String, String> by lazy {
        ArrayMap()
    }

    init {
        restoreHeaders()
    }

    companion object {
        private var instance: UpdateToken? = null
        fun getInstance(): UpdateToken {
            if (instance == null) {
                instance = UpdateToken()
            }
            return instance as UpdateToken
        }
    }

    fun fillHeaders(headerB: Request.Builder) {
        val headers = saveHeaders
        var isError = false
        if (headers.isEmpty()) {
            isError = true
        } else {
            val model =
                VideoListConverter.fromJson(headers, VerifyParaModel::class.java)
            // The model is stale when more than expiration has passed since lastTime, or when the
            // clock is behind lastTime; e.g. lastTime 1000, expiration 600 and now 1700 give 700 >
            // 600.
            if (System.currentTimeMillis() - model.lastTime > model.expiration
                || System.currentTimeMillis() < model.lastTime
            ) {
                isError = true
            }
        }

        if (isError) {
            refreshToken()
        }
        log(
            "fillHeaderBuilder",
            "${headerMap["verifyString"]}.${headerMap["timeMillis"]}"
        )
        // A failed refresh leaves the old entries in place, and if nothing was ever restored no
        // header is added.
        if (headerMap.size > 0) {
            try {
                headerB.addHeader(
                    "token",
                    "${headerMap["verifyString"]}.${headerMap["timeMillis"]}.${headerMap["token"]}"
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * verify must be non-null and at least four characters long, since the swaps reach index 3 and
     * size - 2; the result is the MD5 digest written as 32 hex characters.
     */
    fun generateToken(verify: String?, timeMillis: String?): String {
        val translate = StringBuilder()
        val verifyChar = verify!!.toCharArray()
        var item: Int
        for (i in verifyChar.indices) {
            item = verifyChar[i].code
            // Only codes inside the listed ranges move, e.g. 70 at index 1 becomes 67 and 98 at
            // index 0 becomes 104.
            if (i % 2 == 1) {
                // 双数为增 单数为减
                when (item) {
                    in 1..8 -> verifyChar[i] =
                        (--item).toChar()
                    in 69..89 -> verifyChar[i] =
                        (item - 3).toChar()
                    in 103..121 -> verifyChar[i] =
                        (item - 5).toChar()
                }
            } else {
                when (item) {
                    in 1..7 -> verifyChar[i] =
                        (item + 2).toChar()
                    in 66..85 -> verifyChar[i] =
                        (item + 4).toChar()
                    in 98..115 -> verifyChar[i] =
                        (item + 6).toChar()
                }
            }
        }

        //交换
        var exCharIn = verifyChar[verifyChar.size - 1].code % 3
        // Swaps the last character with the one at index (last code % 3), e.g. a last code of 100
        // gives index 1.
        var exChar = verifyChar[exCharIn]
        verifyChar[exCharIn] = verifyChar[verifyChar.size - 1]
        verifyChar[verifyChar.size - 1] = exChar


        //交换
        exCharIn = verifyChar[verifyChar.size - 2].code % 4
        // This index, 0 to 3, is taken after the first swap.
        exChar = verifyChar[exCharIn]
        verifyChar[exCharIn] = verifyChar[verifyChar.size - 2]
        verifyChar[verifyChar.size - 2] = exChar


        translate.append(String(verifyChar)).append(timeMillis)
            .append("A0cWwZtib\$TRx#FOHgE(*6@m7rW9<I^KUq!*QB<V")
        val value = translate.toString()
        if (value.isEmpty()) {
            return ""
        }
        var dataDigest: ByteArray? = null
        val data = value.toByteArray()
        if (data.isNotEmpty()) {
            try {
                val messageDigest = MessageDigest.getInstance("MD5")
                messageDigest.update(data)
                dataDigest = messageDigest.digest()
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            }
        }

        if (dataDigest == null || dataDigest.isEmpty()) return ""
        // 十六进制编码
        val len = dataDigest.size
        // 每个字节用两个字符才能表示，所以字符串的长度是数组长度的两倍
        val result = CharArray(len shl 1)
        // 表示转换结果中对应的字符位置
        var j = 0
        var i = 0
        // The mask removes sign extension: byte 0xA3 is -93 as an Int, shr 4 gives -6, and -6 and
        // 0x0f gives 10.
        while (i < len) {
            // 取第 i 个字节
            // 取字节中高 4 位的数字转换
            result[j++] = Constants.HEX_DIGITS[0x0f and dataDigest[i].toInt().shr(4)]
            // 取字节中低 4 位的数字转换
            result[j++] = Constants.HEX_DIGITS[0x0f and dataDigest[i].toInt()]
            i++
        }
        return String(result)
    }


    @SuppressLint("CheckResult")
    fun refreshToken() {
        try {
            // Blocks on the network call; an exception or a null body is ignored, keeping the
            // stored model and headerMap as they were.
            val model = AppClient.service.getVerifyPara().execute().body()
            model?.run {
                token = generateToken(verifyString, timeMillis)
                // Overwrites lastTime with the local clock, so expiry counts from this refresh.
                lastTime = System.currentTimeMillis()
                saveHeaders = VideoListConverter.toJson(this)
                restoreHeaders()
            }
        } catch (e: Exception) {
        }
    }

    fun restoreHeaders() {
        val headers = saveHeaders
        // An empty store leaves headerMap untouched.
        if (TextUtils.isEmpty(headers)) {
            return
        }
        val model = VideoListConverter.fromJson(headers, VerifyParaModel::class.java)
        headerMap["verifyString"] = model.verifyString
        headerMap["timeMillis"] = model.timeMillis
        headerMap["token"] = model.token
    }
}
