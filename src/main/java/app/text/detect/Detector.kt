package app.text.detect

import com.google.myanmartools.ZawgyiDetector

class Detector {

    private val zawgyiDetector = ZawgyiDetector()

    fun getProbability(input: String): Double = zawgyiDetector.getZawgyiProbability(input)
}
