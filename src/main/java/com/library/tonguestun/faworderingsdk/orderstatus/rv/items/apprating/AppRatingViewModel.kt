/*
 * Runs a two-step rating prompt. The previousAction of the bound AppRatingRvData decides whether
 * each text comes from the top level of its RatingPrompt or from its no or yes branch. A first
 * click only stores the answer and calls notifyChange so the bindings read the getters again.
 * Later clicks go to the optional listener.
 */
package com.library.tonguestun.faworderingsdk.orderstatus.rv.items.apprating

import android.view.View
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.SingleItemViewModel

class AppRatingViewModel(private val listener: AppRatingListener? = null) : SingleItemViewModel<AppRatingRvData>() {

    val title: String?
        get() = resolveTitle()

    val promptText: String?
        get() = item?.appRatingDetails?.yes?.subtext

    val feedbackVisibility: Int
        get() = if (item?.previousAction == 2) View.VISIBLE else View.GONE

    val message: String?
        get() = resolveMessage()

    val positiveLabel: String?
        get() = resolvePositiveLabel()

    /**
     * With no item bound, the equality check fails, so the click goes straight to the listener.
     * Once an answer is stored, a positive click always calls onPositiveAction.
     */
    fun onPositiveClick() {
        if (item?.previousAction == 0) {
            item?.previousAction = 1
            notifyChange()
        } else {
            listener?.onPositiveAction()
        }
    }

    /**
     * After a positive first answer (1) this calls onNegativeAction. After a negative one (2), or
     * with no item, it calls onNeutralAction.
     */
    fun onNegativeClick() {
        if (item?.previousAction == 0) {
            item?.previousAction = 2
            notifyChange()
        } else {
            if (item?.previousAction == 1) {
                listener?.onNegativeAction()
            } else {
                listener?.onNeutralAction()
            }
        }
    }

    /**
     * State 1 reads the no branch and any other non-zero state reads the yes branch, so after a
     * positive first answer the title is no.title. resolveMessage and resolvePositiveLabel follow
     * the same mapping.
     */
    private fun resolveTitle(): String? {
        return if (item?.previousAction == 0) {
            item?.appRatingDetails?.title
        } else {
            if (item?.previousAction == 1) {
                item?.appRatingDetails?.no?.title
            } else {
                item?.appRatingDetails?.yes?.title
            }
        }
    }

    private fun resolveMessage(): String? {
        return if (item?.previousAction == 0) {
            item?.appRatingDetails?.noButtonText
        } else {
            if (item?.previousAction == 1) {
                item?.appRatingDetails?.no?.noButtonText
            } else {
                item?.appRatingDetails?.yes?.noButtonText
            }
        }
    }

    private fun resolvePositiveLabel(): String? {
        return if (item?.previousAction == 0) {
            item?.appRatingDetails?.yesButtonText
        } else {
            if (item?.previousAction == 1) {
                item?.appRatingDetails?.no?.yesButtonText
            } else {
                item?.appRatingDetails?.yes?.yesButtonText
            }
        }
    }

    interface AppRatingListener {
        fun onPositiveAction()
        fun onNegativeAction()
        fun onNeutralAction()
    }
}
