package com.application.zomato.newRestaurant

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.newRestaurant.editorialReview.model.data.EditorialReviewVideo
import com.application.zomato.newRestaurant.models.ResEditorialReviewVideoData
import com.application.zomato.newRestaurant.viewholders.ResVideoViewHolder
import com.application.zomato.newRestaurant.viewmodel.EditorialReviewVideoViewModel
import com.application.zomato.newRestaurant.view.TabbedRestaurantActivity
import com.application.zomato.routers.DeepLinkTest.follow
import com.application.zomato.tabbed.home.HomeTabsTest.openHomeSignedIn
import com.application.zomato.tabbed.home.HomeTabsTest.texts
import com.library.zomato.ordering.fullScreenVideoType1.view.FullScreenVideoPlayer0Activity
import com.zomato.ui.lib.data.video.NetworkVideoData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StandIn
import start.StartedApp
import java.io.File

/**
 * A restaurant's video, the first of its header's media: a tap plays it full screen, where the
 * restaurants like it that the video's data names (its SIMILAR_RES_LIST section) show.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class, qualifiers = "h1200dp")
class RestaurantVideoTest {

    @After
    fun stopServer() = StartedApp.server.stop()

    @Test
    fun theVideoPageShowsSimilarRestaurants() {
        openHomeSignedIn()
        StartedApp.server.answerFirstFrom(File("stubs/server/data-variants/restaurant-video"))
        val page = Robolectric.buildActivity(TabbedRestaurantActivity::class.java,
            follow(Intent(Intent.ACTION_VIEW, Uri.parse("zomato://restaurant/1001"))).last()).setup().get()
        StandIn.settle()
        page.findViewById<View>(com.zomato.restaurantkit.R.id.item_restaurant_page_video_view_button)!!.performClick()
        val opened = shadowOf(page).nextStartedActivity
        assertEquals(FullScreenVideoPlayer0Activity::class.java.name, opened.component!!.className)
        val video = Robolectric.buildActivity(FullScreenVideoPlayer0Activity::class.java, opened).setup().get()
        StandIn.settle()
        // The video's similar-restaurants section starts at 0 s: its card shows as the video opens.
        assertTrue(texts(video.window.decorView).contains("The Second Stand-in Diner"))
    }

    /** A review's video card in a list is as wide as its model works out, so the next card peeks in. */
    @Test
    fun aReviewVideoCardTakesItsItemWidth() {
        val holder = ResVideoViewHolder.create(RecyclerView(Robolectric.buildActivity(Activity::class.java).setup().get()), null)
        holder.bind(ResEditorialReviewVideoData(EditorialReviewVideo(NetworkVideoData(), 1001)))
        val frame = (holder.itemView as ViewGroup).getChildAt(0)
        assertEquals(EditorialReviewVideoViewModel(null).getItemWidth(), frame.layoutParams.width)
    }
}
