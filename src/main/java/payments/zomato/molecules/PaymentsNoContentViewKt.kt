@file:JvmName("PaymentsNoContentViewKt")

package payments.zomato.molecules

// 1 shows the loader, 2 shows the error state
fun PaymentsNoContentView.applyState(state: Int) {
    // Keep this mapping in step with the init block: 1 shows loading, 2 shows the error state, any
    // other value changes nothing.
    when(state){
        1 -> showLoading()
        2 -> setErrorState(context)
    }
}
