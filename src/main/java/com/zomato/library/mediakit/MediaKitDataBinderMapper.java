/*
 * Maps this module's 31 layout resource ids, and the tags their root views carry, to data-binding
 * classes. A layout id is first turned into a small code (1–31) by the static codesById table.
 * getDataBinder then checks the root view's tag against the single expected "layout/<name>_0"
 * string and builds the one binding class paired with that code. getLayoutId goes the other way,
 * from such a tag back to a layout id, through the lazily loaded TagIds table. convertBrIdToString
 * names a variable id by reflection over BR, and collectDependencies returns the three other
 * mappers to consult alongside this one.
 */
package com.zomato.library.mediakit;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import com.zomato.library.mediakit.binding.PhotoOverlayBinding;
import com.zomato.library.mediakit.binding.ReviewShareBinding;
import com.zomato.library.mediakit.binding.ReviewTabsBinding;
import com.zomato.library.mediakit.binding.PhotoListBindingImpl;
import com.zomato.library.mediakit.binding.CameraPermissionBinding;
import com.zomato.library.mediakit.binding.FragmentWriteReviewBinding;
import com.zomato.library.mediakit.binding.ReviewCountBinding;
import com.zomato.library.mediakit.binding.ReviewSnippetBindingImpl;
import com.zomato.library.mediakit.binding.ReviewSnippetForListBindingImpl;
import com.zomato.library.mediakit.binding.TagListBindingImpl;
import com.zomato.library.mediakit.binding.ContainerBindingImpl;
import com.zomato.library.mediakit.binding.FragmentReviewsBindingImpl;
import com.zomato.library.mediakit.binding.ItemLoadingBindingImpl;
import com.zomato.library.mediakit.binding.SelectAlbumItemBindingImpl;
import com.zomato.library.mediakit.binding.SelectMediaItemBindingImpl;
import com.zomato.library.mediakit.binding.SelectedMediaItemBindingImpl;
import com.zomato.library.mediakit.binding.ShareSocialMediaItemBindingImpl;
import com.zomato.library.mediakit.binding.UserTagBinding;
import com.zomato.library.mediakit.binding.PhotoAlbumItemBinding;
import com.zomato.library.mediakit.binding.CommentListItemBindingImpl;
import com.zomato.library.mediakit.binding.ReviewTagBindingImpl;
import com.zomato.library.mediakit.binding.ReviewActionsBinding;
import com.zomato.library.mediakit.binding.ReviewCommentItemBinding;
import com.zomato.library.mediakit.binding.ReviewCountItemBinding;
import com.zomato.library.mediakit.binding.ReviewItemBinding;
import com.zomato.library.mediakit.binding.ReviewItemReplyBinding;
import com.zomato.library.mediakit.binding.ReviewDisplayItemBinding;
import com.zomato.library.mediakit.binding.WriteReviewBinding;
import com.zomato.library.mediakit.binding.TabsBinding;
import com.zomato.library.mediakit.binding.ShimmerTabsBinding;
import com.zomato.library.mediakit.binding.SeparatorLayoutBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * After class initialisation the mapper reads only static tables. Three places must list the same
 * layouts: codesById, the cases in getDataBinder, and TagIds. A layout present in one but not the
 * others binds as null or fails its tag check, so adding a layout means touching all three.
 */
public class MediaKitDataBinderMapper extends DataBinderMapper {

  /**
   * Maps each layout resource id to a code from 1 to 31. SparseIntArray.get returns 0 for an id
   * never put here, which is why both getDataBinder overloads treat any code above 0 as a layout
   * this mapper owns. The capacity of 31 matches the number of entries.
   */
  private static final SparseIntArray codesById = new SparseIntArray(31);

