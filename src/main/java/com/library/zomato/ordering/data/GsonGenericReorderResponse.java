/*
 * Carries the result of a reorder request: a tab object, a numeric code and a can-proceed flag,
 * along with the base response fields. The nested container is the type to parse, and it takes
 * this body from its "response" key.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GsonGenericReorderResponse extends GsonGenericResponseObject implements Serializable{
	@Expose
	@SerializedName(value = "tab")
	ZTab	tab	= new ZTab();

    @Expose
    @SerializedName(value = "code")
    int	code	= 0;

    @Expose
    @SerializedName(value = "can_proceed")
    private  boolean canProceedOnCode2 = false;

    public ZTab getTab() {
        return tab;
    }

    public void setTab(ZTab tab) {
        this.tab = tab;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean getCanProceedOnCode2() {
        return canProceedOnCode2;
    }

    public void setCanProceedOnCode2(boolean canProceedOnCode2) {
        this.canProceedOnCode2 = canProceedOnCode2;
    }

    public static class GsonGenericReorderResponseContainer implements Serializable {

        @Expose
        @SerializedName(value = "response")
        GsonGenericReorderResponse reorderResponseObj = new GsonGenericReorderResponse();

        public GsonGenericReorderResponse getReorderResponseObj() {
            return reorderResponseObj;
        }

        public void setReorderResponseObj(GsonGenericReorderResponse reorderResponseObj) {
            this.reorderResponseObj = reorderResponseObj;
        }
    }
}
