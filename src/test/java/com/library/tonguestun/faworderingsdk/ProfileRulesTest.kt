/*
 * Checks the SDK's rules without opening pages. It covers which activity each link maps to, what
 * support does with a category, when the issue and feedback forms can be sent and what they send,
 * and where a benefits row's link goes. The contact helper is replaced by one that only records
 * each (content, order id) pair in sent and never calls back, so submissions are checked without a
 * network. JUnit makes a new instance for each test, so sent starts empty every time. Preferences
 * and a theme context are set on the application before each test.
 */
package com.library.tonguestun.faworderingsdk

import android.text.SpannableStringBuilder
import com.library.tonguestun.faworderingsdk.communicator.FoodAtWorkSDK
import com.library.tonguestun.faworderingsdk.deeplink.DeepLinkHandler
import com.library.tonguestun.faworderingsdk.feedback.FeedbackActivity
import com.library.tonguestun.faworderingsdk.feedback.FeedbackViewModel
import com.library.tonguestun.faworderingsdk.refercompany.view.ReferCompanyActivity
import com.library.tonguestun.faworderingsdk.support.SupportActivity
import com.library.tonguestun.faworderingsdk.support.SupportRepository
import com.library.tonguestun.faworderingsdk.support.SupportViewModel
import com.library.tonguestun.faworderingsdk.support.answer.AnswerRepository
import com.library.tonguestun.faworderingsdk.support.answer.FAQAnswerViewModel
import com.library.tonguestun.faworderingsdk.support.helper.ContactSupportHelper
import com.library.tonguestun.faworderingsdk.support.helper.SupportTopicsHelper
import com.library.tonguestun.faworderingsdk.support.helper.model.ContactResponse
import com.library.tonguestun.faworderingsdk.support.helper.model.SupportTopic
import com.library.tonguestun.faworderingsdk.support.helper.model.TopicGroup
import com.library.tonguestun.faworderingsdk.support.helper.model.TopicsResponse
import com.library.tonguestun.faworderingsdk.user.view.FwUserProfileActivity
import com.library.tonguestun.faworderingsdk.zbenefits.BenefitsRepository
import com.library.tonguestun.faworderingsdk.zbenefits.BenefitsViewModel
import com.library.tonguestun.faworderingsdk.zbenefits.model.BenefitsResponse
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.commons.network.Resource
import com.zomato.commons.helpers.AppPreferences
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.ResponseParser
import com.zomato.commons.network.ResultCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** The rules under the pages: which link opens what, support's choices, the forms' checks, benefits' links. */
@RunWith(RobolectricTestRunner::class)
class ProfileRulesTest {

    /** What the SDK sent to the contact endpoint: (content, order id). */
    private val sent = ArrayList<Pair<String?, String?>>()
    /**
     * The callback is never invoked, so a submit's reply never arrives; the tests look only at
     * what was sent.
     */
    private val contact = AnswerRepository(object : ContactSupportHelper {
        override fun sendContactRequest(content: String?, deviceInfo: String?, orderId: String?, callback: ResultCallback<in ContactResponse>) {
            sent.add(content to orderId)
        }
    })

    @Before
    fun startTheApp() {
        AppPreferences.init(RuntimeEnvironment.getApplication())
        ResourceUtils.setThemeContext(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light_NoActionBar)
    }

    @Test
    fun onlyTheHostsSchemeOpensTheSdksPages() {
        // The scheme is set first; buildIntent and isFawUri are both checked against it.
        FoodAtWorkSDK.setDeepLinkScheme("zomato")
        val context = RuntimeEnvironment.getApplication()
        // buildIntent returns null for an unknown path, and the safe calls turn that into a null
        // class name.
        fun opens(link: String) = DeepLinkHandler.buildIntent(context, link, "profile")?.component?.className
        assertEquals(SupportActivity::class.java.name, opens("zomato://faw/support"))
        assertEquals(ReferCompanyActivity::class.java.name, opens("zomato://faw/rc"))
        assertEquals(FwUserProfileActivity::class.java.name, opens("zomato://faw/profile"))
        val feedback = DeepLinkHandler.buildIntent(context, "zomato://faw/contact", "profile")!!
        assertEquals(FeedbackActivity::class.java.name, feedback.component?.className)
        // The contact link opens the feedback page with its title passed as an extra.
        assertEquals("Contact us", feedback.getStringExtra("TITLE_BUNDLE_KEY"))
        assertNull(opens("zomato://faw/nowhere"))
        assertTrue(DeepLinkHandler.isFawUri("zomato://faw/support"))
        // Both the scheme and the faw host must match: a link with the wrong scheme and a link
        // with the menu host are both refused.
        assertFalse(DeepLinkHandler.isFawUri("https://faw/support"))
        assertFalse(DeepLinkHandler.isFawUri("zomato://menu/support"))
    }

