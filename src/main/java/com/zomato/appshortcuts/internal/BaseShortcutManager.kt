/*
 * Stores shortcut models as one Gson JSON list in private shared preferences and converts them for
 * the system ShortcutManager. Edits load, modify and save under the instance lock, so concurrent
 * adds and removes on one manager don't lose each other's changes. For publishing, loadIcons fills
 * each model's icon and toShortcutInfos filters, sorts, caps and ranks the models, with the work
 * queued on the shared worker thread.
 */
package com.zomato.appshortcuts.internal

import android.content.Context
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zomato.appshortcuts.client.ShortcutClient
import com.zomato.appshortcuts.client.ShortcutModel
import java.util.concurrent.Executors

/**
 * Keeps the app's shortcut list in shared preferences and turns it into [ShortcutInfo]s: a model
 * is published only when every filter its dependency tags name is enabled (a tag with no filter
 * does not hold it back), highest priority first.
 */
open class BaseShortcutManager(context: Context) {
    private val appContext = context.applicationContext
    val shortcutManager: ShortcutManager = appContext.getSystemService(ShortcutManager::class.java)!!
    private val prefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    private val gson = Gson()

    @Synchronized
    fun loadList(): ArrayList<ShortcutModel>? {
        val json = prefs.getString(KEY_LIST, null) ?: return null
        // The TypeToken subclass keeps the generic element type, so Gson builds ShortcutModel
        // objects rather than maps. A null result means nothing has been saved.
        return gson.fromJson(json, object : TypeToken<ArrayList<ShortcutModel>>() {}.type)
    }

    @Synchronized
    fun saveList(list: List<ShortcutModel>) {
        // apply() updates the in-memory preferences at once and writes to disk later, so the next
        // loadList already sees the list.
        prefs.edit().putString(KEY_LIST, gson.toJson(list)).apply()
    }

    /** Adds the model to the saved list, replacing one with the same id. */
    @Synchronized
    fun addShortcut(model: ShortcutModel) {
        val list = loadList() ?: ArrayList()
        list.removeAll { it.id == model.id }
        list.add(model)
        saveList(list)
    }

    @Synchronized
    fun removeById(id: String) {
        loadList()?.let { list ->
            list.removeAll { it.id == id }
            saveList(list)
        }
    }

    @Synchronized
    fun clearAll() {
        // Removing the key makes loadList return null again rather than an empty list.
        prefs.edit().remove(KEY_LIST).apply()
    }

    fun loadIcons(list: List<ShortcutModel>) {
        list.forEach { model ->
            val res = if (model.iconResource != 0) model.iconResource else ShortcutClient.uiFactory?.getDefaultIcon() ?: 0
            model.icon = if (res != 0) Icon.createWithResource(model.context ?: appContext, res) else null
        }
    }

    fun toShortcutInfos(list: List<ShortcutModel>): List<ShortcutInfo> {
        val filters = ShortcutClient.filters?.getFilters() ?: emptyMap()
        val uiFactory = ShortcutClient.uiFactory
        // A model passes only if each dependency tag has no filter or an enabled one: with tags a
        // and b, a enabled and b unknown passes, a disabled fails, and no dependencies always
        // passes. The sort is stable, so equal priorities keep list order.
        return list
            .filter { model -> model.dependencies.all { filters[it]?.isEnabled() ?: true } }
            .sortedByDescending { it.priority }
            .take(shortcutManager.maxShortcutCountPerActivity)
            .mapIndexed { rank, model ->
                val context = model.context ?: appContext
                // The rank is the index after sorting and capping, so 0 is the highest priority.
                ShortcutInfo.Builder(context, model.id)
                    .setShortLabel(model.label)
                    .apply { model.longLabel.takeIf { !it.isNullOrEmpty() }?.let { setLongLabel(it) } }
                    .setRank(rank)
                    .apply { model.icon?.let { setIcon(it) } }
                    .apply { uiFactory?.let { setIntent(it.createIntent(context, model.trackingId, model.deeplink)) } }
                    .build()
            }
    }

    /** One thread for all publishing, so a later list is never overwritten by an earlier one. */
    fun createThread(block: () -> Unit) {
        worker.execute(block)
    }

    companion object {
        /**
         * The thread is a daemon, so a pending publish doesn't keep the process alive; being in
         * the companion, one queue serves every manager instance.
         */
        private val worker = Executors.newSingleThreadExecutor { Thread(it, "shortcuts").apply { isDaemon = true } }
        private const val PREFS_NAME = "app_shortcuts"
        private const val KEY_LIST = "shortcut_list"
    }
}
