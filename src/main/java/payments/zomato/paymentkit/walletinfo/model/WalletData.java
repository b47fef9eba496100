/*
 * Holds a wallet info title, subtitle, id and a list of message items, all filled through setters.
 */
package payments.zomato.paymentkit.walletinfo.model;

import java.util.ArrayList;

public class WalletData {
    ArrayList<String> items;
    String subtitle;
    String title;
    String id;

    public void addItem(String message) {
        // The list is created on the first addItem, so items stays null until a message is added.
        if (items == null) {
            items = new ArrayList<>();
        }
        items.add(message);
    }

    public void setSubtitle(String message) {
        subtitle = message;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setId(String id) {
        this.id = id;
    }
}
