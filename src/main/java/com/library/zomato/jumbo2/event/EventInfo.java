/*
 * Holds one user-lifecycle event as nine public, immutable strings built through the nested
 * Builder. Every builder field starts as an empty string, and the setters replace single fields.
 * The builder has no setters for value and extra, so through it they are always empty. send()
 * builds the event and hands it to JumboTracker.logUserLifecycle.
 */
package com.library.zomato.jumbo2.event;

import com.library.zomato.jumbo2.JumboTracker;

public class EventInfo {

    public final String eventName,category,action,label,value,extra,source,tag,screen;


    /**
     * Copies the builder's current values, so changing the builder afterwards does not alter an
     * EventInfo that was already built.
     */
    private EventInfo(Builder builder) {
        eventName = builder.eventName;
        category = builder.category;
        action = builder.action;
        label = builder.label;
        value = builder.value;
        extra = builder.extra;
        source = builder.source;
        tag = builder.tag;
        screen = builder.screen;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        private String eventName;
        private String category;
        private String source;
        private String action;
        private String label;
        private String value;
        private String extra;
        private String tag;
        private String screen;


        /**
         * Empty-string defaults keep unset fields from being null. A setter given null still
         * stores that null.
         */
        private Builder() {
            eventName = "";
            category = "";
            source = "";
            action = "";
            label = "";
            value = "";
            extra = "";
            tag = "";
            screen = "";
        }

        public Builder setEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public Builder setCategory(String category) {
            this.category = category;
            return this;
        }

        public Builder setSource(String source) {
            this.source = source;
            return this;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder setAction(String action) {
            this.action = action;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setScreen(String screen) {
            this.screen = screen;
            return this;
        }

        public EventInfo build() {
            return new EventInfo(this);
        }

        /**
         * Each call builds a fresh EventInfo and logs it, so calling send twice logs the event
         * twice.
         */
        public void send() {
            JumboTracker.logUserLifecycle(build());
        }

    }

}
