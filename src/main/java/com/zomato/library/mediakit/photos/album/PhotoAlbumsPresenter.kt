/*
 * Drives the album screen and acts as the repository's view contract. The repository calls
 * onResume2 when a network request starts, which sets overlay type 2. It calls onStart2 when
 * albums are available, which sets overlay type 0 and rebuilds the list, and onStop when the fetch
 * fails, which sets overlay type 1 and installs a refresh action. Taps on album cells are matched
 * back to albums by category id and passed to the selection listener. The list is a two-column
 * grid in which album cells take one column.
 */
package com.zomato.library.mediakit.photos.album

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.mediakit.R
import com.zomato.ui.android.mvvm.adapter.ItemAdapter
import com.zomato.ui.android.mvvm.adapter.RvItem
import com.zomato.ui.android.mvvm.base.BasePresenter
import com.zomato.ui.android.nitro.item_nitrotextview.NitroTextViewRvData
import com.zomato.ui.android.nitro.pageheader.PageHeaderItem
import com.zomato.ui.android.recyclerView.GridSpacingDecoration
import com.zomato.ui.android.simpleRvActivity.RecyclerViewOverlayViewModel
import com.zomato.zdatakit.callbacks.ClickListener
import com.zomato.zdatakit.restaurantModals.PhotoAlbum
import com.zomato.zdatakit.restaurantModals.RestaurantCompact
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails

class PhotoAlbumsPresenter(
    private val mRepository: PhotoAlbumsRepository,
    private val mListener: AlbumSelectionListener?
) :
    RecyclerViewOverlayViewModel<ItemAdapter<RvItem>>(), PhotoAlbumAdapter.Interaction, BasePresenter.ViewContract {
    /**
     * Reached from a cache hit or a successful fetch, so the repository already holds a non-null
     * album list here.
     */
    override fun onStart2() {
        overlay.setOverlayType(0)
        onRestaurantClicked(overlay)
        (adapter as PhotoAlbumAdapter).replaceItems2(buildItems())
    }

    override fun onResume2() {
        overlay.setOverlayType(2)
        onRestaurantClicked(overlay)
    }

    override fun onPreUnlock() {

    }

    /**
     * Refresh goes back through loadAlbums, which consults the cache before fetching again.
     */
    override fun onStop() {
        overlay.setOverlayType(1)
        overlay.setNcvRefreshClickListener(ClickListener { mRepository.loadAlbums() })
        onRestaurantClicked(overlay)
    }

    /**
     * The contract must be set before loading, because a cache hit calls onStart2 synchronously
     * inside loadAlbums and would otherwise reach no one.
     */
    init {
        mRepository.setContract(this)
        mRepository.loadAlbums()
    }

    interface AlbumSelectionListener {
        fun onAlbumSelected(restaurant: RestaurantCompact, clickedAlbum: PhotoAlbum)
    }


    override fun onItemClicked(item: PhotoAlbumItem) {
        // Nothing happens when either the albums or the restaurant is missing.
        val albums: List<PhotoAlbum?>? = mRepository.getAlbums() ?: return
        if (mRepository.getRestaurant() == null)
            return

        // Every album whose category id equals the item's fires the listener, so duplicate ids
        // fire it more than once, while a null id on the item matches nothing.
        for (album in albums!!) {
            if (album == null)
                continue

            val categoryId = item.getCategoryId()
            if (categoryId != null && categoryId == album.getCategoryId()) {
                mListener?.onAlbumSelected(mRepository.getRestaurant()!!, album)
            }
        }
    }

    override fun createAdapter2(): ItemAdapter<RvItem> {
        return createAlbumAdapter()
    }

    protected fun createAlbumAdapter(): PhotoAlbumAdapter {
        return PhotoAlbumAdapter(this)
    }

    override fun attachTo(recyclerView: RecyclerView?) {
        super.attachTo(recyclerView)
        recyclerView?.addItemDecoration(GridSpacingDecoration())
    }

    override fun createLayoutManager(context: Context?): RecyclerView.LayoutManager? {
        val manager = GridLayoutManager(context, 2)
        manager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Without an adapter, every position spans the full row.
                val adapter = adapter ?: return 2
                val itemType = (adapter as PhotoAlbumAdapter).getItemViewType(position)
                // Album cells take one column, everything else spans the full row
                return if (itemType == 3) 1 else 2
            }
        })
        return manager
    }

    /**
     * The header (type 1) always comes first, even when there are no albums. A null or empty album
     * list yields only the header, and otherwise a count row (type 2) and one cell per album (type
     * 3) follow. For example, three albums give five items: header, text and three cells.
     */
    private fun buildItems(): ArrayList<RvItem?>? {
        val items = ArrayList<RvItem?>(1)
        val albums: List<PhotoAlbum?>? = mRepository.getAlbums()
        val restaurant = mRepository.getRestaurant()
        val name = if (restaurant?.getName() != null) restaurant.getName() else ""
        val address =
            if (restaurant?.getLocalityVerbose() != null) restaurant.getLocalityVerbose() else ""

        val header = PageHeaderItem(name, address)
        header.setType(1)
        items.add(header)
        if (ListUtils.isEmpty(albums)) {
            return items
        }
        // Exactly one album uses the singular string, and any other size uses the formatted count.
        val albumsCount = if ((albums?.size ?: 0) == 1) ResourceUtils.getString3(
            R.string.single_album
        ) else ResourceUtils.getFormattedString(
            R.string.num_of_albums,
            albums?.size ?: 0
        )
        val text = NitroTextViewRvData()
        text.setText(albumsCount)
        text.setNitroTextViewType(2)
        text.setTextViewColor(0)
        text.setType(2)
        items.add(text)
        for (album in albums!!) {
            // The cover is the URL of the first photo-list entry when the album has photos, and
            // otherwise it is empty.
            val imageUrl: String = if (!ListUtils.isEmpty(album?.getPhotos())) {
                val details: ZPhotoDetails? = album?.getPhotoList()?.get(0)
                if (details != null) details.getUrl() else ""
            } else ""
            // The singular string is chosen only when the total is 1, with a null total treated as
            // 0 for that choice; a null album also becomes a cell with null id and name.
            val photos =
                if ((album?.getTotalPhotoCount() ?: 0) == 1) ResourceUtils.getFormattedString(
                    R.string.single_photo_all_caps,
                    album?.getTotalPhotoCount()
                ) else ResourceUtils.getFormattedString(
                    R.string.num_of_photos_all_caps,
                    album?.getTotalPhotoCount()
                )
            val photoAlbumItem = PhotoAlbumItem(album?.getCategoryId(), album?.getName(), photos, imageUrl, 3)
            items.add(photoAlbumItem)
        }
        return items
    }
}
