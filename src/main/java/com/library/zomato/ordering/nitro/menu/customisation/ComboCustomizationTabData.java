package com.library.zomato.ordering.nitro.menu.customisation;

import com.library.zomato.ordering.nitro.menu.customisation.data.GroupNavigationDetails;
import com.zomato.ui.android.sexyadapter.AdapterItem;

/**
 * One tab of the combo customisation screen: the group's title, the chosen (or hint) option under
 * it, the check icon once the group holds a selection, and the navigation colours.
 */
public class ComboCustomizationTabData extends AdapterItem {
    private String title;
    private String subtitle;
    private boolean showIconfont;
    /**
     * Independent of showIconfont, so the code allows a selected tab with or without the check
     * icon.
     */
    private boolean selected;
    /**
     * Whether a tap on this tab is handled; separate from selected.
     */
    private boolean clickable;
    private GroupNavigationDetails groupNavigationDetails;

    /**
     * All fields are set once here and have no setters, so a changed tab needs a new instance.
     */
    public ComboCustomizationTabData(String title, String subtitle, boolean showIconfont, boolean selected,
                                     boolean clickable, GroupNavigationDetails groupNavigationDetails) {
        this.title = title;
        this.subtitle = subtitle;
        this.showIconfont = showIconfont;
        this.selected = selected;
        this.clickable = clickable;
        this.groupNavigationDetails = groupNavigationDetails;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean isShowIconfont() {
        return showIconfont;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isClickable() {
        return clickable;
    }

    public GroupNavigationDetails getGroupNavigationDetails() {
        return groupNavigationDetails;
    }
}
