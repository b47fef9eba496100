/*
 * Drives the seated-flow screen as a three-step bindable state over SeatedFlowModel. The
 * constructor creates the model with a listener and calls init, so data arrives either at once
 * from the arguments or after a fetch; showDetails then builds the header, subtitle, footer and
 * reason list and selects step 0. The footer's first action opens the reason list or submits a
 * not-seated answer; its second submits a seated one. Picking a reason records it, builds its
 * popup and moves to step 2, whose button submits a not-seated answer; results reach the activity
 * through ViewModelListener.
 */
package com.zomato.android.book.nitro.seatedflow;

import android.os.Bundle;
import android.view.View;

import com.zomato.android.book.BR;
import com.zomato.android.book.R;
import com.zomato.android.book.models.Reason;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel;
import com.zomato.ui.android.nitro.itemlist.ItemListViewModel;
import com.zomato.ui.android.nitro.itemzlistitem.ZListItemCellViewModel;
import com.zomato.ui.android.nitro.pageheader.PageHeaderItem;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;
import com.zomato.ui.android.nitro.tablecell.ZListItemData;
import com.zomato.ui.android.nitro.textviewmodel.TextItemViewModel;
import com.zomato.ui.android.nitro.viewmodel.YesNoViewModel;

import java.util.ArrayList;
import java.util.List;

public class SeatedFlowViewModel extends BaseViewModel {
    /**
     * Set true when the fetch fails and false while loading or after a load, so the layout can
     * show the failed state.
     */
    private boolean closed;
    private YesNoViewModel footer;
    private PageHeaderViewModel pageHeader;
    private ViewModelListener listener;
    private SeatedFlowModel model;
    private ItemListViewModel reasonList;
    private TextItemViewModel reasonPopup;
    /**
     * Retries the fetch; bound to the retry control shown after a failed load.
     */
    private View.OnClickListener secondaryListener;
    private boolean loading;
    private View.OnClickListener primaryListener;
    // 0: seated prompt, 1: reason list, 2: response to the selected reason
    private int selectedIndex;
    private String subtitle;
    private int step = 0;
    private String title;

    interface ViewModelListener {
        void onOpenSummary(String orderId, String bookingSource);

        void onResult(boolean showMessage, String message);
    }

    public String getTitle() {
        return this.title;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        notifyPropertyChanged(BR.subtitle);
    }

    public PageHeaderViewModel getPageHeader() {
        return this.pageHeader;
    }

    public void setPageHeader(PageHeaderViewModel pageHeaderViewModel) {
        this.pageHeader = pageHeaderViewModel;
        notifyPropertyChanged(BR.pageHeader);
    }

    public View.OnClickListener getPrimaryListener() {
        return this.primaryListener;
    }

    public void setPrimaryListener(View.OnClickListener onClickListener) {
        this.primaryListener = onClickListener;
        notifyPropertyChanged(BR.primaryListener);
    }

    public YesNoViewModel getFooter() {
        return this.footer;
    }

    public void setFooter(YesNoViewModel yesNoViewModel) {
        this.footer = yesNoViewModel;
        notifyPropertyChanged(BR.footer);
    }

    public TextItemViewModel getReasonPopup() {
        return this.reasonPopup;
    }

    public void setReasonPopup(TextItemViewModel textItemViewModel) {
        this.reasonPopup = textItemViewModel;
        notifyPropertyChanged(BR.reasonPopup);
    }

    public ItemListViewModel getReasonList() {
        return this.reasonList;
    }

