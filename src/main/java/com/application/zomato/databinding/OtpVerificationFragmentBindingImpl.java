/*
 * Binds an OtpViewState to the OTP screen. Five LiveData values from the state drive the timer
 * text, the input's colours, the helper text, progress visibility and errorText's colour; the text
 * watcher and phone-number label are re-read only when the model changes. Each LiveData is
 * registered in its own local slot, so a new value raises onFieldChange, which sets that slot's
 * dirty bit. executeBindings takes and clears the bits, recomputes only the values whose masks
 * match, then applies them under the same masks.
 */
package com.application.zomato.databinding;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.application.zomato.R;
import com.application.zomato.phoneverification.viewmodel.OtpViewState;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.lib.atom.ZProgressBar;
import com.zomato.ui.lib.atom.ZTextView;

public class OtpVerificationFragmentBindingImpl extends OtpVerificationFragmentBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// linear_layout has no expressions and sits in slot 7, after the tagged views 0–6, hence
		// the 8 slots.
		sViewsWithIds.put(R.id.linear_layout, 7);
	}
	// bits 0-4: observed LiveData fields, bit 5: view model, bit 6: full rebind
	private long mDirtyFlags = -1L;
	private final ConstraintLayout mboundView0;
	private final ZTextView mboundView5;

	public OtpVerificationFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
	}
	private OtpVerificationFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Five local slots, one for each LiveData registered in executeBindings.
		super(bindingComponent, root, 5
			, (ZTextView) bindings[1]
			, (LinearLayout) bindings[7]
			, (ZEditTextFinal) bindings[2]
			, (ZTextView) bindings[3]
			, (ZProgressBar) bindings[4]
			, (ZTextView) bindings[6]
			);
		this.labelText.setTag(null);
		this.mboundView0 = (ConstraintLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.mboundView5 = (ZTextView) bindings[5];
		this.mboundView5.setTag(null);
		this.inputField.setTag(null);
		this.helperText.setTag(null);
		this.progressBar.setTag(null);
		this.errorText.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Sets only bit 6; every mask in executeBindings includes 0x40, so every view is
				// refreshed.
				mDirtyFlags = 0x40L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable)  {
		boolean variableSet = true;
		// Only id 155, the same id setViewModel announces, is handled; any other id returns false.
		if (155 == variableId) {
			setViewModel((OtpViewState) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(OtpViewState ViewModel) {
		// Only the reference and bit 5 are recorded here; the LiveData inside the state are
		// registered during executeBindings.
		this.mViewModel = ViewModel;
		synchronized(this) {
			mDirtyFlags |= 0x20L;
		}
		notifyPropertyChanged(155);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// localFieldId is the slot given to updateLiveDataRegistration, and slot n sets bit 1<<n.
		// For example, slot 3 sets 0x8, which matches mask 0x68 and refreshes only the progress
		// bar.
		switch (localFieldId) {
			case 0 :
				return onChangeLabel((LiveData<String>) object, fieldId);
			case 1 :
				return onChangeUnderlineColor((LiveData<Boolean>) object, fieldId);
			case 2 :
				return onChangeHelperText((LiveData<String>) object, fieldId);
			case 3 :
				return onChangeProgressVisibility((LiveData<Boolean>) object, fieldId);
			case 4 :
				return onChangeErrorColor((LiveData<Boolean>) object, fieldId);
		}
		return false;
	}
	private boolean onChangeLabel(LiveData<String> Label, int fieldId) {
		// LiveData reports a new value with fieldId 0; any other id is ignored and returns false.
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeUnderlineColor(LiveData<Boolean> UnderlineColor, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeHelperText(LiveData<String> HelperText, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeProgressVisibility(LiveData<Boolean> ProgressVisibility, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeErrorColor(LiveData<Boolean> ErrorColor, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		OtpViewState viewModel = mViewModel;
		String timerText = null;
		TextWatcher otpTextWatcher = null;
		int underlineColor = 0;
		int progressVisibility = 0;
		int resendColor = 0;
		String helperTextValue = null;
		String otpPhoneNumberText = null;

		// 0x7f covers bits 0–6, so any pending change enters this block.
		if ((dirtyFlags & 0x7fL) != 0) {
			// 0x61 is slot 0 (0x1), the model (0x20) and a full rebind (0x40). Re-registering on
			// each pass moves the observer to the current model's LiveData; with a null model the
			// slot is cleared and timerText stays null.
			if ((dirtyFlags & 0x61L) != 0) {
					LiveData<String> viewModelTimerText = viewModel != null ? viewModel.getTimerText() : null;
					updateLiveDataRegistration(0, viewModelTimerText);
					timerText = viewModelTimerText != null ? viewModelTimerText.getValue() : null;
			}
			// Under 0x60, these plain getters are re-read only for a new model or a full rebind;
			// no LiveData slot triggers them.
			if ((dirtyFlags & 0x60L) != 0 && viewModel != null) {
					otpTextWatcher = viewModel.getOtpTextWatcher();
					otpPhoneNumberText = viewModel.getOtpPhoneNumberText();
			}
			if ((dirtyFlags & 0x62L) != 0) {
					LiveData<Boolean> viewModelErrorFlag = viewModel != null ? viewModel.getErrorFlag() : null;
					updateLiveDataRegistration(1, viewModelErrorFlag);
					// safeUnbox turns a null Boolean into false, so a missing LiveData or one with
					// no value gives the teal colour.
					boolean errorFlag = ViewDataBinding.safeUnbox(viewModelErrorFlag != null ? viewModelErrorFlag.getValue() : null);

				if((dirtyFlags & 0x62L) != 0) {
					if(errorFlag) {
							dirtyFlags |= 0x400L;
					}
					else {
							dirtyFlags |= 0x200L;
					}
				}
					// For example, errorFlag true gives sushi_red_700 and false gives
					// sushi_teal_500, resolved against inputField's context.
					underlineColor = errorFlag ? getColorFromResource(this.inputField, R.color.sushi_red_700) : getColorFromResource(this.inputField, R.color.sushi_teal_500);
			}
			if ((dirtyFlags & 0x64L) != 0) {
					LiveData<String> viewModelOtpText = viewModel != null ? viewModel.getOtpText() : null;
					updateLiveDataRegistration(2, viewModelOtpText);
					helperTextValue = viewModelOtpText != null ? viewModelOtpText.getValue() : null;
			}
			if ((dirtyFlags & 0x68L) != 0) {
					LiveData<Boolean> viewModelProgressFlag = viewModel != null ? viewModel.getProgressFlag() : null;
					updateLiveDataRegistration(3, viewModelProgressFlag);
					boolean progressFlag = ViewDataBinding.safeUnbox(viewModelProgressFlag != null ? viewModelProgressFlag.getValue() : null);

				if((dirtyFlags & 0x68L) != 0) {
					if(progressFlag) {
							dirtyFlags |= 0x1000L;
					}
					else {
							dirtyFlags |= 0x800L;
					}
				}
					// A null or false flag gives GONE, so the bar takes no space until the flag is
					// true.
					progressVisibility = progressFlag ? View.VISIBLE : View.GONE;
			}
			if ((dirtyFlags & 0x70L) != 0) {
					LiveData<Boolean> viewModelResendEnabled = viewModel != null ? viewModel.getResendEnabled() : null;
					updateLiveDataRegistration(4, viewModelResendEnabled);
					boolean resendEnabled = ViewDataBinding.safeUnbox(viewModelResendEnabled != null ? viewModelResendEnabled.getValue() : null);

				if((dirtyFlags & 0x70L) != 0) {
					if(resendEnabled) {
							dirtyFlags |= 0x100L;
					}
					else {
							dirtyFlags |= 0x80L;
					}
				}
					// resendEnabled true colours errorText with sushi_red_500; false or null gives
					// sushi_grey_400.
					resendColor = resendEnabled ? getColorFromResource(this.errorText, R.color.sushi_red_500) : getColorFromResource(this.errorText, R.color.sushi_grey_400);
			}
		}
		// Values are applied under the same masks used to compute them, so a view is touched only
		// when its inputs were recomputed in this pass; a slot-4 change (0x10) updates only
		// errorText's colour.
		if ((dirtyFlags & 0x60L) != 0) {
				androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, otpPhoneNumberText);
				this.inputField.setTextWatcher(otpTextWatcher);
		}
		if ((dirtyFlags & 0x61L) != 0) {
				androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, timerText);
		}
		if ((dirtyFlags & 0x62L) != 0) {
				// One colour serves the normal underline, the focused underline and the hint.
				this.inputField.setUnderlineColorNormal(underlineColor);
				this.inputField.setUnderlineColorInFocus(underlineColor);
				this.inputField.setHintColor(underlineColor);
		}
		if ((dirtyFlags & 0x64L) != 0) {
				androidx.databinding.adapters.TextViewBindingAdapter.setText(this.helperText, helperTextValue);
		}
		if ((dirtyFlags & 0x68L) != 0) {
				this.progressBar.setVisibility(progressVisibility);
		}
		if ((dirtyFlags & 0x70L) != 0) {
				this.errorText.setTextColor(resendColor);
		}
	}
}