  static {
    // The codes run in alphabetical order of layout name. Their values matter because
    // getDataBinder splits them at 15 into two groups and then selects the inner case by the exact
    // code.
    codesById.put(R.layout.activity_media_preview, 1);
    codesById.put(R.layout.activity_preview_review, 2);
    codesById.put(R.layout.activity_reviews, 3);
    codesById.put(R.layout.activity_select_album, 4);
    codesById.put(R.layout.activity_select_media, 5);
    codesById.put(R.layout.activity_write_review, 6);
    codesById.put(R.layout.comment_list_header, 7);
    codesById.put(R.layout.complete_snippet_review, 8);
    codesById.put(R.layout.complete_snippet_review_for_list, 9);
    codesById.put(R.layout.detailed_review_tags_layout, 10);
    codesById.put(R.layout.fragment_activity_reviews, 11);
    codesById.put(R.layout.fragment_reviews, 12);
    codesById.put(R.layout.item_loading, 13);
    codesById.put(R.layout.item_select_album, 14);
    codesById.put(R.layout.item_select_media, 15);
    codesById.put(R.layout.item_selected_media, 16);
    codesById.put(R.layout.item_share_social_media, 17);
    codesById.put(R.layout.item_tag_user, 18);
    codesById.put(R.layout.layout_photo_text_view, 19);
    codesById.put(R.layout.list_comment_layout, 20);
    codesById.put(R.layout.management_comment_layout, 21);
    codesById.put(R.layout.my_review_options_layout, 22);
    codesById.put(R.layout.review_comment, 23);
    codesById.put(R.layout.review_count_item, 24);
    codesById.put(R.layout.review_item, 25);
    codesById.put(R.layout.review_item_reply, 26);
    codesById.put(R.layout.review_tag_pill, 27);
    codesById.put(R.layout.review_tag_selection_item_layout, 28);
    codesById.put(R.layout.search_tag_loader_shimmer, 29);
    codesById.put(R.layout.write_review_loader_shimmer, 30);
    codesById.put(R.layout.write_review_separator_layout, 31);
  }

