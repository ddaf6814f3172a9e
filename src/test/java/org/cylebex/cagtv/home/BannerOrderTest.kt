package org.cylebex.cagtv.home

import android.app.Application
import android.os.Parcel
import org.cylebex.arch.model.HomeModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BannerOrderTest {

    private fun banner(order: Int, image: String) = HomeModel.ListBean.BannerBean().apply {
        orderNumber = order
        imageName = image
        videoId = "v$order"
    }

    @Test
    fun bannersKeepTheirFieldsThroughAParcelAndSortByOrderNumber() {
        val parcel = Parcel.obtain()
        parcel.writeTypedList(listOf(banner(3, "c.png"), banner(1, "a.png"), banner(2, "b.png")))
        parcel.setDataPosition(0)
        val banners = parcel.createTypedArrayList(HomeModel.ListBean.BannerBean.CREATOR)!!
        parcel.recycle()

        banners.sortWith(BannerOrderComparator())

        assertEquals(listOf(1, 2, 3), banners.map { it.orderNumber })
        assertEquals(listOf("a.png", "b.png", "c.png"), banners.map { it.imageName })
        assertEquals("v3", banners[2].videoId)
    }
}
