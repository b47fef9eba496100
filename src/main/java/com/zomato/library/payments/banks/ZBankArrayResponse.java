/*
 * Models a response that holds a list of banks under the JSON key banks, with each bank wrapped in
 * a ZBank.Container. It also keeps a plain list of ZBank objects that is set through its setter.
 * The inner container reads the whole response from a response key.
 */
package com.zomato.library.payments.banks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ZBankArrayResponse implements Serializable {

    @SerializedName(value="banks")
    @Expose
    ArrayList<ZBank.Container> zBankContainers;

    /**
     * Carries no JSON annotation, unlike the container list above.
     */
    ArrayList<ZBank> zBanks;

    public ArrayList<ZBank> getzBanks() {
        return zBanks;
    }

    public void setzBanks(ArrayList<ZBank> zBanks) {
        this.zBanks = zBanks;
    }

    public ArrayList<ZBank.Container> getzBankContainers() {
        return zBankContainers;
    }

    public void setzBankContainers(ArrayList<ZBank.Container> zBankContainers) {
        this.zBankContainers = zBankContainers;
    }

    public static class ZBankArrayResponseContainer implements Serializable {

        @SerializedName(value="response")
        @Expose
        ZBankArrayResponse zBankArray = new ZBankArrayResponse();

        public ZBankArrayResponse getzBankArray() {
            return zBankArray;
        }

        public void setzBankArray(ZBankArrayResponse zBankArray) {
            this.zBankArray = zBankArray;
        }
    }
}
