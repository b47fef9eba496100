/*
 * Builds the data-bound state of a booking summary screen from a BookingSummaryViewModel
 * interactor and sends user taps back to a SummaryNavigator. The constructor sets a retry listener
 * and two fixed section headers, creates the interactor with a ViewContract callback, and starts
 * it. When the interactor reports onStart2, populateBookingData copies its values into the bound
 * fields. onResume2 and onStop switch between the loader and the empty state. Each setter stores
 * its value and calls notifyPropertyChanged with its BR id so bound views refresh. Navigator-bound
 * listeners read interactor values at tap time and do nothing once onDestroy has cleared the
 * navigator.
 */
package com.zomato.android.book.nitro.summary.viewmodel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.zomato.android.book.BR;
import com.zomato.android.book.R;
import com.zomato.android.book.models.BookingDetails;
import com.zomato.android.book.models.CancelReasons;
import com.zomato.android.book.nitro.summary.detail.BookingSummaryViewModel;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.mvvm.base.BasePresenter;
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel;
import com.zomato.ui.android.nitro.pageheader.PageHeaderItem;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;
import com.zomato.ui.android.nitro.section.model.SectionItemData;
import com.zomato.ui.android.nitro.section.viewmodel.SectionHeaderViewModel;
import com.zomato.ui.android.nitro.timeline.data.TimeLineItemData;
import com.zomato.ui.android.nitro.timeline.data.TimeLineItemViewModel;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13;
import com.zomato.ui.lib.organisms.snippets.models.LayoutData;
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse;
import com.zomato.ui.lib.snippets.SnippetResponseData;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;
import com.zomato.zdatakit.restaurantModals.StrippedRestaurantCompact;

import java.util.List;

public class SummaryViewModel extends BaseViewModel {

    /**
     * Callbacks implemented by the hosting screen. Every call site in this class checks the
     * navigator for null first, so calls stop after onDestroy.
     */
    public interface SummaryNavigator {

        void onRestaurantSelected(int resId, StrippedRestaurantCompact stripedRestaurant);

        void onRestaurantClicked(RestaurantCompact restaurant);

        void onBookingIdClicked(String bookingId);

        void onContactClicked(String contactNO, int resID);

        void onMapClicked(String share, String shareBrief);

        void onStatusChanged(boolean canEdit, boolean canCancel);
    }

    /**
     * Set in the constructor and cleared in onDestroy; may be null from then on.
     */
    private SummaryNavigator navigator;
    /**
     * Source of every booking value shown here. It is created in the constructor and released in
     * onDestroy.
     */
    private BookingSummaryViewModel interactor;

    private PageHeaderViewModel pageHeader;
    private boolean showSeparator;
    private boolean showAction;
    private View.OnClickListener cancelClickListener;
    private String bookingId;
    private String priceText;
    private TimeLineItemViewModel timeline;
    private TimeLineItemViewModel summaryTimeline;
    /**
     * Rebuilt each time populateBookingData runs. It holds copies of bookingId and priceText taken
     * at that moment.
     */
    private TimerViewModel countdown;
    private View.OnClickListener primaryClickListener;
    private String title;
    private String subtitle;
    private String buttonText;
    private String secondaryText;
    private String footerText;
    private String tertiaryText;
    private String noteText;
    private SectionHeaderViewModel listSnippet;
    private SectionHeaderViewModel footerItems;
    private String addressText;
    private String phoneText;
    private String emailText;
    private String ctaText;
    private View.OnClickListener editClickListener;

    /**
     * Both flags start false, so neither the loader nor the empty view shows until the interactor
     * calls back.
     */
    private boolean showLoader = false;
    private boolean showEmpty = false;
    private int pageCount = 0;
    /**
     * Receives the first item of a matching type 13 snippet from bindSnippets. postValue allows
     * this from any thread. If several values are posted before the main thread runs, observers
     * may see only the last one.
     */
    public MutableLiveData<ImageTextSnippetDataType13> imageTextLiveData = new MutableLiveData<>();

