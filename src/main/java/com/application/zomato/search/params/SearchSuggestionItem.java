package com.application.zomato.search.params;

/**
 * Marker interface for search suggestion items
 */

public interface SearchSuggestionItem extends SearchItemModel {

}
