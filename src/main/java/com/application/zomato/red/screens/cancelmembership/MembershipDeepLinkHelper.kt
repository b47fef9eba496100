/*
 * Gathers static helpers for the membership refund screens. One maps a deep link's first path
 * segment to the intent for the matching screen, one builds the EmptyStateData shown when a page
 * has nothing to display, and one opens the refund info bottom sheet.
 */
package com.application.zomato.red.screens.cancelmembership

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.fragment.app.FragmentManager
import com.application.zomato.R
import com.application.zomato.red.screens.cancelmembership.data.GoldRefundInfoNextPageActionData
import com.application.zomato.red.screens.cancelmembership.data.MembershipRefundPageType
import com.application.zomato.red.screens.cancelmembership.data.RefundMembershipInitModel
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.ui.android.emptyStates.EmptyStateData
import com.zomato.ui.android.utils.EmptyStateImages
import com.zomato.ui.lib.utils.getOrNull

class MembershipDeepLinkHelper {

    companion object {

        /**
         * A missing first segment falls through to null, as any unmatched segment does. For
         * example, a path starting with cancellation_status_page and carrying refund_id=42 yields
         * a success-screen intent whose model has id 42.
         */
        fun resolveDeepLink(context: Context, uri: Uri): Intent? =
            when (uri.pathSegments?.getOrNull(0)?: "") {
                "cancel_page" -> {
                    GoldRefundMembershipActivity.newIntent(context, RefundMembershipInitModel())
                }
                "cancellation_status_page" -> {
                    // A missing refund_id query parameter leaves the model's id null while its
                    // type is still the refund-success type.
                    GoldRefundSuccessActivity.createIntent(context, RefundMembershipInitModel(id = uri.getQueryParameter("refund_id"), type = MembershipRefundPageType.TYPE_REFUND_SUCCESS))
                }
                else -> null
            }


        /**
         * Network state is checked first, so offline always gives type 0 whatever the error is.
         * When online, a null or empty error gives type 1, and any other error gives type -1 with
         * the empty-cart image and the error text as the message.
         */
        fun buildEmptyState(error: String?) : EmptyStateData {
            val emptyStateData = EmptyStateData()
            if (NetworkUtils.isAppNetworkConnected()) {
                if (TextUtils.isEmpty(error)) {
                    emptyStateData.type = 1
                } else {
                    emptyStateData.type = -1
                    emptyStateData.imageRes = EmptyStateImages.emptyCartIconRes
                    emptyStateData.message = error?: ResourceUtils.getString(R.string.nothing_here_yet)
                }
            } else {
                emptyStateData.type = 0
            }
            return emptyStateData
        }

        /**
         * Shows the sheet under a fixed tag and returns it so the caller can keep a reference to
         * it.
         */
        fun showRefundInfoSheet(fragmentManager: FragmentManager, data: GoldRefundInfoNextPageActionData) : BottomSheetGoldRefundInfo {
            val bottomSheet = BottomSheetGoldRefundInfo.newInstance(data)
            bottomSheet.show(fragmentManager, "BottomSheetGoldRefundInfo")
            return bottomSheet
        }

    }
}