    public void setReasonList(ItemListViewModel itemListViewModel) {
        this.reasonList = itemListViewModel;
        notifyPropertyChanged(BR.reasonList);
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    /**
     * The visibility getters are all derived from this value, so moving between steps goes through
     * this setter alone.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyPropertyChanged(BR.selectedIndex);
    }

    public int getFooterVisibility() {
        // The footer shows on the first two steps only.
        return (this.selectedIndex == 0 || this.selectedIndex == 1) ? View.VISIBLE : View.GONE;
    }

    /**
     * Example: selectedIndex 1 makes step two and the footer VISIBLE and steps one and three GONE.
     */
    public int getStepOneVisibility() {
        return this.selectedIndex == 0 ? View.VISIBLE : View.GONE;
    }

    public int getStepThreeVisibility() {
        return this.selectedIndex == 2 ? View.VISIBLE : View.GONE;
    }

    public int getStepTwoVisibility() {
        return this.selectedIndex == 1 ? View.VISIBLE : View.GONE;
    }

    public boolean isLoading() {
        return this.loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyPropertyChanged(BR.loading);
    }

    public boolean isClosed() {
        return this.closed;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
        notifyPropertyChanged(BR.closed);
    }

    public int getStep() {
        return this.step;
    }

    public View.OnClickListener getSecondaryListener() {
        return this.secondaryListener;
    }

    public void setSecondaryListener(View.OnClickListener onClickListener) {
        this.secondaryListener = onClickListener;
        notifyPropertyChanged(BR.secondaryListener);
    }

    public void setListener(ViewModelListener viewModelListener) {
        this.listener = viewModelListener;
    }

    /**
     * The model listener maps model events onto bindable flags and steps: data from the arguments
     * goes straight to showDetails, while missing data starts a fetch.
     */
    SeatedFlowViewModel(Bundle bundle, ViewModelListener viewModelListener) {
        SeatedFlowModel seatedFlowModel = new SeatedFlowModel(bundle, new SeatedFlowModel.ModelListener() {
            @Override
            public void onDataReady() {
                if (SeatedFlowViewModel.this.model.hasSeatedData()) {
                    SeatedFlowViewModel.this.showDetails();
                } else {
                    SeatedFlowViewModel.this.model.fetchUnratedBookings();
                }
            }

            @Override
            public void onSubmitResult(boolean showMessage, String message) {
                if (SeatedFlowViewModel.this.listener != null) {
                    SeatedFlowViewModel.this.listener.onResult(showMessage, message);
                }
            }

            // The failed state is cleared before loading starts, so a retry hides it.
            @Override
            public void onLoading() {
                SeatedFlowViewModel.this.setClosed(false);
                SeatedFlowViewModel.this.setLoading(true);
            }

            @Override
            public void onDataLoaded() {
                SeatedFlowViewModel.this.setClosed(false);
                SeatedFlowViewModel.this.setLoading(false);
                SeatedFlowViewModel.this.showDetails();
            }

            @Override
            public void onLoadFailed() {
                SeatedFlowViewModel.this.setLoading(false);
                SeatedFlowViewModel.this.setClosed(true);
            }
        });
        // The model must be assigned and the listeners set before init, because init fires
        // onDataReady synchronously and that callback dereferences this.model.
        this.model = seatedFlowModel;
        setListener(viewModelListener);
        setSecondaryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SeatedFlowViewModel.this.model.fetchUnratedBookings();
            }
        });
        this.model.init();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Runs after init or after each successful fetch and always resets to step 0. The primary
     * listener opens the summary with the order id text and the restaurant type as booking source.
     */
    private void showDetails() {
        setupHeader();
        setSubtitle(ResourceUtils.getString(R.string.book_view_booking_details).toUpperCase());
        setPrimaryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SeatedFlowViewModel.this.listener != null) {
                    SeatedFlowViewModel.this.listener.onOpenSummary(SeatedFlowViewModel.this.model.getOrderIdText(),
                            SeatedFlowViewModel.this.model.getRestaurantType());
                }
            }
        });
        setupFooter();
        buildReasonList();
        setSelectedIndex(0);
    }

    private void setupHeader() {
        PageHeaderItem pageHeaderItem = new PageHeaderItem();
        pageHeaderItem.setPageTitle(this.model.getRestaurantName());
        PageHeaderViewModel pageHeaderViewModel = new PageHeaderViewModel();
        pageHeaderViewModel.updateFrom(pageHeaderItem);
        setPageHeader(pageHeaderViewModel);
    }

    private void setupFooter() {
        String feedbackDescription = this.model.getFeedbackDescription();
        // The first click listener goes through onPrimaryFooterClick; the second submits a seated
        // answer. Their labels come from the first and second feedback buttons.
        YesNoViewModel yesNoViewModel = new YesNoViewModel(feedbackDescription, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SeatedFlowViewModel.this.onPrimaryFooterClick();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SeatedFlowViewModel.this.model.submitFeedback(false);
            }
        });
        yesNoViewModel.setNoText(this.model.getFirstButtonText());
        yesNoViewModel.setYesText(this.model.getSecondButtonText());
        setFooter(yesNoViewModel);
    }

    /**
     * With a reason popup configured, the user must pick a reason at step 1 before submitting;
     * without one, the not-seated answer is sent at once.
     */
    private void onPrimaryFooterClick() {
        if (this.model.shouldShowReasonPopup()) {
            setSelectedIndex(1);
        } else {
            this.model.submitFeedback(true);
        }
    }

    /**
     * Null reasons are skipped, but each cell keeps its index i from the model's list, so the
     * positions passed back match the model's reason lookups. With a null or empty list,
     * reasonList keeps its earlier value.
     */
    private void buildReasonList() {
        String reasonHeading = this.model.getReasonHeading();
        List reasons = this.model.getReasons();
        if (!ListUtils.isEmpty(reasons)) {
            ArrayList reasonItems = new ArrayList(reasons.size());
            int size = reasons.size();
            for (int i = 0; i < size; i++) {
                Reason reason = (Reason) reasons.get(i);
                if (reason != null) {
                    ZListItemCellViewModel zListItemCellViewModel = new ZListItemCellViewModel(new ZListItemCellViewModel.ItemClickCallback() {
                        @Override
                        public void onItemClick(int position) {
                            SeatedFlowViewModel.this.onReasonSelected(position);
                        }
                    });
                    ZListItemData zListItemData = new ZListItemData();
                    zListItemData.setTitleText(reason.getDescription());
                    zListItemData.setShowBottomSeparator(true);
                    zListItemData.setShowRightArrow(true);
                    int padding = ResourceUtils
                            .getDimensionPixelOffset(R.dimen.nitro_between_padding);
                    zListItemData.setBottomPadding(padding);
                    zListItemData.setTopPadding(padding);
                    // Only index 0 gets a top separator; if that entry is null, no cell gets one.
                    if (i == 0) {
                        zListItemData.setShowTopSeparator(true);
                    }
                    zListItemCellViewModel.setData(zListItemData);
                    zListItemCellViewModel.setPosition(i);
                    reasonItems.add(zListItemCellViewModel);
                }
            }
            setReasonList(new ItemListViewModel(reasonHeading, reasonItems));
        }
    }

    /**
     * The popup is built before switching to step 2, so step 2 already has its content when it
     * becomes visible.
     */
    private void onReasonSelected(int position) {
        this.model.selectReason(position);
        showReasonPopup(position);
        setSelectedIndex(2);
    }

    /**
     * Maps the reason's response onto the popup: copy to title, sub-description to subtitle,
     * button description to description and button text to the footer label. Missing fields show
     * as "".
     */
    private void showReasonPopup(int position) {
        String reasonCopy = this.model.getReasonCopy(position);
        String reasonSubDescription = this.model.getReasonSubDescription(position);
        String reasonButtonDescription = this.model.getReasonButtonDescription(position);
        String reasonButtonText = this.model.getReasonButtonText(position);
        TextItemViewModel textItemViewModel = new TextItemViewModel();
        textItemViewModel.setTitle(reasonCopy);
        textItemViewModel.setSubtitle(reasonSubDescription);
        textItemViewModel.setDescription(reasonButtonDescription);
        textItemViewModel.setFooterWithClick(reasonButtonText, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SeatedFlowViewModel.this.model.submitFeedback(true);
            }
        });
        textItemViewModel.setVisible(true);
        setReasonPopup(textItemViewModel);
    }
}
