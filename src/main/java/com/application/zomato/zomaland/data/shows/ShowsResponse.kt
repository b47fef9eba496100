/*
 * Gson model for the shows response, adding to BaseResponse a page title, the ShowSection list
 * kept in sectonList, and a CollectionListContainer read from the collections key.
 */
package com.application.zomato.zomaland.data.shows

import com.application.zomato.zomaland.data.popup.CollectionListContainer
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.zdatakit.userModals.BaseResponse

class ShowsResponse : BaseResponse(){
  
 	@SerializedName("title")
  	@Expose
  	var title: String?= null

 	@SerializedName("sections")
  	@Expose
    var sectonList: List<ShowSection>?= null
    
    @SerializedName("collections")
  	@Expose
  	var collectionListContainer: CollectionListContainer? = null
   
    
}
