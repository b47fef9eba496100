package payments.zomato.ui.android.helpers;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page once the list is scrolled near its end; reset() lets the same page be
 * asked for again (after a failed or skipped load).
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Number of items past the last visible one at which the next page is asked for: with 20
     * items, reaching position 16 triggers it, since 16 + 5 > 20.
     */
    private static final int VISIBLE_THRESHOLD = 5;

    private final LinearLayoutManager layoutManager;
    private int currentPage = 0;
    private int previousTotalItemCount = 0;
    /**
     * Starts true so the first rise in item count is taken as the first page having arrived.
     */
    private boolean loading = true;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int totalItemCount = layoutManager.getItemCount();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        // A load counts as finished only once the item count grows; a page that adds nothing
        // leaves loading set until reset().
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }
        if (!loading && lastVisibleItemPosition + VISIBLE_THRESHOLD > totalItemCount) {
            currentPage++;
            loading = true;
            onLoadMore(currentPage, totalItemCount, view);
        }
    }

    public void reset() {
        loading = false;
        // Steps back so the page asked for last is asked for again, never going below 0.
        if (currentPage > 0) {
            currentPage--;
        }
    }

    public abstract void onLoadMore(int nextPage, int totalItemsCount, RecyclerView view);
}
