/*
 * Pairs a user id with the profile tabs to show; the tab list may be null.
 */
package com.application.zomato.user.profile.model

import com.application.zomato.data.UserPageTab

class TabsModel(val userId: Int, val tabs: List<UserPageTab>?)
