/*
 * Shows a full-screen panel that slides up over the current screen and offers ways to reach a
 * restaurant: a tappable list of phone numbers, an order-online callout, a table-booking callout,
 * and an opening-hours banner. Data comes from fragment arguments, either a contact-data object, a
 * Restaurant, or both. onCreateView reads the arguments, onActivityCreated builds the views and
 * starts the slide-in, and toggleCallScreen slides the panel out again and removes the fragment.
 * Every action (dial, order, book, cancel) logs a tracking event and then closes the panel through
 * the activity's back press.
 */
package com.application.zomato.restaurant;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.application.zomato.R;
import com.application.zomato.app.AppHelper;
import com.application.zomato.app.ZomatoApp;
import com.application.zomato.data.Restaurant;
import com.application.zomato.newRestaurant.callbacks.ItemActionListener;
import com.application.zomato.newRestaurant.domain.RestaurantView;
import com.application.zomato.newRestaurant.models.data.v14.RestaurantContactNextPageData;
import com.application.zomato.newRestaurant.listeners.RestaurantViewCallbacks;
import com.library.zomato.jumbo2.JumboTracker;
import com.library.zomato.jumbo2.event.EventRequest;
import com.library.zomato.ordering.common.OrderSDK;
import com.zomato.android.book.data.BookingItemModelData;
import com.zomato.android.book.launcher.BookingLauncher;
import com.zomato.android.book.utils.AnalyticsTracker;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.helpers.Strings;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.restaurantkit.newRestaurant.data.BookCallOut;
import com.zomato.restaurantkit.newRestaurant.data.TimingUI;
import com.zomato.ui.android.baseClasses.BaseFragment;
import com.zomato.ui.android.buttons.ZTextButton;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.zdatakit.accessibility.LoginHelper;

import java.util.ArrayList;
import java.util.List;

