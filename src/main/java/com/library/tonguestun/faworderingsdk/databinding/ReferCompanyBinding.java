/*
 * Abstract binding for the refer-company form. It stores public references to the form's views
 * (buttons, icons, texts, list, progress bar, toolbar and containers) and a protected
 * ReferCompanyFormViewModel that subclasses bind. Unlike the other abstract bindings here, it
 * declares no inflate helpers, only the constructor and the abstract setter.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.library.tonguestun.faworderingsdk.refercompany.form.ReferCompanyFormViewModel;
import com.zomato.ui.lib.atom.ZButton;
import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.atom.ZProgressBar;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class ReferCompanyBinding extends ViewDataBinding {

    public final ZButton actionButton;
    public final LinearLayout bottomBar;
    public final ZIconFontTextView closeIcon;
    public final ZTextView titleText;
    public final ConstraintLayout content;
    public final ZProgressBar progressBar;
    public final RecyclerView itemsList;
    public final LinearLayout footer;
    public final ZIconFontTextView infoIcon;
    public final ZTextView subtitle;
    public final View divider;
    public final Toolbar toolbar;

    /**
     * Protected so subclasses can read it while binding; the setter is abstract, so storing the
     * model is the subclass's job.
     */
    protected ReferCompanyFormViewModel referCompany;

    /**
     * Each view is stored exactly as passed with no null check, and _localFieldCount goes straight
     * to ViewDataBinding as the subclass's observer slot count.
     */
    protected ReferCompanyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ZButton actionButton
        , LinearLayout bottomBar
        , ZIconFontTextView closeIcon
        , ZTextView titleText
        , ConstraintLayout content
        , ZProgressBar progressBar
        , RecyclerView itemsList
        , LinearLayout footer
        , ZIconFontTextView infoIcon
        , ZTextView subtitle
        , View divider
        , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.bottomBar = bottomBar;
        this.closeIcon = closeIcon;
        this.titleText = titleText;
        this.content = content;
        this.progressBar = progressBar;
        this.itemsList = itemsList;
        this.footer = footer;
        this.infoIcon = infoIcon;
        this.subtitle = subtitle;
        this.divider = divider;
        this.toolbar = toolbar;
    }
    /**
     * Abstract: each subclass decides how setting the model marks its bindings dirty and updates
     * its views.
     */
    public abstract void setReferCompany(ReferCompanyFormViewModel referCompany);
}
