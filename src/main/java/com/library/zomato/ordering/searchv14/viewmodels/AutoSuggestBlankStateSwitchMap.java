/*
 * Maps each AUTO_SUGGESTION_BLANK_STATE_TYPE constant, by its ordinal, to a fixed case number from
 * 1 to 4, so a switch can branch on the int instead of the enum.
 */
package com.library.zomato.ordering.searchv14.viewmodels;

public final class AutoSuggestBlankStateSwitchMap {
    /**
     * Sized by the enum's constant count; any constant not set in the static block keeps the
     * default 0.
     */
    public static final int[] caseByAUTO_SUGGESTION_BLANK_STATE_TYPE = new int[AutoSuggestViewModel.AUTO_SUGGESTION_BLANK_STATE_TYPE.values().length];

    static {
        caseByAUTO_SUGGESTION_BLANK_STATE_TYPE[AutoSuggestViewModel.AUTO_SUGGESTION_BLANK_STATE_TYPE.NO_ACTION.ordinal()] = 1;
        caseByAUTO_SUGGESTION_BLANK_STATE_TYPE[AutoSuggestViewModel.AUTO_SUGGESTION_BLANK_STATE_TYPE.PREFETCHED_SNIPPETS.ordinal()] = 2;
        caseByAUTO_SUGGESTION_BLANK_STATE_TYPE[AutoSuggestViewModel.AUTO_SUGGESTION_BLANK_STATE_TYPE.DEFAULT.ordinal()] = 3;
        caseByAUTO_SUGGESTION_BLANK_STATE_TYPE[AutoSuggestViewModel.AUTO_SUGGESTION_BLANK_STATE_TYPE.PREFETCHED_API.ordinal()] = 4;
    }
}
