package com.zomato.android.book.viewmodels;

/**
 * A reason in the cancel-booking choice group: its text, whether it is checked, the reason's id
 * (in the icon slot) and whether it is a normal reason (in the enabled flag).
 */
public class CancelReasonViewModel extends CheckLabelItem {
}
