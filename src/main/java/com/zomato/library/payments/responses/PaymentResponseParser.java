/*
 * Turns payment API response streams into model objects with one shared Gson that maps only
 * @Expose fields. Each method reads its response's outer container class and returns the object
 * inside it; wallets and banks arrive as lists of per-item containers, which parseWallets and
 * parseBanks flatten into plain lists. Streams are read through InputStreamReader with the
 * platform default charset.
 */
package com.zomato.library.payments.responses;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zomato.library.payments.banks.ZBank;
import com.zomato.library.payments.banks.ZBankArrayResponse;
import com.zomato.library.payments.paymentdetails.PaymentMethodsCollection;
import com.zomato.library.payments.paymentdetails.PaymentMethodsCollectionResponse;
import com.zomato.library.payments.referral.Referral;
import com.zomato.library.payments.referral.ReferralResponse;
import com.zomato.library.payments.wallets.GSONGenericAddWalletResponse;
import com.zomato.library.payments.wallets.GsonGenericLinkWalletResponse;
import com.zomato.library.payments.wallets.WalletRechargeResponse;
import com.zomato.library.payments.wallets.ZTransaction;
import com.zomato.library.payments.wallets.ZWallet;
import com.zomato.library.payments.wallets.ZWalletWrapper;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class PaymentResponseParser {

    private static Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    public static ZWalletWrapper parseWallets(InputStream inputStream) {
        // A null wrapper is returned as is, skipping the flattening below.
        ZWalletWrapper zWalletWrapper = gson.fromJson(new InputStreamReader(inputStream), ZWalletWrapper.Container.class).getWalletWrapper();
        if (zWalletWrapper != null) {
            if (zWalletWrapper.getWalletContainers() != null) {
                // Unwraps each wallet container in order into a flat wallet list.
                ArrayList<ZWallet> temp = new ArrayList<ZWallet>();
                for (ZWallet.Container walletcontainer : zWalletWrapper.getWalletContainers()) {
                    temp.add(walletcontainer.getWallet());
                }
                zWalletWrapper.setWallets(temp);
            }
            if (zWalletWrapper.getZWalletTransactionContainerList() != null) {
                // Transactions are unwrapped the same way into their own list.
                ArrayList<ZTransaction> temp = new ArrayList<ZTransaction>();
                for (ZTransaction.Container zTransactionContainer : zWalletWrapper.getZWalletTransactionContainerList()) {
                    temp.add(zTransactionContainer.getTransaction());
                }
                zWalletWrapper.setZWalletTransactionList(temp);
            }
            // Sets the zomatowallet field from getWallet only when the first wallet exists and has
            // a positive id, so an id of 0 leaves it unset.
            if (zWalletWrapper.getWallets() != null && zWalletWrapper.getWallets().size() > 0 && zWalletWrapper.getWallets().get(0) != null && zWalletWrapper.getWallets().get(0).getWallet_id() > 0) {
                zWalletWrapper.setZomatowallet(zWalletWrapper.getWallet());
            }

        }

        return zWalletWrapper;
    }

    public static GSONGenericAddWalletResponse parseAddWalletResponse(InputStream inputStream) {
        return (gson.fromJson(new InputStreamReader(inputStream), GSONGenericAddWalletResponse.GsonGenericAddWalletResponseContainer.class)).getAddWalletResponse();
    }

    public static GsonGenericLinkWalletResponse parseLinkWalletResponse(InputStream inputStream) {
        return (gson.fromJson(new InputStreamReader(inputStream), GsonGenericLinkWalletResponse.GsonGenericLinkWalletResponseContainer.class)).getLinkWalletResponse();
    }

    public static ArrayList<ZBank> parseBanks(InputStream inputStream) {
        ZBankArrayResponse bankArray = (gson.fromJson(new InputStreamReader(inputStream), ZBankArrayResponse.ZBankArrayResponseContainer.class)).getzBankArray();
        ArrayList<ZBank> banks = new ArrayList<>();
        // Unwraps each bank container in order; the flat list is stored on the response and also
        // returned.
        for (ZBank.Container container : bankArray.getzBankContainers()) {
            banks.add(container.getBank());
        }
        bankArray.setzBanks(banks);
        return banks;
    }

    public static PaymentMethodsCollection parsePaymentMethods(InputStream inputStream) {
        // Unwraps two levels, the container and then the response, to reach the collection.
        return (gson.fromJson(new InputStreamReader(inputStream), PaymentMethodsCollectionResponse.PaymentMethodCollectionResponseContainer.class)).getResponse().getPaymentMethodsCollection();
    }

    public static Referral parseReferral(InputStream inputStream) {
        // Referral responses have no outer container class, so the top-level object is read
        // directly.
        return (gson.fromJson(new InputStreamReader(inputStream), ReferralResponse.class)).getReferral();
    }

    public static WalletRechargeResponse parseRechargeResponse(InputStream inputStream) {
        return (gson.fromJson(new InputStreamReader(inputStream), WalletRechargeResponse.WalletRechargeResponseContainer.class)).getRechargeResponse();
    }
}
