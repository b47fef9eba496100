/*
 * Process-wide holder for a payment flow: getInstance lazily creates one shared instance, attach
 * stores the host context, and the getters read amount, balance, currency, loyalty points and
 * contact data from that host. Until attach is called every host getter returns 0 or an empty
 * string, and notifyAttached does nothing.
 */
package com.zomato.library.payments.common;

import android.content.Context;

public class PaymentSession {

    private PaymentSession() { }

    static PaymentSession instance;
    Context context;
    int state;

    public static PaymentSession getInstance() {
        if (instance == null) {
            instance = new PaymentSession();
        }
        return instance;
    }

    /**
     * The context must implement PaymentSessionHost, because the cast throws ClassCastException
     * otherwise; the same object serves as both context and host.
     */
    public void attach(Context context) {
        this.context = context;
        host = (PaymentSessionHost) context;
    }

    public Context getContext() {
        return context;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Starts empty; PaymentsFragmentContainerActivity passes it to the card manager.
     */
    private String source = "";

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    private PaymentSessionHost host;

    public void notifyAttached(Context context) {
        if(host!=null){
            host.onAttached(context);
        }
    }

    public double getPayableAmount() {
        return host != null ? host.getPayableAmount() : 0.0;
    }

    public double getWalletBalance() {
        return host != null ? host.getWalletBalance() : 0.0;
    }

    public String getCurrencyCode() {
        return host != null ? host.getCurrencyCode() : "";
    }

    public int getLoyaltyPoints() {
        return host != null ? host.getLoyaltyPoints() : 0;
    }

    public String getPhoneNumber() {
        return host != null ? host.getPhoneNumber() : "";
    }

    public String getEmail() {
        return host != null ? host.getEmail() : "";
    }

    public interface PaymentSessionHost {
        void onAttached(Context context);
        double getPayableAmount();
        double getWalletBalance();
        String getCurrencyCode();
        int getLoyaltyPoints();
        String getEmail();
        String getPhoneNumber();
    }
}
