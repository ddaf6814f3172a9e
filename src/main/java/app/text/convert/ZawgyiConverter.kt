package app.text.convert

import com.google.myanmartools.TransliterateU2Z
import com.google.myanmartools.TransliterateZ2U

private val zawgyiToUnicode by lazy { TransliterateZ2U("Zawgyi to Unicode") }

private val unicodeToZawgyi by lazy { TransliterateU2Z("Unicode to Zawgyi") }

fun zg2uni(input: String): String = zawgyiToUnicode.convert(input)

fun uni2zg(input: String): String = unicodeToZawgyi.convert(input)
