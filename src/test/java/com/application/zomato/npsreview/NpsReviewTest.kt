package com.application.zomato.npsreview

import android.content.Intent
import android.net.Uri
import com.application.zomato.routers.DeepLinkTest.follow
import com.application.zomato.tabbed.home.HomeTabsTest.openHomeSignedIn
import com.application.zomato.tabbed.home.HomeTabsTest.textView
import com.application.zomato.tabbed.home.HomeTabsTest.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File
import start.StandIn
import start.StartedApp

/**
 * The NPS survey as its zomato://nps/survey link opens it: the server's rating question shows
 * with its choices, and the choice tapped is sent to the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class)
class NpsReviewTest {

    @After
    fun stopServer() = StartedApp.server.stop()

    @Test
    fun aSurveyLinkShowsTheQuestionAndSendsTheRatingTapped() {
        val survey = openSurvey()
        val shown = texts(survey.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("How likely are you to recommend us to a friend?", "6", "10", "Next")))
        // single fails unless exactly one request went to this path; its JSON body must carry page
        // 1 and survey id consumer, as in the link's query.
        val asked = StartedApp.server.received().single { it.path == "/gw/nps/v1/survey" }
        assertTrue(asked.body, asked.body.contains("\"page\":1") && asked.body.contains("\"survey_id\":\"consumer\""))

        // Tapping the choice labelled 9 must send selected_id 9, along with question id 7 and the
        // same survey id.
        textView(survey.window.decorView, "9")!!.performClick()
        StandIn.settle()
        val rating = StartedApp.server.received().single { it.path == "/gw/nps/v1/rating" }
        for (field in listOf("\"selected_id\":9", "\"question_id\":7", "\"survey_id\":\"consumer\"")) {
            assertTrue(rating.body, rating.body.contains(field))
        }
    }

    @Test
    fun aRatingTheServerRefusesAsksToTryAgain() {
        // The nps-refused variant is set before the survey opens; after the tap, the latest toast
        // must be the app's error_try_again text.
        StartedApp.server.answerFirstFrom(File("stubs/server/data-variants/nps-refused"))
        val survey = openSurvey()
        textView(survey.window.decorView, "9")!!.performClick()
        StandIn.settle()
        assertEquals(survey.getString(com.application.zomato.R.string.error_try_again), ShadowToast.getTextOfLatestToast())
    }

    private fun openSurvey(): NpsReviewActivity {
        openHomeSignedIn()
        // follow returns each intent the link goes through; the last is the one the survey is
        // built from.
        val opened = follow(Intent(Intent.ACTION_VIEW, Uri.parse("zomato://nps/survey?survey_id=consumer&page=1"))).last()
        assertEquals(NpsReviewActivity::class.java.name, opened.component!!.className)
        val survey = Robolectric.buildActivity(NpsReviewActivity::class.java, opened).setup().get()
        StandIn.settle()
        return survey
    }
}
