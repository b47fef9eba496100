package com.zomato.ui.android.aerobar;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.mqtt.SubscriptionRequest;

import java.util.ArrayList;

/** The answer of aerobar.json: the items to show and the channel that pushes their updates. */
public class AerobarApiResponse {

    /**
     * Gson fills this from the aerobars key and leaves it null, not empty, when the key is absent.
     */
    @SerializedName("aerobars")
    @Expose
    private ArrayList<AeroBarApiData> aeroBarList;

    /**
     * Read from subscriber_channel; null when the response lacks it.
     */
    @SerializedName("subscriber_channel")
    @Expose
    private SubscriptionRequest subscriberChannel;

    public ArrayList<AeroBarApiData> getAeroBarList() {
        return aeroBarList;
    }

    public SubscriptionRequest getSubscriberChannel() {
        return subscriberChannel;
    }
}
