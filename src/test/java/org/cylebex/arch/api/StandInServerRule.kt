package org.cylebex.arch.api

import com.blankj.utilcode.util.Utils
import java.nio.file.Paths
import org.cylebex.stub.StandInServer
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment

class StandInServerRule : ExternalResource() {

    val server = StandInServer.fromFile(Paths.get("stubs/server/data.json"))

    override fun before() {
        Utils.init(RuntimeEnvironment.getApplication())
        System.setProperty("cagtv.server", server.start(0))
        AppClient.reset()
    }

    override fun after() {
        server.stop()
        System.clearProperty("cagtv.server")
        AppClient.reset()
    }
}
