package com.zomato.ui.android.dialogs;

//two builders exist
//1. base to allow one click dialogs
//2. extended with two button click support
public interface ExtendedDialogBuilder extends DialogBuilder {
    public DialogBuilder setNegativeText(String negative);
    public DialogBuilder setNegativeTextRes(int negative);
    public DialogBuilder setNegativeButton(String text, int color) ;
}
