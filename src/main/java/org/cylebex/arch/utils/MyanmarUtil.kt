/*
 * Detects whether the device draws Myanmar text as Unicode and converts strings between Unicode
 * and Zawgyi to match. `init` measures this once into `unicodeFlag`, and `isUnicode` reports true
 * until then. Conversions act only when the app language is Myanmar or `changeByLang` is set. They
 * lazily create the `Detector` whose probability picks the direction.
 */
package org.cylebex.arch.utils

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.ViewGroup
import android.widget.TextView

import app.locale.LocaleHelper

import app.text.convert.uni2zg
import app.text.convert.zg2uni

import app.text.detect.Detector

class MyanmarUtil private constructor() {
    // whether the device renders Myanmar text as Unicode; null until init() has measured it
    private var unicodeFlag: Boolean? = null

    var detector: Detector? = null
        private set

    companion object {

        @get:JvmName("instanceValue")
        val instance by lazy { MyanmarUtil() }

        @JvmStatic
        fun getInstance(): MyanmarUtil = instance
    }

    fun initDetector() {
        if (detector == null) {
            detector = Detector()
        }
    }

    fun init(context: Context) {
        if (unicodeFlag != null) {
            Log.i("MDetect", "MDetect was already initialized.")
        } else {
            // The measurement compares one consonant with a consonant-virama-consonant stack.
            // Equal widths mean the stack was shaped into one glyph and the device counts as
            // Unicode; otherwise it counts as non-Unicode.
            val tv = TextView(context)
            tv.layoutParams = ViewGroup.LayoutParams(-2, -2)
            tv.text = "\u1000"
            tv.measure(-2, -2)
            val single = tv.measuredWidth
            tv.text = "\u1000\u1039\u1000"
            tv.measure(-2, -2)
            unicodeFlag = single == tv.measuredWidth
        }
        if (LocaleHelper.isMyanmarLanguage() && detector == null) {
            detector = Detector()
        }
    }

    /**
     * Unlike `convertText`, the language check runs before the empty check, so outside Myanmar a
     * null sequence comes back as null.
     */
    fun convertSequence(sequence: CharSequence?, changeByLang: Boolean): CharSequence? {
        if (!changeByLang && !LocaleHelper.isMyanmarLanguage()) {
            return sequence
        }
        if (TextUtils.isEmpty(sequence)) {
            return ""
        }

        val string = sequence.toString()
        initDetector()
        val probability: Double = detector!!.getProbability(string)
        // A probability of 0.5 or more is treated as Zawgyi text. For example, on a Unicode device
        // 0.8 gives false != true, so the text goes through `zg2uni`; a score of 0.2 matches and
        // returns unchanged.
        if (probability < 0.5 != isUnicode()) {
            return if (isUnicode()!!) zg2uni(string) else uni2zg(string)
        }
        return sequence
    }

    fun convertText(input: String, changeByLang: Boolean = false): String {
        if (TextUtils.isEmpty(input)) {
            return ""
        }
        if (!changeByLang && !LocaleHelper.isMyanmarLanguage()) {
            return input
        }
        initDetector()
        val probability = detector!!.getProbability(input)
        return if (isUnicode() == probability < 0.5)
            input
        else {
            if (isUnicode()!!) {//detect judge zw,we need change to unicode
                zg2uni(input)
            } else {
                uni2zg(input)
            }
        }
    }

    /**
     * Never returns null, which keeps the `!!` calls elsewhere from throwing; before `init` the
     * device is assumed to be Unicode.
     */
    fun isUnicode(): Boolean? = if (unicodeFlag == null) true else unicodeFlag

    fun toZawgyi(unicode: String): String {
        if (TextUtils.isEmpty(unicode)) {
            return ""
        }
        return if (!LocaleHelper.isMyanmarLanguage()) {
            unicode
        } else
            if (!isUnicode()!!)  // only a non-Unicode device needs Zawgyi text
                uni2zg(unicode)
            else
                unicode
    }

    val isUnicode: Boolean?
        @JvmName("isUnicodeValue") get() = isUnicode()

    fun convert(input: CharSequence?): CharSequence? = convertSequence(input, false)
}
