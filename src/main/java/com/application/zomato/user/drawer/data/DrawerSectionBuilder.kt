/*
 * Turns the side menu response into the ordered list of drawer sections. create puts the mapped
 * main sections first and appends one footer section after them, and it skips either part whose
 * list is null. mapSections drops the review drafts entry when the stored user has no drafts. It
 * turns a section without items into a tag section and copies the rows of any other section into a
 * listing section.
 */
package com.application.zomato.user.drawer.data

import com.application.zomato.app.ZomatoApp
import com.application.zomato.reviewdraft.ReviewDraftManager
import com.application.zomato.startup.AppSettings
import com.application.zomato.tabbed.data.SideBarItem
import com.application.zomato.tabbed.data.SideMenuData
import com.application.zomato.tabbed.data.Section2
import com.zomato.ui.lib.data.text.TextData

class DrawerSectionBuilder(val sections: List<DrawerSection>) {

    companion object {
        fun create(data: SideMenuData): com.application.zomato.user.drawer.data.DrawerSectionBuilder {
            val shownSections: MutableList<DrawerSection> = ArrayList()

            data.sections?.let { shownSections.addAll(DrawerSectionBuilder.mapSections(it)) }
            data.bottomSections?.let {
                shownSections.add(DrawerSectionBuilder.mapBottomSections(it))
            }

            return DrawerSectionBuilder(shownSections)
        }


        fun mapSections(sections: List<Section2>): List<DrawerSection> {
            val drawerSections = ArrayList<DrawerSection>()

            sections.forEach {
                // The review drafts entry is skipped when the user has no drafts
                if ("open_review_drafts" == it.clickAction?.actionType) {
                    ReviewDraftManager.init(ZomatoApp.getInstance())
                    // return@forEach skips only this entry; the loop goes on with the next
                    // section.
                    if (ReviewDraftManager.countDrafts(AppSettings.getStoredUid().toString()) <= 0)
                        return@forEach
                }
                // Null and empty item lists both land here; a section whose title is null adds
                // nothing.
                if (it.items.isNullOrEmpty()) {
                    it.title?.let { title ->
                        drawerSections.add(DrawerSection("drawer_tag", DrawerTagSection(TextData(title.text),
                                    it.tag,
                                    it.clickAction)))
                    }
                } else {
                    val memoizedItems = ArrayList<DrawerListingItem>()
                    it.items?.forEach { item ->
                        memoizedItems.add(DrawerListingItem(item.icon, item.title, item.clickAction))
                    }
                    // This branch adds the section even when its title is null, wrapping the null
                    // text in a TextData.
                    drawerSections.add(DrawerSection("section",
                            DrawerListingSectionData(TextData(it.title?.text), memoizedItems)))
                }
            }

            return drawerSections
        }

        /**
         * Returns one section even for an empty list, which gives a footer with no rows.
         */
        fun mapBottomSections(bottomSections: List<SideBarItem>): DrawerSection {
            val items = ArrayList<DrawerBottomSectionItem>()
            bottomSections.forEach {
                items.add(DrawerBottomSectionItem(it.title, it.clickAction))
            }
            return DrawerSection("section", DrawerBottomSection(items))
        }
    }
}
