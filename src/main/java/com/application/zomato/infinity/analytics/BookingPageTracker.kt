/*
 * Sends booking-page analytics events through JumboTracker.logEventDefault, building one
 * EventRequest per user action. Each method puts the restaurant ID in the source slot and a fixed
 * category on the event. The remaining arguments go into the action, label and value slots, and
 * which argument lands in which slot differs by method. No state is kept, so the calls are
 * independent and can come in any order.
 */
package com.application.zomato.infinity.analytics

import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.event.EventRequest

class BookingPageTracker {
    companion object Events {
        fun trackLoaded(restaurantID:String){
            JumboTracker.logEventDefault(EventRequest.builder().setEventName(
                "loaded").setSource(restaurantID).setCategory("InfinityBookingPageAction").build())
        }

        fun trackDateSelected(restaurantID: String,date:String){
            JumboTracker.logEventDefault(EventRequest.builder().setEventName(
                "date_selected").setSource(restaurantID).setAction(date).setCategory("InfinityBookingPageAction").build())
        }

        fun trackTimeSelected(restaurantID: String,time:String){
            JumboTracker.logEventDefault(EventRequest.builder().setEventName(
                "time_selected").setSource(restaurantID).setAction(time).setCategory("InfinityBookingPageAction").build())
        }

        fun trackSizeSelected(restaurantID: String,guest:String){
            JumboTracker.logEventDefault(EventRequest.builder().setEventName(
                "size_selected").setSource(restaurantID).setAction(guest).setCategory("InfinityBookingPageAction").build())
        }

        /**
         * Date goes in action, time in label and guest count in value. A reader of this event must
         * map the slots differently than for the single-choice events above, which carry their
         * choice in action.
         */
        fun trackViewCartTapped(restaurantID: String,date: String,time: String, guest: String){
            JumboTracker.logEventDefault(EventRequest.builder().setEventName(
                "view_cart_tapped").setSource(restaurantID).setAction(date).setLabel(time).setValue(guest).setCategory("InfinityBookingPageAction").build())
        }

        /**
         * Logged under the InfinityMenuPageItemAdded category rather than
         * InfinityBookingPageAction. Price arrives as a string, so the caller formats it.
         */
        fun trackCartItemAdded(restaurantID: String,itemID:String,itemPrice:String,itemCategory:String){
            JumboTracker.logEventDefault(EventRequest.builder().setEventName(
                "cart_item_added").setSource(restaurantID).setAction(itemID).setLabel(itemPrice).setValue(itemCategory).setCategory("InfinityMenuPageItemAdded").build())
        }

        /**
         * The event name is the caller's action string rather than a fixed name. Amount goes in
         * action and booking ID in label, the reverse of what the parameter order suggests.
         */
        fun trackPayButtonTapped(restaurantID: String,bookingID:String,bookingAmount:String, action:String){
            JumboTracker.logEventDefault(EventRequest.builder().setEventName(
                action).setSource(restaurantID).setAction(bookingAmount).setLabel(bookingID).setCategory("InfinityMenuPagePayButtonAction").build())
        }

    }
}
