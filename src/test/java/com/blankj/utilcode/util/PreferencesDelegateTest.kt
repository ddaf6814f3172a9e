package com.blankj.utilcode.util

import android.app.Application
import android.content.Context
import android.preference.PreferenceManager
import app.privacy.PrivacyPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreferencesDelegateTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Utils.init(app)
    }

    private val storedServer: String = ""

    @Test
    fun emptyPrefNameReadsAndWritesTheDefaultPreferences() {
        var nightModel by PreferencesDelegate("nightModel", true, "")
        assertTrue(nightModel)

        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("nightModel", false).commit()
        assertFalse(nightModel)

        var server by PreferencesDelegate("server", "kr", "")
        server = "cn"
        assertEquals("cn", PreferenceManager.getDefaultSharedPreferences(app).getString("server", null))
        assertEquals("cn", PreferencesDelegate("server", "kr", "").getValue(::storedServer))
    }

    @Test
    fun namedPreferencesAndDelegateShareOneFile() {
        assertTrue(PrivacyPreferences.collectUseData)
        PrivacyPreferences.collectUseData = false

        val collectUseData by PreferencesDelegate("collect_use_data", true, "privacy")
        assertFalse(collectUseData)
        assertFalse(app.getSharedPreferences("privacy", Context.MODE_PRIVATE).getBoolean("collect_use_data", true))

        PrivacyPreferences.setChatDataCollected("chat", true)
        assertTrue(PrivacyPreferences.isChatDataCollected("chat"))
        assertFalse(PrivacyPreferences.isChatDataCollected("whatsapp"))
    }
}
