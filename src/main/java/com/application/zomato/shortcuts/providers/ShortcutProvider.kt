/*
 * Supplies the conditions that decide whether a tagged shortcut is enabled, keyed by dependency
 * tag. Each condition reads app state at the moment isEnabled is called: a stored access token,
 * the videos tab, online ordering, or a constant false.
 */
package com.application.zomato.shortcuts.providers

import com.application.zomato.app.AppHelper
import com.application.zomato.startup.AppSettings
import com.zomato.appshortcuts.api.ShortcutFilter
import com.zomato.appshortcuts.api.ShortcutFilterFactory

class ShortcutProvider : ShortcutFilterFactory {

    // keys match the dependency tags given to the shortcuts
    override fun getFilters(): Map<String, ShortcutFilter> {
        return mapOf(
                "login" to LoginCondition(),
                "video" to VideoCondition(),
                "order" to OrderCondition(),
                "internal" to InternalCondition()
        )
    }

    companion object {

        class LoginCondition : ShortcutFilter {
            override fun isEnabled(): Boolean {
                // Logged in means a non-empty stored access token; a missing key falls back to the
                // empty default.
                return AppSettings.getString("access_token", "").isNotEmpty()
            }
        }

        class VideoCondition : ShortcutFilter {
            override fun isEnabled(): Boolean {
                return AppHelper.hasVideosTab()
            }
        }

        class OrderCondition : ShortcutFilter {
            override fun isEnabled(): Boolean {
                return AppHelper.isOnlineOrderingEnabled()
            }
        }

        class InternalCondition : ShortcutFilter {
            override fun isEnabled(): Boolean {
                // Always off, so anything tagged internal stays disabled.
                return false
            }
        }
    }
}