    public SummaryViewModel(Bundle extras, SummaryNavigator navigator) {
        this.navigator = navigator;
        // This listener is built before the interactor field is assigned. It still works because
        // onClick can only run after the constructor has finished.
        setPrimaryClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                interactor.fetchBooking();
            }
        });

        // Listener calls from the interactor reach populateBookingData, which reads this same
        // field. The interactor therefore has to be assigned here, before start() is called.
        interactor = new BookingSummaryViewModel(extras, createInteractorListener());
        // First fixed section header, drawn without a separator.
        SectionItemData data = new SectionItemData();
        data.setTitle(ResourceUtils.getString(R.string.book_res_details));
        data.setShowSeparator(false);
        SectionHeaderViewModel dataViewModel = new SectionHeaderViewModel();
        dataViewModel.setSectionItem(data);
        setListSnippet(dataViewModel);

        // Second fixed section header; unlike the first, it draws a separator.
        SectionItemData footerData = new SectionItemData();
        footerData.setTitle(ResourceUtils.getString(R.string.title_activity_booking_summary));
        footerData.setShowSeparator(true);
        SectionHeaderViewModel footerViewModel = new SectionHeaderViewModel();
        footerViewModel.setSectionItem(footerData);
        setFooterItems(footerViewModel);

        // Called last, so a callback that arrives during start() finds the interactor and both
        // headers already in place.
        interactor.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the navigator makes listeners that are still attached to views do nothing. Only
        // the retry listener still reaches the interactor.
        this.navigator = null;
        interactor.release();
    }

    /**
     * Maps interactor lifecycle calls to screen states. onStart2 binds data and then hides the
     * loader. onResume2 hides the empty view and shows the loader. onStop hides the loader and
     * shows the empty view with its retry action.
     */
    private BasePresenter.ViewContract createInteractorListener() {
        return new BasePresenter.ViewContract() {

            @Override
            public void onStart2() {
                // Fields are bound before the loader is hidden, so content is already filled when
                // it appears.
                populateBookingData();
                setShowLoader(false);
            }

            @Override
            public void onResume2() {
                setShowEmpty(false);
                setShowLoader(true);
            }

            @Override
            public void onStop() {
                setShowLoader(false);
                setShowEmpty(true);
            }

            // Deliberately left empty.
            @Override
            public void onPreUnlock() {
            }
        };
    }

    public boolean getShowLoader() {
        return showLoader;
    }

    public void setShowLoader(boolean showLoader) {
        this.showLoader = showLoader;
        notifyPropertyChanged(BR.showLoader);
    }

    public boolean getShowEmpty() {
        return showEmpty;
    }

    public void setShowEmpty(boolean showEmpty) {
        this.showEmpty = showEmpty;
        notifyPropertyChanged(BR.showEmpty);
    }

    public int getPageCount() {
        return pageCount;
    }

    public String getBookingId() {
        return bookingId;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
        notifyPropertyChanged(BR.bookingId);
    }

    public void setNoteText(String noteText) {
        this.noteText = noteText;
        notifyPropertyChanged(BR.noteText);
    }

    /**
     * The order of steps matters. setBookingId, setNoteText and setPriceText must run before the
     * TimerViewModel is built further down. It copies bookingId and priceText, and it takes its
     * flag from whether noteText is empty.
     */
    private void populateBookingData() {
        populatePageHeader();
        populateDetails();

        // The bookingId field holds whatever interactor.getAddress() returns. The timer's onCancel
        // passes this field to onBookingIdClicked.
        setBookingId(interactor.getAddress());
        setNoteText(interactor.getCuratedPhoneList());

        // Tapping cancel goes to onContactClicked, with the phone and restaurant id read from the
        // interactor at tap time.
        setCancelClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (navigator != null) {
                    navigator.onContactClicked(interactor.getPhone(), interactor.getRestaurantId());
                }
            }
        });

        // Builds the request-status row from the interactor's status text, description and icon
        // kind. Its two boolean flags are the reverse of the main timeline's (true,false versus
        // false,true), and it carries no action text.
        TimeLineItemData summaryData = new TimeLineItemData(interactor.getRequestStatusText(),
                interactor.getRequestStatusDesc(), null, interactor.getRequestStatusIconKind(),
                true, false, 1, null, false, null);
        TimeLineItemViewModel summaryViewModel = new TimeLineItemViewModel();
        summaryViewModel.bindTimeLineItem(summaryData);
        setSummaryTimeline(summaryViewModel);

        int imageResource = interactor.getModifiedFlagType();
        // The non-short-circuit | calls both methods. The row is editable if either returns true.
        // For example, modifiable false and cancellable true gives editable true and shows the
        // edit label.
        boolean isEditable = interactor.isModifiable() | interactor.isCancellable();
        // When neither flag holds, the action text is null and the row is built with its action
        // flag set to false.
        String editText = isEditable ? ResourceUtils.getString(R.string.book_edit_booking) : null;
        TimeLineItemData timeLineData = new TimeLineItemData(interactor.getStatus(),
                interactor.getStatusDescription(), null, imageResource, false, true,
                1, editText, isEditable, null);
        TimeLineItemViewModel viewModel = new TimeLineItemViewModel();
        viewModel.bindTimeLineItem(timeLineData);
        // Both flags are read again at tap time, so the navigator gets current values rather than
        // those from when the row was built.
        viewModel.setActionListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (navigator != null) {
                    navigator.onStatusChanged(interactor.isModifiable(), interactor.isCancellable());
                }
            }
        });
        setTimeline(viewModel);

        // priceText holds the value of interactor.getMapImageUrl(). The visibility of both the
        // price and the header image depends on it.
        setPriceText(interactor.getMapImageUrl());
        // showAction follows isModifiable and showSeparator follows isCancellable. Each is set
        // independently.
        setShowAction(interactor.isModifiable());
        setShowSeparator(interactor.isCancellable());

        // A snapshot used as the timer's title, which it returns from getButtonText. A later
        // setBookingId does not reach the timer until populateBookingData runs again.
        String text = bookingId;
        // The last argument is true only when noteText is non-empty. TimerViewModel reports it
        // through isLoading.
        setCountdown(new TimerViewModel(text, priceText, new TimerViewModel.TimerListener() {
            @Override
            public void onDismiss() {
                openRestaurant();
            }

            @Override
            public void onEdit() {
                if (navigator != null) {
                    navigator.onContactClicked(interactor.getPhone(), interactor.getRestaurantId());
                }
            }

            @Override
            public void onCancel() {
                if (navigator != null) {
                    // This reads the bookingId field at tap time, not the snapshot that was passed
                    // as the title.
                    navigator.onBookingIdClicked(bookingId);
                }
            }
        }, !TextUtils.isEmpty(noteText)));
        setAddressText(interactor.getRestaurantMessage());
        setCtaText(interactor.getShareButtonText());

        // The edit listener sends the two share strings to onMapClicked.
        setEditClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (navigator != null) {
                    navigator.onMapClicked(interactor.getShareInfo(), interactor.getShareInfoForSocial());
                }
            }
        });

        // Done after the text fields are set. An empty or null list leaves imageTextLiveData at
        // its previous value.
        bindSnippets(interactor.getBookingSnippets());
        setPhoneText(interactor.getBookingProviderImageUrl());
        setEmailText(interactor.getOccasionText());
    }

    /**
     * Walks the snippets in order and posts the first item of each matching type 13 list. The
     * first snippet that fails the check ends the whole scan through return. For example, with
     * [type13 A, other, type13 B], only A's first item is posted. Among several matches, the last
     * one posted is what observers end up holding.
     */
    private void bindSnippets(List<SnippetResponseData> bookingSnippets) {
        if (bookingSnippets != null && bookingSnippets.size() != 0) {
            for (SnippetResponseData snippet : bookingSnippets) {
                Object snippetData = snippet.getSnippetData();
                if (isNotImageTextSnippet(snippet.getLayoutData(), snippetData))
                    return;
                // The check above returns false only when snippetData is a
                // SnippetItemListResponse, so this cast cannot throw.
                List<ImageTextSnippetDataType13> itemList = ((SnippetItemListResponse) snippetData).getItemList();
                // An empty or null item list posts nothing for this snippet, and the loop moves on
                // to the next one.
                if (itemList != null && itemList.size() > 0) {
                    ImageTextSnippetDataType13 imageTextData = itemList.get(0);
                    imageTextLiveData.postValue(imageTextData);
                }
            }
        }
    }

    /**
     * Returns true when the layout is missing, the data is not a SnippetItemListResponse, the type
     * is null, or the type does not exactly match the type 13 string. The match is case-sensitive.
     */
    private boolean isNotImageTextSnippet(LayoutData layoutData, Object snippetData) {
        return layoutData == null || !(snippetData instanceof SnippetItemListResponse)
                || layoutData.getSnippetType() == null
                || !layoutData.getSnippetType().equals("image_text_snippet_type_13");
    }

    /**
     * The header shows the restaurant name with the locality as its subtitle. A tap passes the
     * restaurant id and the stripped restaurant, both read at tap time.
     */
    private void populatePageHeader() {
        PageHeaderItem pageData = new PageHeaderItem(interactor.getRestaurantName());
        pageData.setPageSubtitle(interactor.getLocality());
        PageHeaderViewModel headerViewModel = new PageHeaderViewModel();
        headerViewModel.updateFrom(pageData);
        headerViewModel.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (navigator != null) {
                    navigator.onRestaurantSelected(interactor.getRestaurantId(), interactor.getStrippedRestaurant());
                }
            }
        });
        setPageHeader(headerViewModel);
    }

    /**
     * Copies six interactor strings into the generic text fields. Each field has a Length getter
     * that returns a visibility value, not a length.
     */
    private void populateDetails() {
        setTitle(interactor.getDetailsText());
        setSubtitle(interactor.getPartySizeText());
        setButtonText(interactor.getDinerName());
        setSecondaryText(interactor.getDinerPhone());
        setTertiaryText(interactor.getBookingPreferences());
        setFooterText(interactor.getNotes());
    }

    /**
     * Reached from the timer's onDismiss, which is fired by its primary click and its refresh.
     */
    private void openRestaurant() {
        if (navigator != null) {
            navigator.onRestaurantClicked(interactor.getRestaurant());
        }
    }

    /**
     * Only forwards to the interactor. This method rebinds no field; bound values change only when
     * populateBookingData runs again.
     */
    public void setBookingDetails(BookingDetails bookingDetails) {
        interactor.setBookingDetails(bookingDetails);
    }

    public TimeLineItemViewModel getTimeline() {
        return timeline;
    }

    public void setTimeline(TimeLineItemViewModel timeline) {
        this.timeline = timeline;
        notifyPropertyChanged(BR.timeline);
    }

    public String getPriceText() {
        return priceText;
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText;
        notifyPropertyChanged(BR.priceText);
    }

    public TimeLineItemViewModel getSummaryTimeline() {
        return summaryTimeline;
    }

    public void setSummaryTimeline(TimeLineItemViewModel summaryTimeline) {
        this.summaryTimeline = summaryTimeline;
        notifyPropertyChanged(BR.summaryTimeline);
    }

    public void setShowAction(boolean showAction) {
        this.showAction = showAction;
        notifyPropertyChanged(BR.showAction);
    }

    public void setShowSeparator(boolean showSeparator) {
        this.showSeparator = showSeparator;
        notifyPropertyChanged(BR.showSeparator);
    }

    public View.OnClickListener getCancelClickListener() {
        return cancelClickListener;
    }

    public void setCancelClickListener(View.OnClickListener cancelClickListener) {
        this.cancelClickListener = cancelClickListener;
        notifyPropertyChanged(BR.cancelClickListener);
    }

    public PageHeaderViewModel getPageHeader() {
        return pageHeader;
    }

    public void setPageHeader(final PageHeaderViewModel pageHeader) {
        this.pageHeader = pageHeader;
        notifyPropertyChanged(BR.pageHeader);
    }

    public View.OnClickListener getPrimaryClickListener() {
        return primaryClickListener;
    }

    public void setPrimaryClickListener(final View.OnClickListener primaryClickListener) {
        this.primaryClickListener = primaryClickListener;
        notifyPropertyChanged(BR.primaryClickListener);
    }

    public String getBookingTitle() {
        // Reads the interactor directly and has no BR notification of its own.
        return interactor.getPhone();
    }

    public int getBookingStatus() {
        // Returns the interactor's restaurant id, read live on each call.
        return interactor.getRestaurantId();
    }

    public SectionHeaderViewModel getListSnippet() {
        return listSnippet;
    }

    public void setListSnippet(SectionHeaderViewModel listSnippet) {
        this.listSnippet = listSnippet;
        notifyPropertyChanged(BR.listSnippet);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(BR.title);
    }

    public int getTitleLength() {
        // Returns ViewUtils.getEmptyVisibility of title, not a character count. The other Length
        // getters follow the same pattern for their own fields.
        return ViewUtils.getEmptyVisibility((CharSequence) title);
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        notifyPropertyChanged(BR.subtitle);
    }

    public int getSubtitleLength() {
        return ViewUtils.getEmptyVisibility((CharSequence) subtitle);
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
        notifyPropertyChanged(BR.buttonText);
    }

    public int getButtonTextLength() {
        return ViewUtils.getEmptyVisibility((CharSequence) buttonText);
    }

    public String getSecondaryText() {
        return secondaryText;
    }

    public void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
        notifyPropertyChanged(BR.secondaryText);
    }

    public int getSecondaryTextLength() {
        return ViewUtils.getEmptyVisibility((CharSequence) secondaryText);
    }

    public SectionHeaderViewModel getFooterItems() {
        return footerItems;
    }

    public void setFooterItems(SectionHeaderViewModel footerItems) {
        this.footerItems = footerItems;
        notifyPropertyChanged(BR.footerItems);
    }

    public String getTertiaryText() {
        return tertiaryText;
    }

    public void setTertiaryText(String tertiaryText) {
        this.tertiaryText = tertiaryText;
        notifyPropertyChanged(BR.tertiaryText);
    }

    public int getTertiaryTextLength() {
        return ViewUtils.getEmptyVisibility((CharSequence) tertiaryText);
    }

    public String getFooterText() {
        return footerText;
    }

    public void setFooterText(String footerText) {
        this.footerText = footerText;
        notifyPropertyChanged(BR.footerText);
    }

    public int getFooterTextLength() {
        return ViewUtils.getEmptyVisibility((CharSequence) footerText);
    }

    public TimerViewModel getCountdown() {
        return countdown;
    }

    public void setCountdown(TimerViewModel countdown) {
        this.countdown = countdown;
        notifyPropertyChanged(BR.countdown);
    }

    public RestaurantCompact getRestaurant() {
        // Returns null only when there is no interactor. Otherwise it returns whatever the
        // interactor holds.
        if (interactor != null) {
            return interactor.getRestaurant();
        }
        return null;
    }

    public BookingDetails getBookingDetails() {
        if (interactor != null) {
            return interactor.getBookingDetails();
        }
        return null;
    }

    public boolean isMedioSupported() {
        // True only when an interactor exists and its restaurant's isMedioSupport flag is set.
        return interactor != null && interactor.getRestaurant().isMedioSupport();
    }

    public String getInfoText() {
        // Falls back to an empty string, so callers never get null from this method.
        if (interactor != null && interactor.getOrderId2() != null) {
            return interactor.getOrderId2();
        }
        return "";
    }

    public CancelReasons getCancelReasons() {
        // Null when either the interactor or its booking details are absent.
        if (interactor != null && interactor.getBookingDetails() != null) {
            return interactor.getBookingDetails().getCancellationReasons();
        }
        return null;
    }

    public String getAddressText() {
        return addressText;
    }

    public void setAddressText(String addressText) {
        this.addressText = addressText;
        notifyPropertyChanged(BR.addressText);
    }

    public int getAddressVisibility() {
        // VISIBLE for non-empty text; GONE for null or "".
        return !TextUtils.isEmpty(addressText) ? View.VISIBLE : View.GONE;
    }

    public int getCtaVisibility() {
        // Needs both non-empty ctaText and interactor.isEditable(). This is a separate check from
        // the modifiable-or-cancellable flag computed in populateBookingData.
        return !TextUtils.isEmpty(ctaText) && interactor.isEditable() ? View.VISIBLE : View.GONE;
    }

    public View.OnClickListener getEditClickListener() {
        return editClickListener;
    }

    public void setEditClickListener(View.OnClickListener editClickListener) {
        this.editClickListener = editClickListener;
        notifyPropertyChanged(BR.editClickListener);
    }

    public String getPhoneText() {
        return phoneText;
    }

    public void setPhoneText(String phoneText) {
        this.phoneText = phoneText;
        notifyPropertyChanged(BR.phoneText);
    }

    public int getPhoneVisibility() {
        // Same empty check as the address row. phoneText holds the booking provider image URL
        // value.
        return !TextUtils.isEmpty(phoneText) ? View.VISIBLE : View.GONE;
    }

    public String getEmailText() {
        return emailText;
    }

    public void setEmailText(String emailText) {
        this.emailText = emailText;
        notifyPropertyChanged(BR.emailText);
    }

    public int getEmailVisibility() {
        // emailText holds the occasion text, and the row shows only when that text is non-empty.
        return !TextUtils.isEmpty(emailText) ? View.VISIBLE : View.GONE;
    }

    public String getNoteText() {
        return noteText;
    }

    public int getNoteVisibility() {
        // The same non-empty noteText also decides the timer's flag in populateBookingData.
        return ViewUtils.getEmptyVisibility((CharSequence) noteText);
    }

    public int getPriceVisibility() {
        // Shares its rule and its input field with getHeaderImageVisibility.
        return ViewUtils.getEmptyVisibility((CharSequence) priceText);
    }

    /**
     * The header image is the map image whose URL the price text holds; it shows when there is one.
     */
    public int getHeaderImageVisibility() {
        return ViewUtils.getEmptyVisibility((CharSequence) priceText);
    }

    /**
     * The empty state shown when loading ended without data: "try again", with the retry action.
     */
    public int getNoContentViewType() {
        return 1;
    }

    public String getCtaText() {
        return ctaText;
    }

    public void setCtaText(String ctaText) {
        this.ctaText = ctaText;
        notifyPropertyChanged(BR.ctaText);
    }
}
