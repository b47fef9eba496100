/*
 * Wraps the owner section's view: it holds the owner field and that section's header, and the
 * activity shows or hides the whole section through getRootView.
 */
package com.application.zomato.activities.addplace;

import android.text.TextWatcher;
import android.view.View;

import com.application.zomato.R;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.android.nitro.section.view.SectionHeaderViews;

class OwnerFormHolder {
    View rootView;
    SectionHeaderViews ownerSectionHeader;
    ZEditTextFinal fieldEditText;

    OwnerFormHolder(View view) {
        rootView = view;
        fieldEditText = (ZEditTextFinal) view.findViewById(R.id.field_edit_text);
        ownerSectionHeader = new SectionHeaderViews(view.findViewById(R.id.owner_section_header));
    }

    /**
     * Besides attaching the watcher, this sets the section title with an empty subtitle, so the
     * title appears only after this call.
     */
    void attachWatcher (TextWatcher watcher) {
        fieldEditText.setTextWatcher(watcher);
        ownerSectionHeader.setTexts(
            ResourceUtils.getString(R.string.app_owner_details),
            ""
        );
    }

    View getRootView() {
        return rootView;
    }
}
