/*
 * Marker type shared by every kind of drawer section content.
 */
package com.application.zomato.user.drawer.data

interface DrawerSectionContent
