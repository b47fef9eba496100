/*
 * Two lookup tables, each indexed by a CheckAvailabilityCallType ordinal, turn each call type into
 * a small case number from 1 to 6. Both tables hold the same values and are filled once, in the
 * static initializer, the first time the class is used. Because the slots are found through
 * ordinal() at that time, reordering the enum constants still gives the right entry for each one.
 */
package com.zomato.android.book.viewmodels;

import com.zomato.android.book.checkavailability.fragments.CheckAvailabilityFragment;

// Lookup tables mapping CheckAvailabilityCallType ordinals to switch case indices.
public final class CallTypeSwitchMap {
    /**
     * Sized from values().length, so every constant has a slot. Any constant not set below keeps
     * the int default 0, which matches none of the cases 1 to 6.
     */
    public static final int[] caseByCheckAvailabilityCallType = new int[CheckAvailabilityFragment.CheckAvailabilityCallType.values().length];
    public static final int[] secondCaseByCheckAvailabilityCallType;

    static {
        caseByCheckAvailabilityCallType[CheckAvailabilityFragment.CheckAvailabilityCallType.SESSION.ordinal()] = 1;
        caseByCheckAvailabilityCallType[CheckAvailabilityFragment.CheckAvailabilityCallType.DATE.ordinal()] = 2;
        caseByCheckAvailabilityCallType[CheckAvailabilityFragment.CheckAvailabilityCallType.DATESLOTS.ordinal()] = 3;
        caseByCheckAvailabilityCallType[CheckAvailabilityFragment.CheckAvailabilityCallType.PARTY.ordinal()] = 4;
        caseByCheckAvailabilityCallType[CheckAvailabilityFragment.CheckAvailabilityCallType.TIME.ordinal()] = 5;
        caseByCheckAvailabilityCallType[CheckAvailabilityFragment.CheckAvailabilityCallType.TIMESLOTS.ordinal()] = 6;
        // This final field is assigned here, inside the static block, rather than at its
        // declaration; this is its only assignment.
        secondCaseByCheckAvailabilityCallType = new int[CheckAvailabilityFragment.CheckAvailabilityCallType.values().length];
        // Same numbering as the first table, for example DATE maps to 2 and TIMESLOTS to 6.
        secondCaseByCheckAvailabilityCallType[CheckAvailabilityFragment.CheckAvailabilityCallType.SESSION.ordinal()] = 1;
        secondCaseByCheckAvailabilityCallType[CheckAvailabilityFragment.CheckAvailabilityCallType.DATE.ordinal()] = 2;
        secondCaseByCheckAvailabilityCallType[CheckAvailabilityFragment.CheckAvailabilityCallType.DATESLOTS.ordinal()] = 3;
        secondCaseByCheckAvailabilityCallType[CheckAvailabilityFragment.CheckAvailabilityCallType.PARTY.ordinal()] = 4;
        secondCaseByCheckAvailabilityCallType[CheckAvailabilityFragment.CheckAvailabilityCallType.TIME.ordinal()] = 5;
        secondCaseByCheckAvailabilityCallType[CheckAvailabilityFragment.CheckAvailabilityCallType.TIMESLOTS.ordinal()] = 6;
    }
}
