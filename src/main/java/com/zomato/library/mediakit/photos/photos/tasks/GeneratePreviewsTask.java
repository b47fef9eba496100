/*
 * Builds the list of filter preview items in the background and hands it to a listener.
 * onPreExecute signals the start, doInBackground refills the shared FilterPreviewStore singleton
 * with one item per filter name, and onPostExecute delivers the store's list. Because the store is
 * shared, running this task again replaces the items a previous run added.
 */
package com.zomato.library.mediakit.photos.photos.tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.zomato.library.mediakit.photos.filters.factory.FilterFactory;
import com.zomato.library.mediakit.photos.filters.model.FilterPreviewItem;
import com.zomato.library.mediakit.photos.filters.store.FilterPreviewStore;
import com.zomato.library.mediakit.photos.photos.callbacks.ListLoadListener;
import com.zomato.photofilters.imageprocessors.Filter;

import java.util.List;

public class GeneratePreviewsTask extends AsyncTask<Void, Integer, List<FilterPreviewItem>> {

    private Bitmap sourceBitmap;
    private ListLoadListener listener;
    private Context context;

    public GeneratePreviewsTask(Context context, Bitmap sourceBitmap, ListLoadListener listener) {
        this.context = context;
        this.sourceBitmap = sourceBitmap;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (listener != null) listener.onStart();
    }

    protected List<FilterPreviewItem> generatePreviews(Void... params) {

        // Cleared first so repeated runs do not pile up items from earlier runs.
        FilterPreviewStore.getInstance().clearItems();

        List<FilterPreviewItem> previewItems = null;

        // Eighteen names: "Original" at index 0, then "1" to "17"; each one is looked up with
        // FilterFactory.
        String names[] = new String[18];
        names[0] = "Original";
        for (int i = 1; i < names.length; i++) {
            names[i] = String.valueOf(i);
        }

        for (String fName : names) {
            // Create a copy of the original source
            // bitmap for each preview task
            FilterPreviewItem item = new FilterPreviewItem();
            item.filterName = fName;
            // Each item gets its own mutable copy of the source, so the previews do not share one
            // bitmap.
            item.image = sourceBitmap.copy(sourceBitmap.getConfig(), true);
            Filter filter = FilterFactory.getFilter(fName, context);
            // When the factory returns null for a name, the item's filter field is left untouched.
            if (filter != null) {
                item.filter = filter;
            }
            FilterPreviewStore.getInstance().addItem(item);
        }

        previewItems = FilterPreviewStore.getInstance().getItems();
        return previewItems;
    }

    @Override
    protected List<FilterPreviewItem> doInBackground(Void... params) {
        return generatePreviews(params);
    }

    protected void deliverPreviews(List<FilterPreviewItem> previewItems) {
        super.onPostExecute(previewItems);
        if (listener != null) listener.onListLoaded(previewItems);
    }

    @Override
    protected void onPostExecute(List<FilterPreviewItem> result) {
        deliverPreviews(result);
    }
}
