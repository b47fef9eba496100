/*
 * Checks two things the availability screens rest on, with a StandInServer from stubs/server/data
 * started before each test and stopped after. The first test sets limits on BookingSlotManager,
 * then reads back its date slots and the party slots of one date. The second sends two date-type
 * availability requests through BookingViewModel, BookingRepository and a Retrofit BookingApi. It
 * then checks which LiveData got the answer, what BookPreferences kept for each date, and that
 * reset clears it all.
 */
package com.zomato.android.book;

import com.zomato.android.book.api.BookingApi;
import com.zomato.android.book.checkavailability.fragments.CheckAvailabilityFragment.CheckAvailabilityCallType;
import com.zomato.android.book.data.BookingSlotManager;
import com.zomato.android.book.models.CheckAvailabilityRequest;
import com.zomato.android.book.models.DateSlot;
import com.zomato.android.book.models.PartySlot;
import com.zomato.android.book.repository.BookingRepository;
import com.zomato.android.book.utils.BookPreferences;
import com.zomato.android.book.utils.DateFormatter;
import com.zomato.android.book.viewmodels.BookingViewModel;
import com.zomato.commons.network.Resource;
import com.zomato.commons.network.retrofit.RetrofitServiceFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;

import server.StandInServer;
import start.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules the availability screens rest on: party sizes of a date, and the answers kept per date. */
@RunWith(RobolectricTestRunner.class)
public class BookingRulesTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(new File("stubs/server/data")).start();
        StandIn.pointAppAt(server.url());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aDateOffersEachPartySizeFromItsMinimumToItsMaximum() {
        BookingSlotManager slots = BookingSlotManager.getInstance();
        // The three setters run before getDateSlots and getPartySlotsForDate, which the test
        // expects to reflect them.
        slots.setMinPartySize(2);
        slots.setMaxPartySize(4);
        slots.setMaxAdvanceDays(3);
        ArrayList<DateSlot> dates = slots.getDateSlots();
        // Three advance days give three date slots, one per day the limit allows.
        assertEquals(3, dates.size());

        // The date string is parsed with the same yyyy-MM-dd pattern, so the lookup gets a date
        // the manager itself produced; index 1 is the second offered date.
        ArrayList<PartySlot> parties = slots.getPartySlotsForDate(DateFormatter.parse("yyyy-MM-dd", dates.get(1).getDateString()));
        // Sizes 2 through 4 inclusive make three slots in ascending order: 2, 3 and 4.
        assertEquals(3, parties.size());
        assertEquals(2, (int) parties.get(0).getSize());
        assertEquals(4, (int) parties.get(2).getSize());
        // A day past the advance limit has no slots.
        assertTrue(slots.getPartySlotsForDate(DateFormatter.parse("yyyy-MM-dd", "2001-01-01")).isEmpty());
    }

    @Test
    public void eachDatesAnswerIsKeptUntilTheBookingEnds() throws Exception {
        // BookPreferences is initialized with the application before the view model is built, as
        // every later read and the reset go through it.
        BookPreferences.init(org.robolectric.RuntimeEnvironment.getApplication());
        BookingViewModel viewModel = new BookingViewModel(new BookingRepository(RetrofitServiceFactory.create(BookingApi.class)));
        // The dates are requested one after the other, and each is settled before the next, so the
        // stored key list records them in request order.
        for (String date : new String[] {"2026-12-14", "2026-12-15"}) {
            // The DATE call type decides which LiveData receives the answer, as the assertions
            // below check.
            CheckAvailabilityRequest request = new CheckAvailabilityRequest(CheckAvailabilityCallType.DATE);
            request.setResId("1001");
            request.setDate(date);
            viewModel.checkAvailability(request);
            StandIn.settle();
        }

        // The answer reaches only the observers of its call type.
        assertEquals(Resource.Status.SUCCESS, viewModel.getDateAvailability().getValue().getStatus());
        // The value is null, not an empty Resource, because nothing ever set the party LiveData.
        assertNull(viewModel.getPartyAvailability().getValue());
        // Each answer is stored under date_ followed by its date, and the dates key holds those
        // keys comma-joined in request order.
        assertEquals("date_2026-12-14,date_2026-12-15", BookPreferences.getString("dates", ""));
        // The stored answer must be longer than two characters, which an empty JSON object or
        // array is not.
        assertTrue(BookPreferences.getString("date_2026-12-15", "").length() > 2);

        // reset clears both each per-date entry and the key list, as the two reads after it show.
        BookPreferences.reset();
        assertEquals("", BookPreferences.getString("date_2026-12-14", ""));
        assertEquals("", BookPreferences.getString("dates", ""));
    }
}
