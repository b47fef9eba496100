/*
 * Follows a photo from the review screen through the media picker and back, under Robolectric.
 * setUp grants storage permissions and registers a content provider for the MediaStore authority
 * that answers every query with the same three-row cursor, which fixes what the gallery lists. The
 * test opens WriteReviewActivity as launchWithIds would, taps the root container to start
 * SelectMediaActivity for a result, picks one photo, and reads the result intent. It then feeds
 * that intent back to the review with receiveResult. The first helper finds views by type in a
 * window's tree.
 */
package com.zomato.library.mediakit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.startup.AppSettings;
import com.zomato.library.mediakit.binding.WriteReviewBinding2;
import com.zomato.library.mediakit.photos.photos.model.Photo;
import com.zomato.library.mediakit.photos.photos.view.SelectMediaActivity;
import com.zomato.library.mediakit.reviews.writereview.WriteReviewActivity;
import com.zomato.ui.android.collectionViews.ZPhotoRow;
import com.zomato.ui.lib.atom.ZButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.ArrayList;
import java.util.Arrays;

import start.StandIn;
import start.StartedApp;

/** Adding photos to a review: the picker lists the device's photos; the picked ones come back to the review. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class SelectMediaScreenTest {


    @Before
    public void setUp() throws Exception {
        // Granting these on the application's shadow makes permission checks for external storage
        // report granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The device's photos, newest first, as MediaStore answers the gallery's query.
        MatrixCursor photos = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME});
        // The grid lists these rows in cursor order after its camera tile, which is why position 2
        // below is the second row.
        photos.addRow(new Object[]{"/sdcard/DCIM/Camera/vada_pav.jpg", "Camera"});
        photos.addRow(new Object[]{"/sdcard/DCIM/Camera/thali.jpg", "Camera"});
        photos.addRow(new Object[]{"/sdcard/WhatsApp/menu.jpg", "WhatsApp"});
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            public boolean onCreate() { return true; }
            // The uri, projection, selection and sort order are all ignored, so any MediaStore
            // query gets these same rows.
            public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) { return photos; }
            public String getType(Uri uri) { return null; }
            public Uri insert(Uri uri, ContentValues values) { return null; }
            public int delete(Uri uri, String where, String[] args) { return 0; }
            public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
        });
    }

    @After
    public void tearDown() {
        // Stops StartedApp's shared server, even though this test makes no calls to it directly.
        StartedApp.server.stop();
    }

    @Test
    public void aPickedPhotoGoesBackToTheReview() throws Exception {
        // As the app opens the review for a signed-in user (WriteReviewActivity.launchWithIds).
        AppSettings.setString("access_token", "token");
        AppSettings.setInt("uid", 7);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        WriteReviewActivity.launchWithIds(page, 1001, 0, 0, "res_page");
        WriteReviewActivity screen = Robolectric.buildActivity(WriteReviewActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        StandIn.settle();
        // The screen's layout is the first child of the content frame, and getBinding returns the
        // binding attached when that layout was inflated through data binding.
        WriteReviewBinding2 binding = DataBindingUtil.getBinding(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
        binding.rootContainer.performClick();
        // The picker is started for a result, so this same intent is what receiveResult is given
        // later.
        Intent opened = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(SelectMediaActivity.class.getName(), opened.getComponent().getClassName());

        // Keeps the controller, not just the activity, so the picker can be destroyed at the end.
        org.robolectric.android.controller.ActivityController<SelectMediaActivity> pickerScreen = Robolectric.buildActivity(SelectMediaActivity.class, opened).setup();
        SelectMediaActivity picker = pickerScreen.get();
        StandIn.settle();
        RecyclerView grid = first(picker.getWindow().getDecorView(), RecyclerView.class);
        // The camera tile, the three photos, and empty cells to fill the rows.
        assertEquals(9, grid.getAdapter().getItemCount());
        assertEquals(1, grid.getAdapter().getItemViewType(1));
        // Position 0 is the camera tile, so position 2 is the second cursor row, thali.jpg, which
        // the result check below expects.
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        StandIn.settle();
        View done = first(picker.getWindow().getDecorView(), ZButton.class);
        // Once one photo is selected, the done button must be enabled before it is clicked.
        assertTrue(done.isEnabled());
        done.performClick();

        assertTrue(picker.isFinishing());
        // getResultIntent and getResultCode read what the picker passed to setResult before
        // finishing.
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picked photos come back as a serializable ArrayList of Photo under this key, one
        // entry per selection.
        ArrayList<Photo> picked = (ArrayList<Photo>) result.getSerializableExtra("selected_media_photo_list");
        assertEquals(1, picked.size());
        assertEquals("/sdcard/DCIM/Camera/thali.jpg", picked.get(0).getImagePath());

        // The review's photo row, empty until now, shows what was picked.
        ZPhotoRow row = first(screen.getWindow().getDecorView(), ZPhotoRow.class);
        // Checked before the result arrives, so the change to VISIBLE can only come from
        // receiveResult.
        assertEquals(View.GONE, row.getVisibility());
        shadowOf(screen).receiveResult(opened, Activity.RESULT_OK, result);
        StandIn.settle();
        assertEquals(View.VISIBLE, row.getVisibility());
        // Closing the picker drops the shared gallery and its selection for the next test.
        pickerScreen.destroy();
    }

    /**
     * Depth-first search for the first view of the given type, counting the root itself; returns
     * null when nothing matches.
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
