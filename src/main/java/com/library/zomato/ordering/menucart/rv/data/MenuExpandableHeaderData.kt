/*
 * An expandable menu header that passes the same id to MenuHeaderData and to the expandable header
 * contract.
 */
package com.library.zomato.ordering.menucart.rv.data

class MenuExpandableHeaderData(title: String, override val id: String,
                               override val subtitle: String,
                               override var expanded: Boolean,
                               override val countMap: Map<String, Int>) : MenuHeaderData(title, id), BaseExpandableHeaderData
