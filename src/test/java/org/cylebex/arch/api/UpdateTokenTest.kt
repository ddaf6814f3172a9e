package org.cylebex.arch.api

import com.blankj.utilcode.util.Utils
import java.nio.file.Paths
import okhttp3.Request
import org.cylebex.arch.app.TestArchApp
import app.config.ApiConfig
import org.cylebex.stub.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestArchApp::class)
class UpdateTokenTest {

    private val server = StandInServer.fromFile(Paths.get("stubs/server/data.json"))

    @Before
    fun setUp() {
        Utils.init(RuntimeEnvironment.getApplication())
        System.setProperty("cagtv.server", server.start(0))
        AppClient.reset()
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("cagtv.server")
        AppClient.reset()
    }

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
