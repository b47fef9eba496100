/*
 * Models a signed-in user on top of the shared compact user model, adding saved addresses,
 * phone-verification state, a delivery alias and a country code that Gson reads from JSON. The
 * JSON keeps each address wrapped in its own object under "address", so the raw list holds
 * UserAddress.Container entries. getAddresses unwraps them and setAddresses wraps them again, and
 * clone goes through both to give a copy its own container list. The nested Container wraps one
 * user under "user" in the same way.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.zomato.ordering.utils.OrderUtils;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.zdatakit.userModals.UserCompact;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public class User extends UserCompact implements Serializable, Cloneable {


    /**
     * Raw wrapped form of the list; the constructor starts it empty, and any JSON that omits the
     * key leaves it that way because Gson keeps defaults set by the no-arg constructor.
     */
    @Expose
    @SerializedName(value = "addresses")
    private ArrayList<UserAddress.Container> addresses;

    @Expose
    @SerializedName(value = "is_phone_verified")
    boolean isPhoneVerified;

    @Expose
    @SerializedName(value="delivery_alias")
    String deliveryAlias;

    private String bio;

    public User() {
        addresses = new ArrayList<>();
        deliveryAlias = "";
    }

    @Override
    public Object clone() {
        try {
            User c = (User) super.clone();
            c.setAddresses(OrderUtils.cloneList(c.getAddresses()));
            return c;
        } catch (CloneNotSupportedException e) {
            ZCrashLogger.logException(e);
            return new Object();
        }
    }

    /**
     * Builds a new list on each call from the wrapped entries, keeping their order, so adding to
     * or removing from the result does not touch the stored list. The UserAddress objects
     * themselves are the same references. The stored list must be non-null.
     */
    public ArrayList<UserAddress> getAddresses() {
        ArrayList<UserAddress> addressList = new ArrayList<>();
        Iterator<UserAddress.Container> iterator = addresses.iterator();
        while (iterator.hasNext()){
            new UserAddress();
            addressList.add(iterator.next().getUserAddress());
        }
        return addressList;
    }

    /**
     * Replaces the stored list with fresh containers, one per address in the same order, for
     * example three addresses give three containers. The argument must be non-null.
     */
    public void setAddresses(ArrayList<UserAddress> addresses) {
        this.addresses = new ArrayList<>();
        for (UserAddress address : addresses) {
            UserAddress.Container c = new UserAddress.Container();
            c.setUserAddress(address);
            this.addresses.add(c);
        }
    }

    public boolean isPhoneVerified() {
        return isPhoneVerified;
    }

    public void setPhoneVerified(boolean phoneVerified) {
        isPhoneVerified = phoneVerified;
    }

    /**
     * Has a getter but no setter, so within this class it gets its value only from deserialized
     * JSON.
     */
    @Expose
    @SerializedName(value = "phone_country_code")
    String phoneCountryCode;

    public String getDeliveryAlias() {
        return deliveryAlias;
    }

    public void setDeliveryAlias(String deliveryAlias) {
        this.deliveryAlias = deliveryAlias;
    }

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public String getPhoneCountryCode() {
        return phoneCountryCode;
    }

    public static class Container implements Serializable, Cloneable {

        @Expose
        @SerializedName(value = "user")
        private User userInfo;

        /**
         * Starts with an empty User rather than null, so a wrapper whose JSON lacks "user" still
         * returns an object.
         */
        public Container() {
            userInfo = new User();
        }

        @Override
        public Object clone() {
            try {
                return super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return new Object();
        }

        public User getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(User userInfo) {
            this.userInfo = userInfo;
        }
    }

}
