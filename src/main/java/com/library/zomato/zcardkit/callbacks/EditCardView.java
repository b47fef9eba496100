/*
 * Callbacks an edit-card presenter uses for progress, messages, header text and closing.
 */
package com.library.zomato.zcardkit.callbacks;

public interface EditCardView {

    void setProgressVisible(boolean show);

    void showMessage(String message);

    void closeScreen();

    void setHeader(String title, String subHeader);
}
