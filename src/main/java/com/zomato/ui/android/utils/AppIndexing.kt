/*
 * Reports views of app sections to Firebase App Indexing. indexSection checks the section first.
 * buildAction then pushes an Indexable for it through buildDocument and returns a view action.
 * indexSection starts or ends that action on FirebaseUserActions, depending on the start flag.
 */
package com.zomato.ui.android.utils

import android.text.TextUtils
import com.google.firebase.appindexing.Action
import com.google.firebase.appindexing.FirebaseAppIndex
import com.google.firebase.appindexing.FirebaseUserActions
import com.google.firebase.appindexing.Indexable
import com.google.firebase.appindexing.builders.Actions
import com.zomato.commons.helpers.Strings
import com.zomato.commons.logging.ZLogger
import com.zomato.zdatakit.common.AppIndexInfo
import java.util.Locale

object AppIndexing {

    enum class ActionType private constructor(val value: String) {
        VIEW("ViewAction"),
        WATCH("WatchAction"),
        BOOKMARK("BookmarkAction"),
        COMMENT("CommentAction")
    }
    fun indexSection(
        appIndexData: AppIndexInfo.AppIndexInfoSection,
        actionType: ActionType = ActionType.VIEW,
        start: Boolean = false
    ) {
        // TextUtils.isEmpty treats null as empty, so this guard is what lets the helpers below use
        // !! on title and webLongUrl; a section missing either is only logged.
        if (!TextUtils.isEmpty(appIndexData.title) && !TextUtils.isEmpty(appIndexData.webLongUrl)) {
            val appIndex = FirebaseUserActions.getInstance()
            val action = buildAction(actionType, appIndexData)
            // With start true the action begins, with the default false it ends, so one viewing
            // takes two calls.
            if (start) appIndex.start(action) else appIndex.end(action)

        } else ZLogger.log("Title is ${appIndexData.title} and WebShortUrl is ${appIndexData.webLongUrl}")
    }
    // Builds the indexable for the section and pushes it to the app index.
    private fun buildDocument(section: AppIndexInfo.AppIndexInfoSection): Indexable = Indexable.Builder()
        .setKeywords(*Strings.stripHtml(section.title!!).toLowerCase(Locale.getDefault()).split(",", "-").map {
            // For example, a stripped title "Pizza, Hut-Delivery" is lowercased and split on
            // commas and hyphens into the trimmed keywords "pizza", "hut" and "delivery".
            it.trim()
        }.toTypedArray()).setName(Strings.removeNewlines(Strings.stripHtml(section.title!!)))
        .setUrl(section.webLongUrl!!)
        .setSameAs(section.webLongUrl!!)
        .build().apply { FirebaseAppIndex.getInstance().update(this) }
    /**
     * The section's document update is requested before the action is created, so each action
     * refers to an indexed URL.
     */
    private fun buildAction(type: ActionType, section: AppIndexInfo.AppIndexInfoSection): Action {
        buildDocument(section)
        return Actions.newView(Strings.removeNewlines(Strings.stripHtml(
            section.title!!)),
            section.webLongUrl!!)
    }
}
