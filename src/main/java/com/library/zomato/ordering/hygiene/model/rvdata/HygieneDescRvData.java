/*
 * Holds the data for a hygiene description row: the description itself, the list of rating indexes
 * and whether that list is shown. The see-more and see-less labels are read straight from the
 * stored description.
 */
package com.library.zomato.ordering.hygiene.model.rvdata;

import com.library.zomato.ordering.hygiene.data.HygieneDescription;
import com.library.zomato.ordering.hygiene.data.RatingIndex;

import java.util.List;

public class HygieneDescRvData implements HygieneRvData {
    private HygieneDescription hygieneDescription;
    private List<RatingIndex> ratingIndexList;
    /**
     * Defaults to false, so the rating index list starts hidden until
     * setRatingIndexListVisible(true) is called.
     */
    private boolean ratingIndexListVisible;

    public HygieneDescription getHygieneDescription() {
        return this.hygieneDescription;
    }

    public void setHygieneDescription(HygieneDescription hygieneDescription) {
        this.hygieneDescription = hygieneDescription;
    }

    public List<RatingIndex> getRatingIndexList() {
        return this.ratingIndexList;
    }

    public void setRatingIndexList(List<RatingIndex> list) {
        this.ratingIndexList = list;
    }

    /**
     * Requires setHygieneDescription to have been called with a non-null value first; otherwise
     * this method and getSeeLessText throw NullPointerException.
     */
    public String getSeeRatingIndexText() {
        return this.hygieneDescription.getSeeRatingIndexText();
    }

    public String getSeeLessText() {
        return this.hygieneDescription.getSeeLessText();
    }

    public boolean isRatingIndexListVisible() {
        return this.ratingIndexListVisible;
    }

    public void setRatingIndexListVisible(boolean ratingIndexListVisible) {
        this.ratingIndexListVisible = ratingIndexListVisible;
    }

    @Override
    public int getType() {
        // Reports 4, which routes this item to the description holder in HygieneRatingAdapter.
        return HygieneRvData.HYGIENE_DESC;
    }
}
