/*
 * Turns gold unlock state strings into enum constants and defines the integer action and source
 * codes used alongside them. getState resolves a string to a constant and falls back to INVALID.
 * Each of the two nested IntDef annotations lets lint check that an Int marked with it takes only
 * its listed codes.
 */
package com.library.zomato.ordering.menucart.gold.data

import androidx.annotation.IntDef

enum class GoldState(val state: String) {
    UNLOCK_UNAVAILABLE("UNLOCK_UNAVAILABLE"),
    UNLOCK_HIDDEN("UNLOCK_HIDDEN"),
    UNLOCK_VISIBLE("UNLOCK_VISIBLE"),
    UNLOCK_IN_PROGRESS("UNLOCK_IN_PROGRESS"),
    UNLOCK_COMPLETED("UNLOCK_COMPLETED"),
    /**
     * This constant shares the string "UNLOCK_COMPLETED" with UNLOCK_COMPLETED, which is declared
     * first, so getState always returns UNLOCK_COMPLETED for that string and this constant is
     * reached only by naming it directly.
     */
    UNLOCK_COMPLETED_BUT_HIDDEN("UNLOCK_COMPLETED"),
    UNLOCK_REMOVED_DUE_TO_SALT("UNLOCK_REMOVED_DUE_TO_SALT"),
    ADD_MEMBERSHIP("ADD_MEMBERSHIP"),
    INVALID("");

    companion object{

        /**
         * Compares name with each constant's state string in declaration order, ignoring case, and
         * returns the first match; a null name equals none of them and yields INVALID.
         */
        fun getState(name : String?) : GoldState {
            for(goldState in values()) {
                if(goldState.state.equals(name, true)) {
                    return goldState
                }
            }
            return INVALID
        }

        /**
         * Action codes 0 to 2 are grouped by the Action annotation below.
         */
        const val ACTION_CLICK = 0
        const val ACTION_CANCEL_UNLOCK = 1
        const val ACTION_COMPLETE_UNLOCK = 2

        @IntDef(value = [
           ACTION_CLICK,
           ACTION_CANCEL_UNLOCK,
           ACTION_COMPLETE_UNLOCK])
        /**
         * SOURCE retention keeps these annotations out of the compiled classes, so they only guide
         * lint and never affect runtime values.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class Action

        /**
         * Source codes 0 to 9 are grouped by the Source annotation and must stay distinct for lint
         * to tell them apart.
         */
        const val SOURCE_MENU_FAB = 0
        const val SOURCE_MENU_CARD = 1
        const val SOURCE_CART_CARD = 2
        const val SOURCE_CART_MODIFY = 3
        const val SOURCE_UNLOCK_DIALOG = 4
        const val SOURCE_MEMBERSHIP_ADDED = 5
        const val SOURCE_MEMBERSHIP_REMOVED = 6
        const val SOURCE_CART_POPUP = 7
        const val SOURCE_MENU_SNACK_BAR = 8
        const val SOURCE_CART_SNACK_BAR = 9

        @IntDef(value = [SOURCE_MENU_FAB,
            SOURCE_MENU_CARD,
            SOURCE_CART_CARD,
            SOURCE_CART_MODIFY,
            SOURCE_UNLOCK_DIALOG,
            SOURCE_MEMBERSHIP_ADDED,
            SOURCE_MEMBERSHIP_REMOVED,
            SOURCE_CART_POPUP,
            SOURCE_MENU_SNACK_BAR,
            SOURCE_CART_SNACK_BAR])
        @Retention(AnnotationRetention.SOURCE)
        annotation class Source
    }

}
