package com.application.zomato.ui.listeners;

import android.view.View;

import androidx.databinding.a.f;

public final class BindingClickListener implements  f.a {

    public interface Callback {
        void onBindingClick(int position, View view);
    }

    final Callback callback;
    final int position;

    public BindingClickListener(Callback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void a(View view) {
        callback.onBindingClick(position,view);
    }
}
