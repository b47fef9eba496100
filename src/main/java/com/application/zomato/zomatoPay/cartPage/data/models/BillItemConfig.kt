/*
 * A BillItem subtype adding no fields, used as the config of TipItem and TitleCardItem.
 */
package com.application.zomato.zomatoPay.cartPage.data.models

class BillItemConfig  : BillItem()
