/*
 * Loads a restaurant's hygiene rating over Retrofit and turns it into an ordered list of recycler
 * view items. loadHygieneData starts the request, and the callback stores the parsed
 * HygieneRatingData in a field and signals the view contract. buildItems and getRestaurant read
 * that field, so they need a completed successful load first. The contract receives onResume2 when
 * a request starts, onStart2 on usable data and onStop on failure, and each signal is skipped once
 * finish has cleared it.
 */
package com.library.zomato.ordering.hygiene.model;

import com.library.zomato.ordering.R;
import com.library.zomato.ordering.hygiene.data.Category;
import com.library.zomato.ordering.hygiene.data.Details;
import com.library.zomato.ordering.hygiene.data.Experience;
import com.library.zomato.ordering.hygiene.data.HygieneDescription;
import com.library.zomato.ordering.hygiene.data.HygieneRating;
import com.library.zomato.ordering.hygiene.data.HygieneRatingData;
import com.library.zomato.ordering.hygiene.data.HygieneRatingResponse;
import com.library.zomato.ordering.hygiene.data.Section;
import com.library.zomato.ordering.hygiene.model.rvdata.HygieneDescRvData;
import com.library.zomato.ordering.hygiene.model.rvdata.HygieneRatingDetailsRvData;
import com.library.zomato.ordering.hygiene.model.rvdata.HygieneRatingRvData;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.network.retrofit.ApiCallback;
import com.zomato.commons.network.retrofit.RetrofitServiceFactory;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.ui.android.mvvm.adapter.RvItem;
import com.zomato.ui.android.mvvm.base.BasePresenter;
import com.zomato.ui.android.mvvm.base.BasePresenter.ViewContract;
import com.zomato.ui.android.nitro.item_nitrotextview.NitroTextViewRvData;
import com.zomato.ui.android.nitro.itemzlistitem.ZListItemRvData;
import com.zomato.ui.android.nitro.pageheader.PageHeaderItem;
import com.zomato.ui.android.nitro.tablecell.ZListItemData;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class HygieneRatingViewModel extends BasePresenter<ViewContract> {

    //region fields
    private int restaurantId;
    /**
     * When true, buildItems puts a page header with the name and locality before every other item.
     * The value is read once from InitModel.
     */
    private boolean showPageHeader;
    /**
     * Null until a response arrives. Each successful response overwrites it, including with null
     * when the response has no hygiene data.
     */
    private HygieneRatingData hygieneData;
    //endregion

    //region constructor
    public HygieneRatingViewModel(InitModel initModel, ViewContract viewContract) {
        // May be null here or later, so each use in this class checks it first.
        contract = viewContract;
        restaurantId = initModel.getResId();
        showPageHeader = initModel.isShowPageHeader();
    }
    //endregion

    //region override methods
    @Override
    protected void onEvent(String event, Map<String, String> map) {

    }
    /**
     * Signals onResume2, then enqueues an asynchronous fetchRating call for restaurantId with the
     * map as its parameters. This method returns before any data is stored.
     */
    @Override
    protected void onAction(String action, Map<String, String> map) {
        if ((contract != null)) {
            contract.onResume2();
        }

        Call<HygieneRatingResponse> call = RetrofitServiceFactory.create(HygieneApi.class)
                .fetchRating(restaurantId, map);

        call.enqueue(new ApiCallback<HygieneRatingResponse>() {
            @Override
            public void onResponseImpl(Call<HygieneRatingResponse> call,
                                       Response<HygieneRatingResponse> response) {
                // An HTTP error status or an empty body is passed to onFailure, the same route a
                // network error takes.
                if (!response.isSuccessful() || response.body() == null) {
                    onFailure(call, new Throwable("Invalid API response"));
                    return;
                }

                HygieneRatingResponse ratingResponse = response.body();
                // Assigned before the null check, so a body without hygiene data both clears the
                // field and reports failure.
                hygieneData = ratingResponse.getHygieneData();

                if (hygieneData == null) {
                    onFailure(call, new Throwable("Invalid API response"));
                    return;
                }

                // Reached only with non-null hygieneData, so buildItems called after onStart2
                // finds the field set.
                if (contract != null) {
                    contract.onStart2();
                }
            }

            @Override
            public void onFailureImpl(Call<HygieneRatingResponse> call, Throwable t) {
                // Skipped after finish has cleared the contract, so a late response does not reach
                // the view.
                if (contract != null) {
                    contract.onStop();
                }
            }
        });
    }

    /**
     * Passes a null action and the language parameters from NetworkUtils as the request map.
     */
    public void loadHygieneData() {
        onAction(null, NetworkUtils.buildLanguageParamMap());
    }

    //endregion

    //region core logic
    public List<? extends RvItem> buildItems() {
        // Every add method dereferences hygieneData, so calling this before a successful load
        // throws NullPointerException. Sections keep a fixed order and each is skipped when its
        // data is missing. The placeholder is always added last, so even sparse data yields at
        // least one item.
        ArrayList<RvItem> items = new ArrayList<>();

        if (showPageHeader) {
            addPageHeader(items);
        }
        addHygieneRating(items);
        addValidityInfo(items);
        addHygieneDescription(items);
        addDetails(items);
        addExperience(items);
        addPlaceholder(items);

        return items;
    }

    /**
     * Has the same precondition as buildItems. It still returns null when the response had no
     * restaurant.
     */
    public RestaurantCompact getRestaurant() {
        return hygieneData.getRestaurantCompact();
    }

    /**
     * Because of the empty-string fallbacks, a missing restaurant still produces a header, only
     * with blank text.
     */
    private void addPageHeader(ArrayList<RvItem> items) {
        PageHeaderItem pageHeaderItem = new PageHeaderItem();
        pageHeaderItem.setPageTitle(hygieneData.getName());
        pageHeaderItem.setPageSubtitle(hygieneData.getLocationVerbose());
        pageHeaderItem.setType(1);
        items.add(pageHeaderItem);
    }

    /**
     * Adds a single row with the rating title, the rating text and the rating image as its
     * drawable. Nothing is added when the response has no hygiene_rating.
     */
    private void addHygieneRating(ArrayList<RvItem> items) {
        HygieneRating hygieneRating = hygieneData.getHygieneRating();
        if (hygieneRating == null) {
            return;
        }

        ZListItemRvData itemData = new ZListItemRvData();
        itemData.setType(2);
        itemData.setTitleText(hygieneRating.getTitle());
        itemData.setDescriptionText(hygieneRating.getRatingText());
        itemData.setImageUrl(hygieneRating.getRatingImage());
        itemData.setTitleTextViewType(9);
        itemData.setTitleColorType(1);
        itemData.setDescriptionTextViewType(14);
        itemData.setDescriptionColor(0);
        itemData.setDrawableSize(ResourceUtils.getDimensionPixelSize(R.dimen.nitro_vertical_padding_32));
        items.add(itemData);
    }

    /**
     * Groups three rows into one item in a fixed order: valid till, last audit, audited by. Each
     * row takes its title from the label field and its description from the paired value field,
     * with separators off.
     */
    private void addValidityInfo(ArrayList<RvItem> items) {
        HygieneRating hygieneRating = hygieneData.getHygieneRating();
        if (hygieneRating == null) {
            return;
        }

        HygieneRatingRvData rvData = new HygieneRatingRvData();

        ZListItemData info1 = new ZListItemData();
        info1.setTitleTextViewType(24);
        info1.setTitleColorType(1);
        info1.setTitleText(hygieneRating.getValidTillText());
        info1.setDescriptionTextViewType(7);
        info1.setDescriptionColor(0);
        info1.setDescriptionText(hygieneRating.getValidTill());
        info1.setShowBottomSeparator(false);
        info1.setShowTopSeparator(false);
        rvData.setListItemData1(info1);

        ZListItemData info2 = new ZListItemData();
        info2.setTitleTextViewType(24);
        info2.setTitleColorType(1);
        info2.setTitleText(hygieneRating.getLastAuditText());
        info2.setDescriptionTextViewType(7);
        info2.setDescriptionColor(0);
        info2.setDescriptionText(hygieneRating.getLastAudit());
        info2.setShowBottomSeparator(false);
        info2.setShowTopSeparator(false);
        rvData.setListItemData2(info2);

        ZListItemData info3 = new ZListItemData();
        info3.setTitleTextViewType(24);
        info3.setTitleColorType(1);
        info3.setTitleText(hygieneRating.getAuditedByText());
        info3.setDescriptionTextViewType(7);
        info3.setDescriptionColor(0);
        info3.setDescriptionText(hygieneRating.getAuditedBy());
        info3.setShowBottomSeparator(false);
        info3.setShowTopSeparator(false);
        rvData.setListItemData3(info3);

        items.add(rvData);
    }

    private void addHygieneDescription(ArrayList<RvItem> items) {
        HygieneDescription hygieneDescription = hygieneData.getHygieneDescription();
        if (hygieneDescription == null) {
            return;
        }

        HygieneDescRvData rvData = new HygieneDescRvData();
        rvData.setHygieneDescription(hygieneDescription);
        // The rating index list is attached only when it is non-empty. Otherwise the item keeps
        // whatever default HygieneDescRvData starts with.
        if (!ListUtils.isEmpty(hygieneData.getRatingIndex())) {
            rvData.setRatingIndexList(hygieneData.getRatingIndex());
        }
        items.add(rvData);
    }

    private void addDetails(ArrayList<RvItem> items) {
        Details details = hygieneData.getDetails();
        if (details == null) {
            return;
        }

        List<Category> categories = details.getCategories();
        // The header is added only after this check, so with no categories nothing appears at all.
        // For example, categories A, null and B give the header plus two rows, because the null
        // entry is skipped below.
        if (ListUtils.isEmpty(categories)) {
            return;
        }

        // Add header
        NitroTextViewRvData headerData = new NitroTextViewRvData();
        headerData.setNitroTextViewType(2);
        headerData.setText(details.getTitle());
        headerData.setType(7);
        headerData.setTopPadding(ResourceUtils.getDimensionPixelSize(R.dimen.nitro_side_padding));
        headerData.setSidePadding(ResourceUtils.getDimensionPixelSize(R.dimen.nitro_side_padding));
        items.add(headerData);

        // Add categories
        for (int i = 0; i < categories.size(); i++) {
            Category category = categories.get(i);
            if (category != null) {
                HygieneRatingDetailsRvData categoryData = new HygieneRatingDetailsRvData();
                categoryData.setCategory(category);
                items.add(categoryData);
            }
        }
    }

    private void addExperience(ArrayList<RvItem> items) {
        Experience experience = hygieneData.getExperience();
        if (experience == null) {
            return;
        }

        // Add header
        NitroTextViewRvData headerData = new NitroTextViewRvData();
        headerData.setNitroTextViewType(2);
        headerData.setText(experience.getTitle());
        headerData.setType(7);
        headerData.setTopPadding(ResourceUtils.getDimensionPixelSize(R.dimen.nitro_side_padding));
        headerData.setSidePadding(ResourceUtils.getDimensionPixelSize(R.dimen.nitro_side_padding));
        items.add(headerData);

        List<List<Section>> sections = experience.getDesc() == null ? null :
                experience.getDesc().getSections();
        // Checked after the header is added, so an experience with a title but no sections shows
        // its header alone.
        if (ListUtils.isEmpty(sections)) {
            return;
        }

        // Add paragraphs
        for (int i = 0; i < sections.size(); i++) {
            List<Section> section = sections.get(i);
            // An empty inner list produces no paragraph, so there can be fewer paragraphs than
            // sections.
            if (ListUtils.isEmpty(section)) {
                continue;
            }

            NitroTextViewRvData paragraphData = new NitroTextViewRvData();
            paragraphData.setType(8);
            paragraphData.setNitroTextViewType(17);
            paragraphData.setTextViewColor(1);
            paragraphData.setLineSpacing(ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_vertical_padding_2));
            StringBuilder textBuilder = new StringBuilder();
            HashMap<String, String> deeplinks = new HashMap<>();
            // Joins the section texts into one paragraph and maps the text of each deeplink
            // section to its link. For example, sections "Read " (no link type) and "policy"
            // (deeplink) give the text "Read policy" and a map from "policy" to its link. A
            // repeated text keeps only the last link.
            for (Section sectionData : section) {
                textBuilder.append(sectionData.getText());
                if ("deeplink".equals(sectionData.getLinkType())) {
                    deeplinks.put(sectionData.getText(), sectionData.getLink());
                }
            }

            paragraphData.setText(textBuilder.toString());
            paragraphData.setTextToDeeplinkMap(deeplinks);
            paragraphData.setTopPadding(ResourceUtils.getDimensionPixelSize(R.dimen.nitro_side_padding));
            paragraphData.setSidePadding(ResourceUtils.getDimensionPixelSize(R.dimen.nitro_side_padding));
            items.add(paragraphData);
        }
    }

    private void addPlaceholder(ArrayList<RvItem> items) {
        // Added even when every other section was skipped. Its view type comes from
        // getPlaceholderType.
        items.add(new RvItem() {
            @Override
            public int getType() {
                return getPlaceholderType();
            }
        });
    }
    //endregion

    //region override methods
    @Override
    public void finish() {
        // Cleared before the parent's finish runs, so callbacks still pending find a null contract
        // and leave it alone.
        contract = null;
        super.finish();
    }
    //endregion

    private static int getPlaceholderType() {
        return 9;
    }
}
