package com.library.zomato.ordering.menucart.repo

import android.util.SparseBooleanArray
import androidx.lifecycle.LiveData
import com.library.zomato.ordering.crystalrevolution.data.request.InstructionData
import com.library.zomato.ordering.data.CalculateCartExtra
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.Restaurant
import com.library.zomato.ordering.data.User
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.gold.data.GoldPlanResult
import com.library.zomato.ordering.menucart.gold.data.GoldState
import com.library.zomato.ordering.menucart.models.MenuCartInitModel
import com.library.zomato.ordering.menucart.models.CuratorModel
import com.library.zomato.ordering.menucart.providers.GoldDataProvider
import com.library.zomato.ordering.menucart.providers.PaymentDataProvider
import com.library.zomato.ordering.menucart.providers.VoucherDataProvider
import com.library.zomato.ordering.menucart.providers.ZomatoCreditDataProvider
import com.library.zomato.ordering.menucart.rv.data.OtOfCacheModel
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.zomato.commons.common.Event
import com.zomato.zdatakit.restaurantModals.PickupAddress

/**
 * Wraps another MenuCartRepository for one item id. Every member except getItemOrders forwards
 * unchanged to repo, so reads and writes all act on the shared cart state rather than on a copy
 * scoped to itemId.
 */
class ItemScopedMenuCartRepository(val itemId: String, private val repo: MenuCartRepository) :
    MenuCartRepository {

    /**
     * Returns the order lines stored under this wrapper's itemId in the shared cart map, or null
     * when that id has no entry. The list is the same instance held in the map, so changing it
     * changes the cart.
     */
    fun getItemOrders(): ArrayList<OrderItem>? {
        return getCartItemsMap()[itemId]
    }

    override fun getOtOfCacheModel(): OtOfCacheModel? {
        return repo.getOtOfCacheModel()
    }

    override fun getMenuProvider(): PaymentDataProvider? {
        return repo.getMenuProvider()
    }

    override fun getPickupAddress(): PickupAddress? {
        return repo.getPickupAddress()
    }

    override fun getPersonCount(): Int {
        return repo.getPersonCount()
    }

    override fun getRestaurant(): Restaurant? {
        return repo.getRestaurant()
    }

    override fun getServiceCharge(): Double? {
        return repo.getServiceCharge()
    }

    /**
     * Forwards to the wrapped repository and returns its map as is, so getItemOrders sees any
     * changes made through either object.
     */
    override fun getCartItemsMap(): HashMap<String, ArrayList<OrderItem>> {
        return repo.getCartItemsMap()
    }

    override fun getSelectedAddress(): AddressResultModel? {
        return repo.getSelectedAddress()
    }

    override fun getIsDeliverable(): Boolean? {
        return repo.getIsDeliverable()
    }

    override fun getCartCount(): LiveData<Int?> {
        return repo.getCartCount()
    }

    override fun getCurrencyCode(): String? {
        return repo.getCurrencyCode()
    }

    override fun getCartItemsLiveData(): LiveData<ArrayList<OrderItem>> {
        return repo.getCartItemsLiveData()
    }

    override fun getUser(): User? {
        return repo.getUser()
    }

    override fun getCartToken(): String? {
        return repo.getCartToken()
    }

    override fun getCartSource(): String? {
        return repo.getCartSource()
    }

    override fun getCartType(): Int {
        return repo.getCartType()
    }

    override fun getCartProvider(): ZomatoCreditDataProvider? {
        return repo.getCartProvider()
    }

    override fun getCartSize(): Int {
        return repo.getCartSize()
    }

    override fun getSubtotal(): Double {
        return repo.getSubtotal()
    }

    override fun getDeliveryFee(): Double {
        return repo.getDeliveryFee()
    }

    override fun getTax(): Double {
        return repo.getTax()
    }

    override fun getDiscount(): Double {
        return repo.getDiscount()
    }

    override fun getPackagingCharge(): Double {
        return repo.getPackagingCharge()
    }

    override fun getTip(): Double {
        return repo.getTip()
    }

    override fun getTotalSavings(): Double {
        return repo.getTotalSavings()
    }

    override fun getCartItemsTotal(): Double {
        return repo.getCartItemsTotal()
    }

    /**
     * This parameter shadows the constructor's itemId. The lookup uses the id passed in, not the
     * one this wrapper was built for.
     */
    override fun getItemById(itemId: String): ZMenuItem? {
        return repo.getItemById(itemId)
    }

    override fun getItemByIdAndPosition(itemId: String, position: Int): ZMenuItem? {
        return repo.getItemByIdAndPosition(itemId, position)
    }

    override fun getItemByIdAndVariant(itemId: String, variant: String?): ZMenuItem? {
        return repo.getItemByIdAndVariant(itemId, variant)
    }

    override fun setSubtotal(value: Double) {
        return repo.setSubtotal(value)
    }

    override fun setCartCount(count: Int) {
        return repo.setCartCount(count)
    }

    /**
     * Position and count go straight to the wrapped repository. No check here ties pos to this
     * wrapper's itemId.
     */
    override fun setItemCount(count: Int, pos: Int) {
        return repo.setItemCount(count, pos)
    }

    override fun removeOrderItem(orderItemToRemove: OrderItem) {
        return repo.removeOrderItem(orderItemToRemove)
    }

    /**
     * Adds to the shared cart. The new line shows up in getItemOrders only if the wrapped
     * repository files it under this wrapper's itemId.
     */
    override fun addOrderItem(orderItemToAdd: OrderItem, posToAdd: Int) {
        return repo.addOrderItem(orderItemToAdd, posToAdd)
    }

    override fun setRestaurant(restaurant: Restaurant?) {
        return repo.setRestaurant(restaurant)
    }

    override fun setUser(user: User?) {
        return repo.setUser(user)
    }

    override fun setItemQuantity(menuItem: ZMenuItem, itemQuantity: Int) {
        return repo.setItemQuantity(menuItem, itemQuantity)
    }

    override fun setItemQuantityAndPosition(menuItem: ZMenuItem, pos: Int, itemQuantity: Int) {
        return repo.setItemQuantityAndPosition(menuItem, pos, itemQuantity)
    }

    override fun setGoldPlan(goldPlanResult: GoldPlanResult?) {
        return repo.setGoldPlan(goldPlanResult)
    }

    override fun setGoldState(goldState: GoldState?) {
        return repo.setGoldState(goldState)
    }

    override fun setOtOfCache(otOfCachedData: OtOfCacheModel?) {
        return repo.setOtOfCache(otOfCachedData)
    }

    override fun setSelectedAddress(selectedAddress: AddressResultModel) {
        return repo.setSelectedAddress(selectedAddress)
    }

    override fun setPickupAddress(selectedPickupAddress: PickupAddress?) {
        return repo.setPickupAddress(selectedPickupAddress)
    }

    override fun setIsDeliverable(value: Boolean?) {
        return repo.setIsDeliverable(value)
    }

    override fun setServiceCharge(value: Double?) {
        return repo.setServiceCharge(value)
    }

    override fun setCartCountValue(value: Int?) {
        return repo.setCartCountValue(value)
    }

    override fun setCalculateCartExtras(value: List<CalculateCartExtra>?) {
        return repo.setCalculateCartExtras(value)
    }

    override fun setIsActive(value: Boolean) {
        return repo.setIsActive(value)
    }

    override fun isAddressValid(addressResultModel: AddressResultModel, isDineIn: Boolean): Boolean {
        return repo.isAddressValid(addressResultModel, isDineIn)
    }

    override fun isGoldMember(): Boolean {
        return repo.isGoldMember()
    }

    override fun isDeliveryMode(): Boolean {
        return repo.isDeliveryMode()
    }

    override fun isOnlinePaymentAllowed(): Boolean {
        return repo.isOnlinePaymentAllowed()
    }

    override fun isCartLocked(): Boolean {
        return repo.isCartLocked()
    }

    override fun isCartEmpty(): Boolean {
        return repo.isCartEmpty()
    }

    override fun isPickupMode(): Boolean {
        return repo.isPickupMode()
    }

    override fun isGoldApplied(): Boolean {
        return repo.isGoldApplied()
    }

    override fun isPickupOnly(): Boolean {
        return repo.isPickupOnly()
    }

    /**
     * Clears the whole shared cart, not only the lines for itemId.
     */
    override fun clearCart() {
        return repo.clearCart()
    }

    override fun refreshCart() {
        return repo.refreshCart()
    }

    override fun getCartSummary(): CuratorModel? {
        return repo.getCartSummary()
    }

    override fun setTip(value: Double) {
        return repo.setTip(value)
    }

    override fun setCurrencySymbol(value: String?) {
        return repo.setCurrencySymbol(value)
    }

    override fun setInstructions(instructions: List<InstructionData>?) {
        return repo.setInstructions(instructions)
    }

    override fun setIsPriceUpdated(value: Boolean) {
        return repo.setIsPriceUpdated(value)
    }

    override fun getCalculateCartExtras(): List<CalculateCartExtra>? {
        return repo.getCalculateCartExtras()
    }

    override fun isCustomisable(): Boolean {
        return repo.isCustomisable()
    }

    override fun setDiscount(value: Double) {
        return repo.setDiscount(value)
    }

    override fun setCartTokenValue(value: String) {
        return repo.setCartTokenValue(value)
    }

    override fun setIsCartLocked(value: Boolean) {
        return repo.setIsCartLocked(value)
    }

    override fun setPackagingCharge(value: Double) {
        return repo.setPackagingCharge(value)
    }

    override fun setCartSource(value: String?) {
        return repo.setCartSource(value)
    }

    override fun setIsFreeDelivery(value: Boolean) {
        return repo.setIsFreeDelivery(value)
    }

    override fun setDeliveryFee(value: Double) {
        return repo.setDeliveryFee(value)
    }

    override fun setCartType(value: String?) {
        return repo.setCartType(value)
    }

    override fun getCartTitle(): String? {
        return repo.getCartTitle()
    }

    override fun setCartTitle(value: String?) {
        return repo.setCartTitle(value)
    }

    override fun getDiscountRate(): Double {
        return repo.getDiscountRate()
    }

    override fun setCartSessionId(value: String) {
        return repo.setCartSessionId(value)
    }

    /**
     * Forwards with the caller's itemId, which shadows the constructor's itemId.
     */
    override fun getOrderItemById(itemId: String): OrderItem? {
        return repo.getOrderItemById(itemId)
    }

    override fun getOrderProvider(): VoucherDataProvider? {
        return repo.getOrderProvider()
    }

    override fun getCartSizeValue(): Int? {
        return repo.getCartSizeValue()
    }

    override fun setCartItemId(id: String) {
        return repo.setCartItemId(id)
    }

    override fun getCurrencySymbol(): String? {
        return repo.getCurrencySymbol()
    }

    override fun getCurrencySuffix(): String? {
        return repo.getCurrencySuffix()
    }

    override fun isCurrencySuffixed(): Boolean {
        return repo.isCurrencySuffixed()
    }

    override fun getCheckedItems(): SparseBooleanArray? {
        return repo.getCheckedItems()
    }

    override fun getCartStateProvider(): GoldDataProvider? {
        return repo.getCartStateProvider()
    }

    override fun getWalletBalance(): Double {
        return repo.getWalletBalance()
    }

    override fun getGoldPlan(): GoldPlanResult? {
        return repo.getGoldPlan()
    }

    override fun getGoldStateLiveData(): LiveData<Pair<GoldState, Int>> {
        return repo.getGoldStateLiveData()
    }

    override fun getEventLiveData(): LiveData<Event<Boolean>> {
        return repo.getEventLiveData()
    }

    override fun getCartModel(): MenuCartInitModel? {
        return repo.getCartModel()
    }

    override fun isCartFull(): Boolean {
        return repo.isCartFull()
    }

    override fun isCartLoading(): Boolean {
        return repo.isCartLoading()
    }

    override fun isCheckoutEnabled(): Boolean {
        return repo.isCheckoutEnabled()
    }

    override fun isPriceChanged(): Boolean {
        return repo.isPriceChanged()
    }

    override fun getMinOrderValue(): Double {
        return repo.getMinOrderValue()
    }

    override fun getLocalityName(): String? {
        return repo.getLocalityName()
    }

    override fun getAmountDue(): Double {
        return repo.getAmountDue()
    }
}
