/*
 * Row item of type 5 that shows simple text, with fixed text type and color values.
 */
package com.application.zomato.user.bookmarks;

class NoResultPlaceholderItem extends BookmarksViewModel.UserBeenThereNoResultItemData {

    NoResultPlaceholderItem(final BookmarksViewModel bookmarksViewModel) {
        // Supplies the enclosing instance that the inner superclass requires.
        bookmarksViewModel.super();
    }

    @Override
    public int getType() {
        return 5;
    }

    @Override
    public boolean isShowSimpleText() {
        return true;
    }

    @Override
    public int getTextType() {
        return 23;
    }

    @Override
    public int getTextColor() {
        return 1;
    }
}
