package org.cylebex.arch.api

import okhttp3.Request
import org.cylebex.arch.app.TestArchApp
import app.config.ApiConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestArchApp::class)
class UpdateTokenTest {

    @get:Rule
    val server = StandInServerRule()

    @Test
    fun tokenHeaderCarriesTheVerifyStringTimeAndGeneratedToken() {
        val builder = Request.Builder().url(ApiConfig.getServerApi() + "v1/updateInfo")
        UpdateToken().fillHeaders(builder)

        val parts = builder.build().header("token")!!.split(".")
        assertEquals(3, parts.size)
        assertEquals("Hq3vXe9LmB2tYz7K", parts[0])
        assertTrue(parts[1].toLong() > 0)
        assertTrue(parts[2].matches(Regex("[0-9a-f]{32}")))
        assertEquals(UpdateToken().generateToken(parts[0], parts[1]), parts[2])

        val again = Request.Builder().url(ApiConfig.getServerApi() + "v1/updateInfo")
        UpdateToken().fillHeaders(again)
        assertEquals(builder.build().header("token"), again.build().header("token"))
    }
}
