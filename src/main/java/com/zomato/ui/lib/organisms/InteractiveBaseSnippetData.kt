/*
 * A snippet base that also makes concrete subclasses supply a nullable primary clickAction.
 */
package com.zomato.ui.lib.organisms

import com.zomato.ui.lib.organisms.snippets.callbacks.ClickActionProvider

abstract class InteractiveBaseSnippetData : BaseSnippetData(), ClickActionProvider