  /**
   * Builds the binding for a single root view. It returns null when the layout id is not in
   * codesById, and throws when the view has no tag or carries a tag other than the one expected.
   * Example: the id of review_item gives code 25; since 25 > 15 the outer switch takes group 1,
   * and case 25 accepts only "layout/review_item_0", returning a new ReviewItemBinding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int localizedLayoutId) {
    // An id this module never registered yields 0 here, which skips straight to the final null
    // return.
    int localizedLayoutCode = codesById.get(localizedLayoutId);
    if (localizedLayoutCode > 0) {
      // Each case below accepts exactly one tag string, so the tag is what confirms the view
      // really came from the layout the id names.
      final Object tag = view.getTag();
      // A registered layout whose root view has no tag cannot be matched to its expected string,
      // so this fails loudly instead of returning null.
      if (tag == null)
        throw new RuntimeException("view must have a tag");

      // Group 0 holds codes 1–15 and group 1 codes 16–31 (by (code-1)/30, codes 16–30 fell in
      // group 0, which has no case for them, and bound nothing). A code with no matching inner
      // case falls through to the break and ends in a null return.
      switch (localizedLayoutCode > 15 ? 1 : 0) {
        // Handles codes 1 to 15, each of which has an inner case below that either returns a
        // binding or throws.
        case 0:
        {
          switch (localizedLayoutCode) {
             // Every case follows this pattern. It calls equals on the literal, comparing whole
             // strings; on a match it constructs the paired binding from the same component and
             // view, and otherwise it throws with the received tag in the message.
             case 1: {
              if ("layout/activity_media_preview_0".equals(tag)) {
                return new PhotoOverlayBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_media_preview is invalid. Received: " + tag);
            }

             case 2: {
              if ("layout/activity_preview_review_0".equals(tag)) {
                return new ReviewShareBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_preview_review is invalid. Received: " + tag);
            }

             case 3: {
              if ("layout/activity_reviews_0".equals(tag)) {
                return new ReviewTabsBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_reviews is invalid. Received: " + tag);
            }

             case 4: {
              if ("layout/activity_select_album_0".equals(tag)) {
                return new PhotoListBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_select_album is invalid. Received: " + tag);
            }

             case 5: {
              if ("layout/activity_select_media_0".equals(tag)) {
                return new CameraPermissionBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_select_media is invalid. Received: " + tag);
            }

             case 6: {
              if ("layout/activity_write_review_0".equals(tag)) {
                return new FragmentWriteReviewBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_write_review is invalid. Received: " + tag);
            }

             case 7: {
              if ("layout/comment_list_header_0".equals(tag)) {
                return new ReviewCountBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for comment_list_header is invalid. Received: " + tag);
            }

             case 8: {
              if ("layout/complete_snippet_review_0".equals(tag)) {
                return new ReviewSnippetBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for complete_snippet_review is invalid. Received: " + tag);
            }

             case 9: {
              // This tag starts like case 8's tag, but because equals compares whole strings,
              // "layout/complete_snippet_review_0" fails here and only this exact longer tag
              // matches.
              if ("layout/complete_snippet_review_for_list_0".equals(tag)) {
                return new ReviewSnippetForListBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for complete_snippet_review_for_list is invalid. Received: " + tag);
            }

             case 10: {
              if ("layout/detailed_review_tags_layout_0".equals(tag)) {
                return new TagListBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for detailed_review_tags_layout is invalid. Received: " + tag);
            }

             case 11: {
              if ("layout/fragment_activity_reviews_0".equals(tag)) {
                return new ContainerBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_activity_reviews is invalid. Received: " + tag);
            }

             case 12: {
              if ("layout/fragment_reviews_0".equals(tag)) {
                return new FragmentReviewsBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_reviews is invalid. Received: " + tag);
            }

             case 13: {
              if ("layout/item_loading_0".equals(tag)) {
                return new ItemLoadingBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for item_loading is invalid. Received: " + tag);
            }

             case 14: {
              if ("layout/item_select_album_0".equals(tag)) {
                return new SelectAlbumItemBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for item_select_album is invalid. Received: " + tag);
            }

             case 15: {
              if ("layout/item_select_media_0".equals(tag)) {
                return new SelectMediaItemBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for item_select_media is invalid. Received: " + tag);
            }
          }
          break;
        }
        // Handles codes 16 to 31, reached through the > 15 test. For example, 16
        // (item_selected_media) and 31 (write_review_separator_layout) both land here.
        case 1:
        {
          switch (localizedLayoutCode) {
             case 16: {
              if ("layout/item_selected_media_0".equals(tag)) {
                return new SelectedMediaItemBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for item_selected_media is invalid. Received: " + tag);
            }

             case 17: {
              if ("layout/item_share_social_media_0".equals(tag)) {
                return new ShareSocialMediaItemBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for item_share_social_media is invalid. Received: " + tag);
            }

             case 18: {
              if ("layout/item_tag_user_0".equals(tag)) {
                return new UserTagBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for item_tag_user is invalid. Received: " + tag);
            }

             case 19: {
              if ("layout/layout_photo_text_view_0".equals(tag)) {
                return new PhotoAlbumItemBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for layout_photo_text_view is invalid. Received: " + tag);
            }

             case 20: {
              if ("layout/list_comment_layout_0".equals(tag)) {
                return new CommentListItemBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for list_comment_layout is invalid. Received: " + tag);
            }

             // The binding class for each code is fixed by this switch, not derived from the
             // layout name. Here management_comment_layout is paired with ReviewTagBindingImpl.
             case 21: {
              if ("layout/management_comment_layout_0".equals(tag)) {
                return new ReviewTagBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for management_comment_layout is invalid. Received: " + tag);
            }

             case 22: {
              if ("layout/my_review_options_layout_0".equals(tag)) {
                return new ReviewActionsBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for my_review_options_layout is invalid. Received: " + tag);
            }

             case 23: {
              if ("layout/review_comment_0".equals(tag)) {
                return new ReviewCommentItemBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for review_comment is invalid. Received: " + tag);
            }

             case 24: {
              if ("layout/review_count_item_0".equals(tag)) {
                return new ReviewCountItemBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for review_count_item is invalid. Received: " + tag);
            }

             case 25: {
              if ("layout/review_item_0".equals(tag)) {
                return new ReviewItemBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for review_item is invalid. Received: " + tag);
            }

             case 26: {
              if ("layout/review_item_reply_0".equals(tag)) {
                return new ReviewItemReplyBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for review_item_reply is invalid. Received: " + tag);
            }

             case 27: {
              if ("layout/review_tag_pill_0".equals(tag)) {
                return new ReviewDisplayItemBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for review_tag_pill is invalid. Received: " + tag);
            }

             case 28: {
              if ("layout/review_tag_selection_item_layout_0".equals(tag)) {
                return new WriteReviewBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for review_tag_selection_item_layout is invalid. Received: " + tag);
            }

             case 29: {
              if ("layout/search_tag_loader_shimmer_0".equals(tag)) {
                return new TabsBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for search_tag_loader_shimmer is invalid. Received: " + tag);
            }

             case 30: {
              if ("layout/write_review_loader_shimmer_0".equals(tag)) {
                return new ShimmerTabsBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for write_review_loader_shimmer is invalid. Received: " + tag);
            }

             // This is the highest code. A further layout needs a new code in codesById, a case in
             // the matching group here (with the group test adjusted if needed) and its tag in
             // TagIds.
             case 31: {
              if ("layout/write_review_separator_layout_0".equals(tag)) {
                return new SeparatorLayoutBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for write_review_separator_layout is invalid. Received: " + tag);
            }
          }
          break;
        }
      }
    }
    // Reached for layout ids unknown to this mapper (code 0) and for any code left without a
    // matching inner case.
    return null;
  }

  /**
   * Overload that takes several root views. It returns null for a null or empty array. For a
   * layout registered in codesById it only checks that the first view carries a tag, throwing if
   * it does not, and then also returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same 0-for-unknown rule as the single-view overload, so an unregistered id skips
    // the tag check entirely.
    int code = codesById.get(layoutId);
    if(code > 0) {
      // Only the first view's tag is read; any views after index 0 are not examined.
      final Object tag = views[0].getTag();
      if (tag == null)
        throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  /**
   * Maps a root-view tag back to its layout resource id. It returns 0 when the tag is null or is
   * not one of this module's 31 tag strings.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns before TagIds is touched, so a null lookup never triggers loading of the
    // tag table.
    if (tag == null) {
      return 0;
    }
    // The first access here runs TagIds' static initializer. The table is therefore built on the
    // first non-null lookup rather than when this mapper class loads.
    Integer tmpVal = TagIds.idsByTag.get(tag);
    // The value is unboxed only when the tag was found. An unknown tag gives 0, the same "not
    // mine" signal that codesById uses.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a variable id back into its name. It scans the public fields of BR in the order
   * getFields returns them and reads each one's int value; the first field whose value equals
   * localId supplies the name, and null means no field matched.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Each BR field holds the id of the variable of the same name.
    for (java.lang.reflect.Field field : BR.class.getFields()) {
      try {
        // The null receiver reads each field as a static field.
        if (field.getInt(null) == localId) {
          return field.getName();
        }
      } catch (IllegalAccessException e) {
        // An inaccessible field ends the whole search with null instead of moving on to the next
        // field.
        return null;
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Creates a new list on each call, sized for the three mappers added below, so callers never
    // share or mutate one stored list.
    ArrayList<DataBinderMapper> dependencies = new ArrayList<DataBinderMapper>(3);
    // Besides the base adapters mapper, the two UI mappers below are returned. Together these
    // three are the dependencies this mapper reports for their own layouts and variables.
    dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    dependencies.add(new com.zomato.ui.android.UiDataBinderMapper());
    dependencies.add(new com.zomato.ui.lib.UiLibDataBinderMapper());
    return dependencies;
  }

  /**
   * Holds the tag table in a nested class so that its static initializer runs only when
   * getLayoutId first reaches it, not when MediaKitDataBinderMapper itself is loaded.
   */
  private static class TagIds {
    /**
     * Maps each tag string to a layout resource id. Each key must equal the literal checked in
     * getDataBinder for that layout, and each value must be an id registered in codesById. For
     * example, "layout/review_item_0" gives R.layout.review_item, which codesById turns into 25
     * and getDataBinder into a ReviewItemBinding.
     */
    static final HashMap<String, Integer> idsByTag = new HashMap<String, Integer>(31);

