package payments.zomato.ui.android.common.callbacks;

/** A view holder that wants to know when its view enters or leaves the window. */
public interface ViewHolderCallback {
    /**
     * A view can be attached and detached many times during one holder's life.
     */
    void onViewAttached();

    void onViewDetached();
}
