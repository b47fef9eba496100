/*
 * Base presenter that holds a tag, an optional argument Bundle, an optional view contract and an
 * optional string map, each set by whichever constructor is used. The contract can also be
 * attached or swapped later through setContract. A one-way finished flag records when the
 * presenter is done. Subclasses handle string-named actions and events, each with a map of string
 * data.
 */
package com.zomato.ui.android.mvvm.base;

import android.os.Bundle;

import java.util.Map;

public abstract class BasePresenter<T extends BasePresenter.ViewContract> {
    /**
     * Starts false. Only finish() changes it, and nothing in this class sets it back, so once
     * finished it stays finished.
     */
    private boolean finished = false;
    protected Bundle arguments;
    protected T contract;
    protected String tag;
    /**
     * Package-private, and in this class it is set only by the tag-and-map constructor; otherwise
     * it stays null.
     */
    Map<String, String> params;

    public BasePresenter() {
    }

    public BasePresenter(Bundle arguments) {
        this.arguments = arguments;
    }

    public BasePresenter(String tag) {
        this.tag = tag;
    }

    public BasePresenter(String tag, T contract) {
        this.tag = tag;
        this.contract = contract;
    }

    public BasePresenter(String tag, Bundle arguments) {
        this.tag = tag;
        this.arguments = arguments;

    }

    public BasePresenter(String tag, T contract, Bundle arguments) {
        this.tag = tag;
        this.contract = contract;
        this.arguments = arguments;
    }

    public BasePresenter(String tag, Map<String, String> params) {
        this.tag = tag;
        this.params = params;
    }

    /**
     * Lets a presenter built without a contract, or with a different one, be bound to its view
     * afterwards.
     */
    public void setContract(T contract) {
        this.contract = contract;
    }

    public boolean isFinished() {
        return finished;
    }

    public void finish() {
        finished = true;
    }

    protected abstract void onAction(String action, Map<String, String> actionData);

    protected abstract void onEvent(String event, Map<String, String> eventData);

    public interface ViewContract {

        void onStart2();

        void onPreUnlock();

        void onResume2();

        void onStop();

    }
}
