package com.application.zomato.reviewdraft;

import android.content.Context;

import com.zomato.library.mediakit.model.Draft;

/**
 * Static access to a single shared ReviewDraftDatabase.
 */
public class ReviewDraftManager {
    public static ReviewDraftDatabase database = null;

    /**
     * Must run before any other method here, because until then database is null and every call
     * throws NullPointerException.
     */
    public static void init(Context context) {
        database = new ReviewDraftDatabase(context);
    }

    // Api for inserting Drafts
    public static boolean insertDraft(Draft draft, String authorId) {
        return database.insertDraft(draft, authorId);
    }

    // Api for getting one Draft
    public static Draft getDraft(int draftID, String authorId) {
        return database.getDraft(draftID, authorId);
    }

    // Api for getting array of Drafts
    public static Draft[] getDrafts(String authorId) {
        return database.getDrafts(authorId);
    }

    // API for count of Drafts
    public static long countDrafts(String authorId) {
        return database.countDrafts(authorId);
    }

    // Api to update a Draft
    public static Draft updateDraft(Draft draft, String authorId) {
        if (database.updateDraft(draft, authorId)) {
            return draft;
        }

        return null;
    }

    // Api to update Tags with User Map for a Draft
    public static Draft updateTagWithUserMap(Draft draft) {
        if (database.updateTagWithUserMap(draft)) {
            return draft;
        }

        return null;
    }

    // Api to delete a Draft
    public static boolean deleteDraft(long draftID, String authorId) {
        return database.deleteDraft(draftID, authorId);
    }

    // Api for checking if Draft is already available
    public static boolean hasDraft(int draftID, String authorId) {
        return database.hasDraft(draftID, authorId);
    }

    public static boolean deleteDraftsByAuthor(int authorId){
        return database.deleteDraftsByAuthor(authorId);
    }
}
