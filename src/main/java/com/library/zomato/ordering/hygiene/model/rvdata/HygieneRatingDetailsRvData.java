package com.library.zomato.ordering.hygiene.model.rvdata;

import com.library.zomato.ordering.hygiene.data.Category;

/**
 * One audited category as a row of the hygiene list.
 */
public class HygieneRatingDetailsRvData implements HygieneRvData {
    private Category category;

    /**
     * Null until setCategory is called; the row has no constructor that takes a category.
     */
    public Category getCategory() {
        return this.category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    @Override
    public int getType() {
        // Value 5, which maps the adapter to the rating details layout.
        return HygieneRvData.RATING_DETAILS;
    }
}
