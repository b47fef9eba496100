/*
 * Names one booking slot session by a display name and a string id, both parsed by Gson. The
 * nested Container wraps a session under a "slot_session" key, in the same wrapper style used for
 * party slots and time slots.
 */
package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SlotSession implements Serializable {

    @SerializedName("slot_session_name")
    @Expose
    private String slotSessionName;

    /**
     * Held as the parsed String; nothing here converts it to a number.
     */
    @SerializedName("slot_session_id")
    @Expose
    private String slotSessionId;


    public String getSlotSessionId() {
        return slotSessionId;
    }

    public void setSlotSessionId(String slotSessionId) {
        this.slotSessionId = slotSessionId;
    }

    public String getSlotSessionName() {
        return slotSessionName;
    }

    public void setSlotSessionName(String slotSessionName) {
        this.slotSessionName = slotSessionName;
    }

    public static class Container implements Serializable {

        @SerializedName("slot_session")
        @Expose
        SlotSession slotSession;

        /**
         * @return The slotSession
         */
        public SlotSession getSlotSession() {
            return slotSession;
        }

        /**
         * @param slotSession The slot_session
         */
        public void setSlotSession(SlotSession slotSession) {
            this.slotSession = slotSession;
        }
    }
}
