/*
 * Models the JSON answer to an add-address request as Gson reads it: an error message, the new
 * address id, the saved address and an optional rejection dialog, on top of the fields of
 * GsonGenericResponseObject. The nested container matches the outer JSON object whose "response"
 * key holds this body. The whole payload is parsed into the container, and the body is then taken
 * from getResponseContainer().
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.lib.data.action.ActionItemData;

import java.io.Serializable;

public class GsonGenericAddAddressResponse extends GsonGenericResponseObject implements Serializable{


    @Expose
    @SerializedName(value = "error_message")
    String	errorMessage;

    @Expose
    @SerializedName(value = "address_id")
    int	addressId		= 0;

    @Expose
    @SerializedName(value = "address_data")
    UserAddress	userAddress	= new UserAddress();

    @SerializedName(value = "wrong_address_rejection_confirmation_dialog")
    @Expose
    private ActionItemData addressSaveErrorAction;

    public int getAddressId() {
        return addressId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public UserAddress getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(UserAddress userAddress) {
        this.userAddress = userAddress;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public ActionItemData getAddressSaveErrorAction() {
        return addressSaveErrorAction;
    }

    public static class GsonGenericAddAddressResponseContainer implements Serializable{

        @Expose
        @SerializedName(value = "response")
        GsonGenericAddAddressResponse	responseContainer	= new GsonGenericAddAddressResponse();

        public GsonGenericAddAddressResponse getResponseContainer() {
            return responseContainer;
        }

        public void setResponseContainer(
                GsonGenericAddAddressResponse responseContainer) {
            this.responseContainer = responseContainer;
        }

    }
}
