package com.application.zomato.facebook;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.zdatakit.accessibility.LoginHelper;

/**
 * Static helpers for placing and looking up fragments by tag.
 */
public class FragmentUtils {
    /**
     * @param fragmentManager pass support fragmnetmanager instance
     * @param fragment        fragment to be placed in the container
     * @param contentId       container id from the activity
     * @param fragmentTag     unique tag indentifying the fragment
     */
    public static void addFragment(Fragment fragment, int contentId, FragmentManager fragmentManager, String fragmentTag) {
        // Any failure while committing the add is logged and swallowed, so the caller never learns
        // whether the fragment was placed.
        try {
            fragmentManager.beginTransaction()
                    .replace(contentId, fragment, fragmentTag)
                    .commit();
        }catch (Exception e){
            ZCrashLogger.logException(e);
        }
    }

    /**
     * @param activity the fragmentactivity in which the search is to be made
     * @param tag      unique tag used while inflating the fragment
     * @return fragment found
     */
    public static Fragment findFragment(AppCompatActivity activity, String tag) {
        // When the session is logged out the lookup is skipped and null is returned, so callers
        // must handle null even for a tag that was added.
        if(!LoginHelper.isLoggedIn(activity))
            return null;
        
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }
}