public class RestaurantCallFragment extends BaseFragment implements ActivityCompat.OnRequestPermissionsResultCallback {
    public final int stateHidden = 0;
    public final int stateShown = 10;
    /**
     * Holds stateHidden or stateShown and changes only when a slide ends or on restore, so during
     * a slide it still names the state being left.
     */
    public int animationState = stateHidden;
    View rootView;
    Activity activity;
    /**
     * Starts as an empty list so contact-data numbers can be appended; setupContent replaces the
     * whole list when a Restaurant is present.
     */
    private List<String> phoneNumbers = new ArrayList<>();
    /**
     * Numbers actually handed to the dialer, index-aligned with phoneNumbers; stays null without a
     * Restaurant argument, and then taps dial the displayed number.
     */
    private List<String> phoneDialerList;
    /**
     * Set while a slide runs; toggleCallScreen ignores calls until the animation end clears it, so
     * repeated taps cannot start overlapping slides.
     */
    private boolean animating = false;
    private int restaurantId;
    private RestaurantContactNextPageData contactData;
    private CallOutViewHolder callOutView;
    private CallOutViewHolder bookCallOutView;
    private String nomnomIdentifier;
    private LayoutInflater layoutInflater;
    /**
     * Slide distance in pixels, read in onActivityCreated; it is 0 before that, so a toggle made
     * earlier would not move the panel.
     */
    private int screenHeight;
    private Restaurant restaurant;
    private ZomatoApp zomatoApp;
    private BookingItemModelData bookingData;
    /**
     * Passed as the event type of the tracked call and order events; stays empty unless the
     * argument is supplied.
     */
    private String triggerIdentifier = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.res_call_fragment_layout, container, false);
        layoutInflater = inflater;
        // Every argument is optional. When both call_data and RESTAURANT are given, the callouts
        // and timing prefer call_data, but the number list comes from the restaurant.
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("call_data"))
                contactData = (RestaurantContactNextPageData) args.getSerializable("call_data");
            if (args.containsKey("RESTAURANT"))
                restaurant = (Restaurant) args.getSerializable("RESTAURANT");
            if (args.containsKey("RESTAURANT_ID"))
                restaurantId = args.getInt("RESTAURANT_ID");
            if (args.containsKey("trigger_identifier"))
                triggerIdentifier = args.getString("trigger_identifier");
            if (args.containsKey("nomnom_identifier")) {
                nomnomIdentifier = args.getString("nomnom_identifier");
            }
        }

        zomatoApp = ZomatoApp.getInstance();
        // Cached here because later steps, such as the screen height read and the back press in
        // goBack, use this reference rather than calling getActivity again.
        activity = getActivity();

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Needs the activity cached in onCreateView. The full display height is used as the
        // off-screen start and end point of the slides.
        screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
        setupCallOutViews();
        setupContent(rootView);

        // A fresh show slides in. After recreation the panel is marked shown at once, with the
        // status bar spacer applied, without replaying the slide.
        if (savedInstanceState == null) {
            toggleCallScreen();
        } else {
            animating = false;
            animationState = stateShown;
            setStatusBarVisible(rootView, shouldShowStatusBar());
        }
    }

    void setupCallOutViews() {
        callOutView = new CallOutViewHolder(rootView.findViewById(R.id.layout_callout));
        bookCallOutView = new CallOutViewHolder(rootView.findViewById(R.id.layout_book_callout));
    }

    /**
     * Flips between shown and hidden with a 200 ms vertical slide. Hiding also removes this
     * fragment from the activity's fragment manager.
     */
    public void toggleCallScreen() {
        if (animating)
            return;

        if (animationState == stateHidden) {
            animating = true;
            rootView.bringToFront();
            // Example: on a 1920-pixel display the panel starts 1920 px below its place and moves
            // up to offset 0. fillAfter keeps it at the final position after the slide.
            Animation expandAnimation = new TranslateAnimation(0, 0, screenHeight, 0);
            expandAnimation.setFillAfter(true);
            expandAnimation.setDuration(200);
            expandAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animating = false;
                    animationState = stateShown;
                    // The status bar spacer is applied only once the panel is fully in place.
                    setStatusBarVisible(rootView, shouldShowStatusBar());
                }
            });
            rootView.setVisibility(View.VISIBLE);
            rootView.startAnimation(expandAnimation);

        } else if (animationState == stateShown) {

            animating = true;
            rootView.bringToFront();
            Animation expandAnimation = new TranslateAnimation(0, 0, 0, screenHeight);
            expandAnimation.setFillAfter(true);
            expandAnimation.setDuration(200);
            expandAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // The spacer is hidden as the slide-out begins, so the panel slides down
                    // without it.
                    setStatusBarVisible(rootView, false);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animating = false;
                    animationState = stateHidden;
                    try {
                        // The fragment may already be detached when the slide ends. Removal
                        // happens only while it is added and visible, and any failure is logged
                        // rather than thrown.
                        if (isAdded() && isVisible()) {
                            rootView.setVisibility(View.GONE);
                            getActivity().getSupportFragmentManager()
                                    .beginTransaction()
                                    .remove(RestaurantCallFragment.this)
                                    .commit();
                        }
                    } catch (Exception e) {
                        ZCrashLogger.logException(e);
                    }
                }
            });
            rootView.startAnimation(expandAnimation);
        }
    }

    private void setupContent(View content) {
        // With neither source there is nothing to bind: the list stays empty, and no callouts,
        // timing banner or cancel listener are set up.
        if (contactData == null && restaurant == null)
            return;

        if (contactData != null) {
            phoneNumbers.addAll(LoginHelper.splitPhoneNumbers(contactData.getPhone()));
        }

        if (restaurant != null) {
            // This replaces the list rather than appending, so when both sources are present the
            // contact-data numbers are dropped.
            phoneNumbers = restaurant.getPhoneList();
            phoneDialerList = restaurant.getPhoneDialerList();
            // If the two lists differ in length, their positions would not line up, so the
            // displayed numbers are dialed instead. For example, 3 shown numbers with 2 dialer
            // entries means a tap on row 3 dials the shown number.
            if (phoneDialerList.size() != phoneNumbers.size())
                phoneDialerList = phoneNumbers;
        }

        TextView selectNumberText = (TextView) content.findViewById(R.id.select_phone_title);
        selectNumberText.setTextColor(ResourceUtils.getColor(R.color.color_black));
        // With an order or booking callout on screen, the heading is worded as a fallback to those
        // options.
        if (hasTrDetails() || hasO2Details()) {
            selectNumberText.setText(ResourceUtils.getString(R.string.still_prefer_tap_to_call));
        } else selectNumberText.setText(ResourceUtils.getString(R.string.tap_to_call));

        PhoneNumberAdapter adapter = new PhoneNumberAdapter(zomatoApp, R.layout.phone_no_list_item, phoneNumbers, nomnomIdentifier);
        ListView phoneNos = (ListView) content.findViewById(R.id.phone_nos_list);
        phoneNos.setAdapter(adapter);

        setupCallOutButtons(content);
        setupTimingUi(content);
        // Giving the root a listener makes it clickable, so taps on empty parts of the panel are
        // consumed here instead of reaching the views behind it.
        content.findViewById(R.id.root_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        setupCancelButton(content);
    }

    private void setupTimingUi(final View root) {
        View timingUIRootView = root.findViewById(R.id.timing_ui_container);
        // The contact data's open-now details take priority; the restaurant's timing is used only
        // when the contact data is absent or has none.
        TimingUI timingUI = contactData == null ? null : contactData.getOpenNowDetails();
        if (timingUI == null && restaurant != null) {
            timingUI = restaurant.getTimingUI();
        }

        // The banner needs both a call title and a call description; if either is empty or the
        // timing is null, the banner is hidden.
        if (timingUI == null || TextUtils.isEmpty(timingUI.getTimingCallDescription())
                || TextUtils.isEmpty(timingUI.getTimingCallTitle())) {
            timingUIRootView.setVisibility(View.GONE);
            return;
        } else {
            timingUIRootView.setVisibility(View.VISIBLE);
        }

        TextView timingTitle = root.findViewById(R.id.timing_title_text);
        timingTitle.setTextColor(ResourceUtils.getColor(R.color.color_white));
        TextView timingDescription = root.findViewById(R.id.timing_description_text);

        // The title is the open title, a bullet, then the call title, for example "Open now •
        // Closes in 30 mins".
        String timingText = timingUI.getOpenTitle() + " \u2022 " + timingUI.getTimingCallTitle();
        timingTitle.setText(timingText);

        timingDescription.setText(timingUI.getTimingCallDescription());

        // Background color is looked up by the name the timing data carries and drawn as a small
        // rounded rectangle.
        timingTitle.setBackground(ViewUtils.createRoundedDrawable(
                ResourceUtils.getNamedColor(timingUI.getTimingSearchBgColor()),
                ResourceUtils.getDimensionPixelSize(R.dimen.corner_radius_small)));
    }

    private void setupCancelButton(View rootView) {
        View cancelButton = rootView.findViewById(R.id.cancel_button);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cancelButton.getLayoutParams();

        // When the status bar spacer is shown, the button is pushed down by the status bar height
        // so it sits below the spacer; otherwise the offset is 0.
        int statusBarOffset = shouldShowStatusBar() ? ViewUtils.getStatusBarHeight(ZomatoApp.getInstance().getApplicationContext()) : 0;
        params.setMargins(0, statusBarOffset, 0, 0);
        cancelButton.setPadding(ResourceUtils.getDimensionPixelOffset(R.dimen.padding_side),
                ResourceUtils.getDimensionPixelOffset(R.dimen.padding_big),
                ResourceUtils.getDimensionPixelOffset(R.dimen.padding_side),
                ResourceUtils.getDimensionPixelOffset(R.dimen.padding_big));
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumboTracker.logEventDefault(EventRequest.builder()
                        .setEventName("RestaurantCallScreenDismiss")
                        .build());
                // A dismiss is tracked with an empty event type, unlike the call and order events,
                // which pass triggerIdentifier.
                trackCallPageEvent("res_call_page_dismiss", "");
                goBack();
            }
        });
    }

    /**
     * Each callout is hidden first and bound only when its details exist. Ordering comes from
     * contact data if present, otherwise from the restaurant's order dialog texts; booking follows
     * the same precedence.
     */
    private void setupCallOutButtons(View content) {

        callOutView.setVisible(false);
        if (hasO2Details()) {
            CallOutViewHolder.CallOutModel callOutModel = null;
            if (hasO2Details()) {
                // The contact-data callout has no footer; the restaurant fallback also supplies
                // its own footer text.
                if (contactData != null) {
                    BookCallOut o2Details = contactData.getO2Details();
                    callOutModel = new CallOutViewHolder.CallOutModel(o2Details.getTitle(),
                            o2Details.getDescription(),
                            AppHelper.textOrOrderOnline(o2Details.getButtonText()),
                            "",
                            false,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openO2Menu();
                                }
                            },
                            1011,
                            R.drawable.icon_delivery);
                } else if (restaurant != null) {
                    callOutModel = new CallOutViewHolder.CallOutModel(
                            restaurant.getOrderCallDialogTitle(),
                            restaurant.getOrderCallDialogSubtext(),
                            AppHelper.textOrOrderOnline(restaurant.getResaurantOrderButtonText()),
                            restaurant.getOrderCallDialogFooterText(),
                            false,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openO2Menu();
                                }
                            },
                            1011,
                            R.drawable.icon_delivery);
                }
            }

            // Returning here also skips the booking callout and the heading reset below.
            if (callOutModel == null)
                return;
            callOutView.bind(callOutModel);
        }

        bookCallOutView.setVisible(false);
        if (hasTrDetails()) {
            BookCallOut bookCallOut = null;
            // contactData wins when present, matching hasTrDetails, so a restaurant's book callout
            // is ignored whenever call_data was passed.
            if (contactData != null) {
                bookCallOut = contactData.getTrDetails();
            } else if (restaurant != null) {
                bookCallOut = restaurant.getBookCallOut();
            }
            if (bookCallOut != null) {
                CallOutViewHolder.CallOutModel callOutModel = new CallOutViewHolder.CallOutModel(bookCallOut.getTitle(),
                        bookCallOut.getDescription(),
                        bookCallOut.getButtonText(),
                        "",
                        false,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openBooking();
                            }
                        },
                        2011,
                        R.drawable.icon_book);
                bookCallOutView.bind(callOutModel);
            }
        }

        // Neither callout applies, so the heading is set to the plain tap-to-call text.
        if (!hasTrDetails() && !hasO2Details()) {
            TextView selectNumberText = (TextView) content.findViewById(R.id.select_phone_title);
            selectNumberText.setText(ResourceUtils.getString(R.string.tap_to_call));
            callOutView.setVisible(false);
        }
    }

    /**
     * Toggles the spacer view that stands in for the status bar; when shown, its height is set to
     * the device's status bar height.
     */
    private void setStatusBarVisible(View rootView, boolean isVisible) {
        if (rootView == null) {
            return;
        }

        View statusBar = rootView.findViewById(R.id.dummy_status_bar);
        statusBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        if (isVisible) {
            ViewGroup.LayoutParams params = statusBar.getLayoutParams();
            int statusBarHeight = ViewUtils.getStatusBarHeight(ZomatoApp.getInstance().getApplicationContext());

            params.height = statusBarHeight;
            statusBar.setLayoutParams(params);
        }
    }

    /**
     * When call_data carries booking details, the launch also needs a booking_data argument;
     * without one nothing starts and the panel stays open. Otherwise a present Restaurant is used.
     */
    void openBooking() {
        if (contactData != null && contactData.getTrDetails() != null) {
            Bundle args = getArguments();
            if (args != null && args.containsKey("booking_data")) {
                BookingItemModelData bookingModel = (BookingItemModelData) args.getSerializable("booking_data");

                BookingLauncher.startBooking(getActivity(), bookingModel, "restaurantBanner");
                goBack();
            }
        } else if (restaurant != null) {
            // Without call_data the booking starts from the restaurant's own details.
            bookingData = new BookingItemModelData().init(restaurant);
            BookingLauncher.startBooking(getActivity(), bookingData, "restaurantBanner");
            AnalyticsTracker.trackRestaurantEntry(restaurant, "restaurantBanner", "restaurant page", "callScreenTrFlow");
            onRestaurantLoaded(restaurant);
            goBack();
        }
    }

    /**
     * When contact data exists, it alone decides, even if the restaurant has a book callout.
     */
    private boolean hasTrDetails() {
        if (contactData != null) {
            return contactData.getTrDetails() != null;
        } else if (restaurant != null) {
            return hasBookCallOut();
        }
        return false;
    }

    /**
     * Same precedence as hasTrDetails: contact data's order details decide when present, otherwise
     * the restaurant's online-order checks.
     */
    private boolean hasO2Details() {
        if (contactData != null) {
            return contactData.getO2Details() != null;
        } else if (restaurant != null) {
            return canOrderOnline();
        }
        return false;
    }

    /**
     * Expects a non-null restaurant; its only caller checks that first.
     */
    private boolean hasBookCallOut() {
        return (restaurant.isMedioSupport() || restaurant.isMezzoSupport()) && restaurant.getBookCallOut() != null;
    }

    /**
     * All four must hold: the restaurant offers delivery, is delivering now, and has a non-blank
     * dialog title and subtext for the callout.
     */
    private boolean canOrderOnline() {
        return restaurant != null && restaurant.isHasOnlineDelivery()
                && restaurant.isDeliveringNow()
                && !Strings.isBlank(restaurant.getOrderCallDialogTitle())
                && !Strings.isBlank(restaurant.getOrderCallDialogSubtext());
    }

    /**
     * restaurantId comes from the RESTAURANT_ID argument and is 0 when that argument was not
     * given.
     */
    void openO2Menu() {
        Bundle extras = new Bundle();
        extras.putString("Source", "RestaurantCallDialog");
        extras.putInt("res_id", restaurantId);
        JumboTracker.logEventDefault(EventRequest
                .builder()
                .setEventName("O2RestaurantCallScreen")
                .setCategory(Integer.toString(restaurantId))
                .build());
        extras.putString("Flow", "RestaurantCallScreen");
        OrderSDK.openMenuActivity(restaurantId, activity, extras, "Consumer_Res_Call_Page");

        trackCallPageEvent("opened_o2_menu", triggerIdentifier);
        goBack();
    }

    /**
     * Closes the panel through the activity's back press. It does nothing once the activity is
     * invalid, and any Throwable is logged so a close never crashes the caller.
     */
    private void goBack() {
        try {
            if (LoginHelper.isActivityInvalid(this.activity)) return;
            this.activity.onBackPressed();
        } catch (Throwable e) {
            ZCrashLogger.logException(e);
        }
    }

    /**
     * Blank numbers are ignored. Otherwise the call is tracked and the number goes to the first
     * handler found, in order: the activity's domain store, then a parent fragment listener, then
     * a context listener.
     */
    public void callPhoneNumber(String number) {
        if (!Strings.isBlank(number)) {
            JumboTracker.logEventDefault(EventRequest
                    .builder()
                    .setEventName("button")
                    .setCategory("callRestaurant")
                    .setAction(Integer.toString(restaurantId))
                    .build());
            EventRequest.builder()
                    .setEventName("called_restaurant")
                    .setCategory("shopfront")
                    .setAction("call_restaurant_info")
                    .setLabel("button_tap").build();
            trackCallPageEvent("called_restaurant", triggerIdentifier);

            try {
                // If none of these hosts match, or the store is null, the number is not dialed
                // even though the events were already logged.
                if (getActivity() instanceof RestaurantViewCallbacks) {
                    RestaurantView restaurantDomainStore = ((RestaurantViewCallbacks) getActivity()).getDomainStore();
                    if (restaurantDomainStore != null) {
                        restaurantDomainStore.dial(restaurantId, number);
                    }
                } else if (getParentFragment() instanceof ItemActionListener) {
                    ((ItemActionListener) getParentFragment()).onItemAction(restaurantId, number);
                } else if (getContext() instanceof ItemActionListener) {
                    ((ItemActionListener) getContext()).onItemAction(restaurantId, number);
                }
            } catch (Throwable e) {
                ZCrashLogger.logException(e);
            }
        }
    }

    /**
     * Logs under the call-page screen name with a fixed button_tap label; eventType carries the
     * trigger identifier or is empty.
     */
    public void trackCallPageEvent(String eventId, String eventType) {
        JumboTracker.logEventWithRouter(eventId, "restaurant_call_page", eventType, "", "button_tap");
    }

    /**
     * Only the key's presence matters: a hideStatusBar argument hides the spacer whatever its
     * value.
     */
    private boolean shouldShowStatusBar() {
        return getArguments() == null ||
                !getArguments().containsKey("hideStatusBar");
    }

    private void onRestaurantLoaded(Restaurant restaurantData) {
    }

    /**
     * Keeps the list reference it was built with; taps in getView read the fragment's lists
     * instead.
     */
    private class PhoneNumberAdapter extends ArrayAdapter<String> {

        private List<String> phoneNumbers;

        public PhoneNumberAdapter(Context context,
                                  int textViewResourceId,
                                  List<String> phoneNos,
                                  String fbId) {
            super(context, textViewResourceId, phoneNos);
            phoneNumbers = phoneNos;
        }

        @Override
        public int getCount() {
            // Guards against a null list, which counts as 0 rows.
            if (phoneNumbers == null || phoneNumbers.isEmpty())
                return 0;
            else
                return phoneNumbers.size();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            String phoneNo = phoneNumbers.get(position);

            // Recycled rows are reused; only a missing view is inflated.
            if (convertView == null)
                convertView = layoutInflater.inflate(R.layout.phone_no_list_item, null);

            ZTextButton button = convertView.findViewById(R.id.phone_no);
            button.setText(phoneNo);

            //set default click handler
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the fragment's dialer list when present, otherwise the fragment's
                    // current list, not the adapter's copy of the reference. setupContent can
                    // replace that list after the adapter captures it.
                    callPhoneNumber(phoneDialerList != null
                            ? phoneDialerList.get(position)
                            : RestaurantCallFragment.this.phoneNumbers.get(position));
                }
            });

            return convertView;
        }
    }
}
