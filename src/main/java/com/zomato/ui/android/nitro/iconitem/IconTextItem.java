/*
 * Holds the text fields and checked state for one icon row. Items are built through ItemBuilder
 * and read by the view holder during bind. The private constructor copies the builder's fields
 * through the public setters, so the item can still be changed after build. getType returns a
 * fixed type code for the adapter.
 */
package com.zomato.ui.android.nitro.iconitem;

import com.zomato.ui.android.sexyadapter.AdapterItem;

public class IconTextItem extends AdapterItem {
    private String title;
    private String subtitle;
    private String description;
    private String footer;
    private String actionLabel;
    private boolean checked;

    /**
     * Fields left unset on the builder arrive as null, or false for checked, and the view holder
     * hides the matching views.
     */
    private IconTextItem(ItemBuilder builder) {
        setTitle(builder.title);
        setSubtitle(builder.subtitle);
        setDescription(builder.description);
        setChecked(builder.checked);
        setFooter(builder.footer);
        setActionLabel(builder.actionLabel);
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFooter() {
        return footer;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public String getActionLabel() {
        return actionLabel;
    }

    public void setActionLabel(String actionLabel) {
        this.actionLabel = actionLabel;
    }

    @Override
    public int getType() {
        // Constant type code shared by every IconTextItem.
        return 13;
    }

    /**
     * Each with-method returns the same builder so calls can be chained before build. One builder
     * can build several items, and each item gets its own copy of the builder's current field
     * values.
     */
    public static class ItemBuilder {
        private String title;
        private String subtitle;
        private String description;
        private String footer;
        private String actionLabel;
        private boolean checked;

        public ItemBuilder() {

        }

        public ItemBuilder withTitle(String title) {
            this.title = title;
            return this;
        }

        public ItemBuilder withSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public ItemBuilder withChecked(boolean checked) {
            this.checked = checked;
            return this;
        }

        public IconTextItem build() {
            return new IconTextItem(this);
        }

    }
}
