/*
 * Describes a notification channel to register: its id, user-visible name, importance level and
 * description.
 */
package com.zomato.notifications.notification.channels

class AppNotificationChannel(val id:String,
                                val name:String,
                                val importance:Importance,
                                val description:String =  ""){

    /**
     * Chains through the three-argument constructor, which gives the channel IMPORTANCE_DEFAULT
     * and an empty description.
     */
    constructor( id:String,name:String):
            this( id,name,"")

    constructor( id:String,name:String,description:String)
            :this(id,name,Importance.IMPORTANCE_DEFAULT,description)


    enum class Importance {
        IMPORTANCE_MIN,IMPORTANCE_LOW,IMPORTANCE_DEFAULT,IMPORTANCE_HIGH
    }

    companion object
}
