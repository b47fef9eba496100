package com.application.zomato.facebook;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zomato.commons.logging.ZCrashLogger;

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
        // Without an activity there is nothing to search, so null is returned.
        if(activity == null)
            return null;
        
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }
}