    @Test
    fun aSupportCategoryOpensByHowManyTopicsItHolds() {
        // Parsed with the app's own gson, so the groups look as they would coming from the server.
        val groups = ResponseParser.gson.fromJson(File("stubs/server/data/faw/app_tags/support.json").readText(), TopicsResponse::class.java).data!!
        val support = SupportViewModel(SupportRepository(object : SupportTopicsHelper {
            // fetchTopics does nothing; the test passes parsed groups straight to onItemClick.
            override fun fetchTopics(callback: ResultCallback<in TopicsResponse>) {}
        }), "55")
        // The first group selects a single topic, the second lists its topics, and the third asks
        // for contact and carries the "55" given to the view model.
        support.onItemClick(groups[0], null, null)
        assertEquals("Money was taken but no order was placed", support.topicSelection.value?.second?.title)
        support.onItemClick(groups[1], null, null)
        assertEquals(listOf("My order is late", "Wrong item served"), support.categoryTopics.value?.second?.map { it.title })
        support.onItemClick(groups[2], null, null)
        assertEquals("55", support.contactUs.value)
    }

    @Test
    fun aSupportCategoryWithoutTopicsOpensAnEmptyList() {
        // The JSON has no topics at all, yet the category still opens with an empty list rather
        // than null.
        val group = ResponseParser.gson.fromJson("""{"category":"Orders"}""", TopicGroup::class.java)
        val support = SupportViewModel(SupportRepository(object : SupportTopicsHelper {
            override fun fetchTopics(callback: ResultCallback<in TopicsResponse>) {}
        }), "55")
        support.onItemClick(group, null, null)
        assertEquals("Orders", support.categoryTopics.value?.first)
        assertEquals(emptyList<SupportTopic>(), support.categoryTopics.value?.second)
    }

    @Test
    fun anIssueNeedsAnOrderNumberUnlessTheOrderIsKnown() {
        val issue = SupportTopic("Wrong item served", null, "Orders", "Show your token", "Issue")
        // A null order id means no order is known, so the order field has to be filled in as well.
        val typed = FAQAnswerViewModel(issue, null, contact)
        typed.messageWatcher.afterTextChanged(SpannableStringBuilder("A vada was missing"))
        // A message alone leaves submit disabled.
        assertEquals(false, typed.submitEnabled.value)
        typed.orderInputWatcher.afterTextChanged(SpannableStringBuilder("981"))
        assertEquals(true, typed.submitEnabled.value)
        typed.submit()

        // Order 977 is known here, so the message alone enables submit.
        val known = FAQAnswerViewModel(issue, "977", contact)
        known.messageWatcher.afterTextChanged(SpannableStringBuilder("A vada was missing"))
        assertEquals(true, known.submitEnabled.value)
        known.submit()
        // Order ids are recorded in submission order: first the typed 981, then the known 977.
        assertEquals(listOf("981", "977"), sent.map { it.second })
        // Only the end of the content is checked: the message after the "Message : " label.
        assertTrue(sent[0].first, sent[0].first!!.endsWith("Message : A vada was missing"))
    }

    @Test
    fun feedbackOfOnlySpacesCannotBeSentAndAResultIsNotSentAtAll() {
        val feedback = FeedbackViewModel(null, contact, false)
        feedback.textWatcher.afterTextChanged(SpannableStringBuilder("   "))
        // The value is whether the text can be sent; three spaces count as blank.
        assertEquals(false, feedback.getSubtitleText().value)
        feedback.textWatcher.afterTextChanged(SpannableStringBuilder("Too salty"))
        assertEquals(true, feedback.getSubtitleText().value)

        // With the last argument true, submit sets resultText and contacts no one.
        val forResult = FeedbackViewModel(null, contact, true)
        forResult.textWatcher.afterTextChanged(SpannableStringBuilder("Add more chairs"))
        forResult.submit()
        assertEquals("Add more chairs", forResult.resultText.value)
        // sent stays empty: the first view model was never submitted, and the second only kept its
        // text as a result.
        assertTrue(sent.isEmpty())
    }

    @Test
    fun aBenefitsRowOpensWebPagesThroughTheHostAndLinksInTheSdk() {
        val benefits = BenefitsViewModel(object : BenefitsRepository {
            // The repository has no data, and loading does nothing.
            override fun getBenefits(): LiveData<Resource<BenefitsResponse>?> = MutableLiveData()
            override fun loadBenefits() {}
            override fun refreshBenefits() {}
        })
        // A "webview" row goes to the open-page event and a "deeplink" row to the deep-link event;
        // both are read after both clicks, so each event keeps its own value.
        benefits.onItemClick(Pair("webview", "https://offers.example/terms"))
        benefits.onItemClick(Pair("deeplink", "zomato://faw/oh"))
        assertEquals("https://offers.example/terms", benefits.getOpenPageEvent().value)
        assertEquals("zomato://faw/oh", benefits.getDeepLinkEvent().value)
    }
}
