/*
 * Empty class, so a parsed divider snippet carries nothing beyond its type.
 */
package com.library.tonguestun.faworderingsdk.user.models.userprofile

class SnippetDividerData
