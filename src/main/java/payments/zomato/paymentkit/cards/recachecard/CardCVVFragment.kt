/*
 * Shows the CVV entry screen for re-caching a stored card. It inflates a data-bound layout, builds
 * the repository and view model from the card model in its arguments, and observes the view
 * model's state. A success state reports RESULT_OK to the host activity and closes it, while an
 * error state shows its message in a short toast. Instances are built through create, so the
 * bundle holding the card model is attached before the fragment is shown.
 */
package payments.zomato.paymentkit.cards.recachecard

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import payments.zomato.paymentkit.R
import payments.zomato.paymentkit.base.BaseActivity
import payments.zomato.paymentkit.cards.recachecard.model.CardRecacheModel
import payments.zomato.paymentkit.cards.winecellar.wincellarservices.WinecellarClient
import payments.zomato.paymentkit.cards.winecellar.wincellarservices.WinecellarService
import payments.zomato.paymentkit.common.CreatorViewModelFactory
import payments.zomato.paymentkit.bindings.PaymentCardCvvBinding

class CardCVVFragment : Fragment() {
    private lateinit var binding: PaymentCardCvvBinding

    companion object Factory {
        @JvmStatic
        fun create(bundle: Bundle) = CardCVVFragment().apply {
            arguments = bundle
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate without attaching to the container, because the fragment manager adds the
        // returned root view itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.payments_card_cvv_fragment,
            container, false
        )
        // Needed so that LiveData used in layout expressions updates the views.
        binding.setLifecycleOwner(this)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as BaseActivity).setTitle(resources.getString(R.string.payments_enter_cvv))
        val service = WinecellarClient.retrofit.create(WinecellarService::class.java)
        val repo = CardRecacheRepository(service = service)
        // The caller must store a CardRecacheModel under this key. A missing bundle makes
        // requireArguments throw, and a null value makes the cast throw.
        val cardReCacheModel = requireArguments()
            .getSerializable("recache_card_model") as CardRecacheModel
        // The lambda runs only when ViewModelProvider has no stored instance, so a retained view
        // model keeps its first repository and card model.
        val factory = CreatorViewModelFactory {
            CardRecacheViewModel(
                cardReCacheModel = cardReCacheModel,
                res = resources,
                repo = repo
            )
        }
        val viewModel = ViewModelProvider(this, factory)
            .get(CardRecacheViewModel::class.java)
        binding.setViewModel(viewModel)
        // Callbacks stop once the view is destroyed. A null state, which the view model emits
        // while loading, falls to the empty branch.
        viewModel.state.observe(viewLifecycleOwner, object : Observer<CardCVVState?> {
            override fun onChanged(result: CardCVVState?) {
                handleResult(result)
            }

            private fun handleResult(result: CardCVVState?) {
                when (result) {
                    is CardCVVState.Success -> {
                        requireActivity().setResult(Activity.RESULT_OK)
                        requireActivity().finish()
                    }
                    is CardCVVState.Error -> showToast(result.message)
                    else -> {
                    }
                }
            }
        })
    }

    private fun showToast(message: String) =
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
