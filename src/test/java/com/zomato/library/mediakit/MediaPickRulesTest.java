/*
 * Checks the media picker's selection limits and the preview it opens, with Robolectric. Before
 * each test the storage permissions are granted and a provider is registered under the media store
 * authority that answers every query with eleven camera photos. openPicker starts
 * SelectMediaActivity with only a source extra, and tap lays the grid out tall and clicks one
 * cell. The selection is read back from the PhotoGallery instance. tearDown closes the picker
 * first and then stops the shared server.
 */
package com.zomato.library.mediakit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.library.mediakit.binding.SelectedMediaItemBinding;
import com.zomato.library.mediakit.photos.photos.model.Photo;
import com.zomato.library.mediakit.photos.photos.model.PhotoGallery;
import com.zomato.library.mediakit.photos.photos.model.SelectMediaSource;
import com.zomato.library.mediakit.photos.photos.view.MediaPreviewActivity;
import com.zomato.library.mediakit.photos.photos.view.SelectMediaActivity;
import com.zomato.ui.lib.atom.ZButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import start.StandIn;
import start.StartedApp;

/** The picker's selection rules: at most 10 photos, one for a profile photo, a second tap un-picks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class MediaPickRulesTest {

    /**
     * Kept in a field so tearDown can close whichever picker the test opened.
     */
    private ActivityController<SelectMediaActivity> picker;

    @Before
    public void setUp() throws Exception {
        // Granted up front, so the picker can read the photos without asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Eleven photos on the device: one more than the picker allows.
        MatrixCursor photos = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME});
        // Rows dish_1.jpg to dish_11.jpg, all in the Camera bucket.
        for (int i = 1; i <= 11; i++) {
            photos.addRow(new Object[]{"/sdcard/DCIM/Camera/dish_" + i + ".jpg", "Camera"});
        }
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            public boolean onCreate() { return true; }
            // Every query gets the same cursor, whatever its columns, filter or order.
            public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) { return photos; }
            public String getType(Uri uri) { return null; }
            public Uri insert(Uri uri, ContentValues values) { return null; }
            public int delete(Uri uri, String where, String[] args) { return 0; }
            public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
        });
    }

    @After
    public void tearDown() {
        // The gallery's selection is shared by open pickers; closing this one drops it.
        if (picker != null) picker.pause().stop().destroy();
        StartedApp.server.stop();
    }

    @Test
    public void anEleventhPhotoIsRefusedWithAToast() throws Exception {
        RecyclerView grid = openPicker(SelectMediaSource.PHOTO_UPLOAD);
        // Positions 1 to 10 are the first ten photos, since position 0 is the camera tile.
        for (int position = 1; position <= 10; position++) tap(grid, position);
        assertEquals(10, gallery().getSelectedCount());
        // No toast has appeared yet, so all ten picks were allowed.
        assertNull(ShadowToast.getLatestToast());

        // Position 11, the eleventh photo, is one past the limit.
        tap(grid, 11);
        assertEquals("Limit exceeded 10", ShadowToast.getTextOfLatestToast());
        assertEquals(10, gallery().getSelectedCount());
        // The refused photo stays unselected in the gallery.
        assertFalse(photoAt(grid, 11).isSelected());
    }

    @Test
    public void aProfilePhotoReplacesThePreviousOneAndASecondTapUnpicksIt() throws Exception {
        RecyclerView grid = openPicker(SelectMediaSource.EDIT_PROFILE);
        // The first ZButton found in the window is taken as the done button.
        View done = first(picker.get().getWindow().getDecorView(), ZButton.class);
        assertFalse(done.isEnabled());

        tap(grid, 1);
        // Under the profile source, the second photo takes the place of the first.
        tap(grid, 2);
        ArrayList<Photo> picked = gallery().getSelectedPhotos();
        assertEquals(1, picked.size());
        // The only photo selected is dish_2, the one at grid position 2.
        assertEquals("/sdcard/DCIM/Camera/dish_2.jpg", picked.get(0).getImagePath());
        assertFalse(photoAt(grid, 1).isSelected());
        assertTrue(done.isEnabled());

        // Tapping the picked photo again un-picks it, and with nothing picked the button turns off.
        tap(grid, 2);
        assertEquals(0, gallery().getSelectedCount());
        assertFalse(photoAt(grid, 2).isSelected());
        assertFalse(done.isEnabled());
    }

    @Test
    public void aPickedPhotoIsPreviewedAtTheHeightWorkedOutForIt() throws Exception {
        RecyclerView grid = openPicker(SelectMediaSource.PHOTO_UPLOAD);
        tap(grid, 1);
        first(picker.get().getWindow().getDecorView(), ZButton.class).performClick();
        // The button click starts the preview, whose recorded intent is built into the activity by
        // hand.
        Intent opened = shadowOf(picker.get()).getNextStartedActivity();
        assertEquals(MediaPreviewActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<MediaPreviewActivity> preview = Robolectric.buildActivity(MediaPreviewActivity.class, opened).setup();
        StandIn.settle();

        // The preview scales the photo to the list's width; its row's picture takes that height.
        Photo photo = gallery().getSelectedPhotos().get(0);
        RecyclerView list = first(preview.get().getWindow().getDecorView(), RecyclerView.class);
        View row = null;
        // Scans adapter positions until it reaches a row of view type 1 and takes that row's bound
        // view.
        for (int i = 0; row == null; i++) {
            if (list.getAdapter().getItemViewType(i) == 1) row = list.findViewHolderForAdapterPosition(i).itemView;
        }
        SelectedMediaItemBinding binding = DataBindingUtil.getBinding(row);
        // The height must have been worked out, not left at zero, before it is compared with the
        // thumbnail's layout height.
        assertTrue(photo.getHeight() > 0);
        assertEquals(photo.getHeight(), binding.thumbnail.getLayoutParams().height);
        // The preview is closed here, since tearDown closes only the picker.
        preview.pause().stop().destroy();
    }

    /** As the app's pickers open it (the profile's photo, a restaurant's photo upload): with the source only. */
    private RecyclerView openPicker(SelectMediaSource source) throws Exception {
        // Only the source extra is set, as the app's pickers do.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectMediaActivity.class).putExtra("source", source);
        picker = Robolectric.buildActivity(SelectMediaActivity.class, intent).setup();
        StandIn.settle();
        RecyclerView grid = first(picker.get().getWindow().getDecorView(), RecyclerView.class);
        // The camera tile comes first, then the eleven photos.
        assertEquals(1, grid.getAdapter().getItemViewType(11));
        return grid;
    }

    private void tap(RecyclerView grid, int position) throws Exception {
        // Lay the grid out tall enough that every photo cell is bound (the window lays it out to
        // the screen's height again after each tap).
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 20000);
        // findViewHolderForAdapterPosition finds only bound cells, so the click depends on the
        // tall layout above.
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        StandIn.settle();
    }

    private static Photo photoAt(RecyclerView grid, int position) {
        // Indexed by the same positions as the grid taps, so 11 here is the cell tapped at 11.
        return (Photo) gallery().getAlbumItems().get(position);
    }

    private static PhotoGallery gallery() {
        // Each check reads the selection through this call instead of keeping a gallery reference.
        return PhotoGallery.getInstance(RuntimeEnvironment.getApplication(), null);
    }

    /**
     * Depth-first search for the first view of the given type, each parent before its children;
     * returns null when none is found.
     */
    private static <V extends View> V first(View view, Class<V> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
