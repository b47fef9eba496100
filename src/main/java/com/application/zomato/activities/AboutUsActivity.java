/*
 * Shows an about screen with a header, a version label and two rows that each open a web page
 * inside the app. onCreate binds the layout and gives it a header view model and a version view
 * model. It then sets an empty toolbar title, attaches click handling, hides the footer and locks
 * the drawer. Taps reach onClick, which picks a page by view id and passes its title and a
 * locale-tagged URL to WebViewActivity.
 */
package com.application.zomato.activities;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;

import com.application.zomato.R;
import com.application.zomato.databinding.AboutUsBinding;
import com.library.zomato.ordering.webview.WebViewActivity;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.baseClasses.ZToolBarActivityWithAeroBar;
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;

import java.util.Locale;

public class AboutUsActivity extends ZToolBarActivityWithAeroBar implements View.OnClickListener {
    private AboutUsBinding binding;

    /**
     * The binding reads getVersion for the version label. It returns a constant string, so the
     * label changes only when this code changes.
     */
    public static class AppVersionViewModel extends BaseViewModel {
        public String getVersion() {
            return "v14.5.7 Live";
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = (AboutUsBinding) DataBindingUtil.setContentView(this, R.layout.activity_about_us);
        this.binding.setPageHeaderListener(new PageHeaderViewModel(ResourceUtils.getString(R.string.about_us), null, null));
        this.binding.setAboutUsListener(new AppVersionViewModel());
        DrawerLayout drawer = this.binding.drawerLayout;
        showFinish();
        setupClickListeners();
        this.binding.footerLayout.setVisibility(View.GONE);
        // The drawer cannot be swiped open on this screen.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    private void showFinish() {
        // Sets an empty toolbar title, with true and 0 as the other two arguments.
        setToolbarTitleWithIndent("", true, 0);
    }

    private void setupClickListeners() {
        this.binding.secondItem.setOnClickListener(this);
        // Both cells use this activity as their listener, and onClick tells them apart by id.
        this.binding.firstItem.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Tapping the open-source cell opens the licenses page, and tapping the terms cell opens
        // the terms page. Any other id does nothing.
        if (viewId != R.id.about_us_open_source_libraries_cell) {
            if (viewId == R.id.about_us_terms_conditions_cell) {
                openTermsPage();
            }
        } else {
            openLicensesPage();
        }
    }

    private void openTermsPage() {
        // The lang parameter is the default locale's language code, for example "en" on an
        // English-language device.
        String url = "https://www.service.example/conditions?isApp=1&lang=" + Locale.getDefault().getLanguage() + "&user_lang_change=1";
        Resources resources = getResources();
        openWebPage(resources.getString(R.string.about_us_terms_of_use), url);
    }

    private void openLicensesPage() {
        // Builds a URL with the same query parameters as the terms page but a different path.
        StringBuilder sb = new StringBuilder();
        sb.append("https://www.service.example/open_source?isApp=1&lang=");
        sb.append(Locale.getDefault().getLanguage());
        sb.append("&user_lang_change=1");
        String url = sb.toString();
        Resources resources = getResources();
        openWebPage(resources.getString(R.string.open_source_libraries), url);
    }

    private void openWebPage(String heading, String url) {
        // The heading becomes the title of the web view screen.
        startActivity(WebViewActivity.createIntent(this, url, heading));
    }
}