    static {
      // Keys use the form "layout/<layout name>_0" for all 31 entries, matching the strings
      // compared in getDataBinder one for one.
      idsByTag.put("layout/activity_media_preview_0", R.layout.activity_media_preview);
      idsByTag.put("layout/activity_preview_review_0", R.layout.activity_preview_review);
      idsByTag.put("layout/activity_reviews_0", R.layout.activity_reviews);
      idsByTag.put("layout/activity_select_album_0", R.layout.activity_select_album);
      idsByTag.put("layout/activity_select_media_0", R.layout.activity_select_media);
      idsByTag.put("layout/activity_write_review_0", R.layout.activity_write_review);
      idsByTag.put("layout/comment_list_header_0", R.layout.comment_list_header);
      idsByTag.put("layout/complete_snippet_review_0", R.layout.complete_snippet_review);
      idsByTag.put("layout/complete_snippet_review_for_list_0", R.layout.complete_snippet_review_for_list);
      idsByTag.put("layout/detailed_review_tags_layout_0", R.layout.detailed_review_tags_layout);
      idsByTag.put("layout/fragment_activity_reviews_0", R.layout.fragment_activity_reviews);
      idsByTag.put("layout/fragment_reviews_0", R.layout.fragment_reviews);
      idsByTag.put("layout/item_loading_0", R.layout.item_loading);
      idsByTag.put("layout/item_select_album_0", R.layout.item_select_album);
      idsByTag.put("layout/item_select_media_0", R.layout.item_select_media);
      idsByTag.put("layout/item_selected_media_0", R.layout.item_selected_media);
      idsByTag.put("layout/item_share_social_media_0", R.layout.item_share_social_media);
      idsByTag.put("layout/item_tag_user_0", R.layout.item_tag_user);
      idsByTag.put("layout/layout_photo_text_view_0", R.layout.layout_photo_text_view);
      idsByTag.put("layout/list_comment_layout_0", R.layout.list_comment_layout);
      idsByTag.put("layout/management_comment_layout_0", R.layout.management_comment_layout);
      idsByTag.put("layout/my_review_options_layout_0", R.layout.my_review_options_layout);
      idsByTag.put("layout/review_comment_0", R.layout.review_comment);
      idsByTag.put("layout/review_count_item_0", R.layout.review_count_item);
      idsByTag.put("layout/review_item_0", R.layout.review_item);
      idsByTag.put("layout/review_item_reply_0", R.layout.review_item_reply);
      idsByTag.put("layout/review_tag_pill_0", R.layout.review_tag_pill);
      idsByTag.put("layout/review_tag_selection_item_layout_0", R.layout.review_tag_selection_item_layout);
      idsByTag.put("layout/search_tag_loader_shimmer_0", R.layout.search_tag_loader_shimmer);
      idsByTag.put("layout/write_review_loader_shimmer_0", R.layout.write_review_loader_shimmer);
      idsByTag.put("layout/write_review_separator_layout_0", R.layout.write_review_separator_layout);
    }
  }
}
