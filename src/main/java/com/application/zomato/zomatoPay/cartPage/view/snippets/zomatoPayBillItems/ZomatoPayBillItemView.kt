/*
 * A horizontal bill row that shows a title, a subtitle, a switcher button and a bottom button,
 * plus either an editable amount capsule or a read-only right title. setData binds the item and,
 * for a single-line capsule, installs the Interaction's amount filter and a digits-only key
 * listener. Each keystroke goes through the capsule's text watcher: onTextChanged reformats the
 * amount with the current decimal format and refits the text size, and afterTextChanged parses the
 * plain number into data.amountValue and reports it. Clicks, focus and editor-done events are
 * forwarded to the optional Interaction. The capsule width measured at setup is the fallback
 * container width used when the text is resized.
 */
package com.application.zomato.zomatoPay.cartPage.view.snippets.zomatoPayBillItems

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import com.application.zomato.R
import com.application.zomato.zomatoPay.ZomatoPayUtils
import android.widget.EditText
import com.zomato.commons.helpers.KeyboardPadder
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.style.StyleConfig
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.molecules.ZCapsule
import com.zomato.ui.lib.molecules.ZTextInputField
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.formatDecimal
import com.zomato.ui.lib.utils.getTextBounds
import com.zomato.ui.lib.utils.setMarginsFromDimens
import com.zomato.ui.lib.utils.rv.support.DataBinder
import java.math.BigDecimal
import java.text.DecimalFormat

/**
 * interaction is optional, and every callback is invoked null-safely, so the view works without
 * one but then reports nothing.
 */
class ZomatoPayBillItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: Interaction? = null,
) : LinearLayout(context, attrs, defStyleAttr), ZCapsule.InteractionListener, DataBinder<ZomatoPayBillItemData> {
    object Defaults
  
  interface Interaction {
   /**
    * Called from setData with getMaxCharsAllowed() and the current formatter; returning null
    * leaves the field with an empty filter array and its existing key listener.
    */
   fun createAmountFilter(
    maxCharsAllowed: Int,
    format: DecimalFormat,
   ): InputFilter?
   fun onFocusRequested()
   fun onCapsuleInputStarted()
   fun onAmountChanged(
    amount: String?,
    data: ZomatoPayBillItemData?,
   )
   fun onBottomButtonClicked(
    actionItemData: ActionItemData?,
    bottomButtonData: ZomatoPayBillItemData?,
   )
   fun onSwitcherClicked(data: ZomatoPayBillItemData?)
   fun onCapsuleFocused()
   fun onEditorDone()
  }
 
 class TextValue(
  val value: String?,
 )
 /**
  * totalWidth is the capsule width set in updateLayoutMetrics; updateTextType falls back to it
  * when the input field has not been laid out yet.
  */
 private var totalWidth = 0f
 private var rupeeWidth = 0f
 private var symbolMarginStart: Int = 0
 private var inputMarginStart: Int = 0
 private var data: ZomatoPayBillItemData? = null
 /**
  * Replaced in setData from config.quantity; its grouping and decimal separators drive both
  * formatting and parsing of the typed amount.
  */
 private var currencyFormatter = ZomatoPayUtils.getDecimalFormat(0)
 /**
  * These three are overwritten on every updateTextType call; the initial values only matter before
  * the first one.
  */
 private var maxTextType = 26
 private var minTextType = 26
 private var textType = 26

 /**
  * Inflation must run before the property initializers below, because they look up views in the
  * inflated layout.
  */
 init {
   inflate(context, R.layout.layout_zomato_pay_bill_item, this)
 }

 private val inputField: ZTextInputField = findViewById<ZCapsule?>(R.id.capsule)
  ?.findViewById(R.id.inputField)!!
 
 private val symbolRight: View =
  (findViewById<ZCapsule?>(R.id.capsule)!!).findViewById(R.id.symbolRight)
 private val editText: EditText = inputField.editText
 private val attachListener = AttachStateListener()
 
 /**
  * Runs from the last init block during construction, before any setData call, so data is still
  * null for every setup step here.
  */
 private fun initViews() {
  orientation = HORIZONTAL
  setupSwitcherButton()
  setupBottomButton()
  setupCapsule()
  styleEditText()
 }

 private fun setupSwitcherButton() {
  findViewById<ZButton>(R.id.switcherButton).setOnClickListener {
   interaction?.onSwitcherClicked(getData(this))
  }
 }

 private fun setupBottomButton() {
  findViewById<ZButton>(R.id.bottomButton).setOnClickListener {
   val bottomData = getData(this)?.bottomButton
   interaction?.onBottomButtonClicked(bottomData?.clickAction, getData(this))
  }
 }

 private fun setupCapsule() {
  findViewById<ZCapsule>(R.id.capsule).interaction = this
  updateLayoutMetrics()
  findViewById<ZCapsule>(R.id.capsule).setOnClickListener {
   onCapsuleClick(this, 0)
  }

  // onTextChanged reformats and moves the cursor, and afterTextChanged then parses the resulting
  // text into the stored amount.
  findViewById<ZCapsule>(R.id.capsule).setTextWatcher(object: TextWatcher {
   override fun beforeTextChanged(
    s: CharSequence?,
    start: Int,
    count: Int,
    after: Int,
   ) {
   }

   override fun onTextChanged(
    s: CharSequence?,
    start: Int,
    before: Int,
    count: Int,
   ) {
    onAmountEdited(this@ZomatoPayBillItemView, s as? Editable)

    refreshCursor(this@ZomatoPayBillItemView)
  }

   override fun afterTextChanged(s: Editable?) {
    onAmountTextChanged(this@ZomatoPayBillItemView, s?.toString())
   }
  })
 
  setupEditText()
 }

 private fun setupEditText() {
  editText.imeOptions = EditorInfo.IME_ACTION_DONE
  // The attach listener is added only when a single-line capsule is already bound at this point.
  if (data?.capsule?.lineCount == 1) {
   editText.addOnAttachStateChangeListener(attachListener)
  }
  editText.setOnEditorActionListener { _, actionId, _ ->
   if (getData(this)?.capsule?.lineCount == 0) return@setOnEditorActionListener true
   when (actionId) {
    // DONE and NEXT both notify the Interaction and drop focus; any other action returns false, so
    // default handling applies.
    EditorInfo.IME_ACTION_DONE, EditorInfo.IME_ACTION_NEXT -> {
     interaction?.onEditorDone()
     getEditText(this).clearFocus()
     true
    }

    else -> false
   }
  }
  // Consumes every touch, so the edit text only gains focus through focusInput on ACTION_DOWN.
  editText.setOnTouchListener { _, event ->
   onCapsuleClick(this, event.action)
   true
  }
 }

 override fun onFocused() {
  interaction?.onCapsuleFocused()
 }
 
 private fun styleEditText() {
  editText.background = null
  editText.gravity = Gravity.END or Gravity.CENTER_VERTICAL
  editText.setPadding(0, 0, 0, 0)
  editText.parent.let { root ->
   (root as? View).setMarginsFromDimens(
    topDimen = R.dimen.sushi_spacing_micro,
    bottomDimen = R.dimen.sushi_spacing_micro
   )
  }
 }
 
 /**
  * Title and subtitle are always bound; showCapsule picks between the editable capsule and the
  * read-only right title.
  */
 override fun setData(data: ZomatoPayBillItemData?) {
  this.data = data
  this.currencyFormatter = ZomatoPayUtils.getDecimalFormat(this.data?.config?.quantity)
  findViewById<ZTextView>(R.id.title).bindZTextData(this.data?.title)
  findViewById<ZTextView>(R.id.subtitle).bindZTextData(this.data?.subtitle)

  if (this.data?.showCapsule == true) {
   findViewById<ZCapsule>(R.id.capsule).setData(this.data?.capsule)
   findViewById<ZTextView>(R.id.rightTitle).apply {
    visibility = View.GONE
   }
  } else {
   findViewById<ZCapsule>(R.id.capsule).apply {
    visibility = GONE
   }

   findViewById<ZTextView>(R.id.rightTitle).apply {
    visibility = View.VISIBLE
    updateRightTitle(this@ZomatoPayBillItemView.data?.capsule)
   }
  }

  findViewById<ZButton>(R.id.bottomButton).updateFromData(this.data?.bottomButton)
  findViewById<ZButton>(R.id.switcherButton).updateFromData(this.data?.switcherButton)
  // Amount input is configured only for a visible single-line capsule.
  if (this.data?.capsule?.lineCount == 1 && this.data?.showCapsule == true) {
   // Resets the filter array before the Interaction's filter is added on each bind.
   editText.filters = arrayOf()
   interaction?.createAmountFilter(getMaxCharsAllowed(), currencyFormatter)?.let {
    inputField.addInputFilters(it)
    // Accepts only digits and the formatter's decimal separator, for example "0123456789." when
    // that separator is '.'.
    editText.keyListener =
     DigitsKeyListener.getInstance("0123456789${currencyFormatter.decimalFormatSymbols.decimalSeparator}")
   }
  }
 }
 
 /**
  * Without a visible capsule the new config is not stored; only the right title is re-rendered,
  * from the stored capsule.
  */
 fun setCapsule(capsule: StyleConfig?) {
  if (data?.showCapsule == true) {
   data?.capsule = capsule
   findViewById<ZCapsule>(R.id.capsule).setData(data?.capsule)
  } else {
   updateRightTitle(data?.capsule)
  }
 }

 /**
  * INVISIBLE rather than GONE keeps the title's space in the row when the capsule is hidden.
  */
 fun updateRightTitle(capsule: StyleConfig?) {
  if (capsule?.visible == true) {
   findViewById<ZTextView>(R.id.rightTitle).visibility = View.VISIBLE
   // An empty tertiary text falls back to primary plus secondary, styled by secondary. A null
   // tertiary text gives a null length and takes the else branch, for example primary "₹" with
   // tertiary "120" shows "₹ 120".
   if (capsule.tertiaryText?.text?.length == 0) {
    findViewById<ZTextView>(R.id.rightTitle).bindZTextData(
     ZTextData.withText(
      "${capsule.primaryText?.text?.toString()} ${capsule.secondaryText?.text}",
      capsule.secondaryText)
    )

   } else {
    findViewById<ZTextView>(R.id.rightTitle).bindZTextData(
     ZTextData.withText(
      "${capsule.primaryText?.text?.toString()} ${capsule.tertiaryText?.text}",
      capsule.tertiaryText)
    )
   }

  } else {
   findViewById<ZTextView>(R.id.rightTitle).visibility = View.INVISIBLE
  }
 }

 /**
  * Only stores the value; the displayed text is not changed.
  */
 fun setAmount(amount: BigDecimal) {
  data?.amountValue = amount
 }

 fun setAmountText(text: String?) {
  findViewById<ZCapsule>(R.id.capsule).setInputText(text)
  updateTextType(text)
  moveCursorToEnd()
 }
 
 fun toggleSwitcherData() {
  if (data?.isUsingSwitcherButtonAlternateData == true) {
   data?.isUsingSwitcherButtonAlternateData = false
   findViewById<ZButton>(R.id.switcherButton).updateFromData(data?.switcherButton)
  } else {
   data?.isUsingSwitcherButtonAlternateData = true
   findViewById<ZButton>(R.id.switcherButton)
    .updateFromData(data?.switcherAlternateButton)
  }
 }
 
 fun onEditingStarted() {
  if (data?.capsule?.lineCount == 1) {
   interaction?.onCapsuleInputStarted()
  }
 }
 
 private fun formatAmount(editable: Editable?) {
  // Only single-line capsules with non-empty text are reformatted.
  if (data?.capsule?.lineCount != 1 || editable?.isEmpty() != false) return
  val lastChar = editable.last()
  // A trailing decimal separator is kept as typed so the user can go on entering decimals, for
  // example "12.".
  if (lastChar == currencyFormatter.decimalFormatSymbols?.decimalSeparator) {
   setAmountText(editable.toString())
   return
  }
  try {
   // Strips grouping separators and normalises the decimal separator to '.' so BigDecimal can
   // parse it, for example "1,234.5" becomes "1234.5" with ',' grouping.
   val plainEditable =
    editable
     .filterNot { it == (currencyFormatter.decimalFormatSymbols?.groupingSeparator ?: ',') }
     .toString()
     .replace(currencyFormatter.decimalFormatSymbols?.decimalSeparator ?: '.', '.')
   // A typed ".0" or ".00" suffix is appended again after formatting. "12.00" matches only ".00",
   // since its last two characters are "00".
   val zeroEnding =
    if (plainEditable.endsWith(".0")) {
     ".0"
    } else if (plainEditable.endsWith(".00")) {
     ".00"
    } else ""
   setAmountText("${BigDecimal(plainEditable).formatDecimal(currencyFormatter)}$zeroEnding")
  } catch (e: Exception) {
    // Text that BigDecimal cannot parse clears the field.
    setAmountText("")
  }
 }
 
 /**
  * Runs in afterTextChanged, after formatAmount has already rewritten the text.
  */
 private fun updateAmount(text: String?) {
  updateTextType(text)
  if (data?.capsule?.lineCount == 1) {
   findViewById<ZCapsule>(R.id.capsule).applyOverrideTextType()
   val plainEditable =
    text?.filterNot { it == (currencyFormatter.decimalFormatSymbols?.groupingSeparator ?: ',') }
     .toString()
     .replace(currencyFormatter.decimalFormatSymbols?.decimalSeparator ?: '.', '.')
   // Text that does not parse, including empty text, is stored as zero.
   data?.amountValue = plainEditable.toBigDecimalOrNull() ?: BigDecimal.ZERO
   interaction?.onAmountChanged(plainEditable, data)
  }
 }
 
 private fun moveCursorToEnd() {
  editText.setSelection(editText.text?.length ?: 0)
 }

 // Picks the largest text type in the current size range whose text still fits the input width.
 private fun updateTextType(text: String?) {
  text?.let {
   val containerWidth = if (inputField.width == 0) {
    val totalPadding =
     findViewById<ZCapsule>(R.id.capsule).paddingStart + rupeeWidth +
             inputMarginStart + symbolMarginStart +
             rupeeWidth + findViewById<ZCapsule>(R.id.capsule).paddingEnd
    (totalWidth - totalPadding).toInt()
   } else {
    inputField.width
   }
   maxTextType = data?.capsule?.tertiaryText?.type ?: 16
   // The range starts at the first type above the tens boundary, for example max 26 gives min 21,
   // and the default 16 gives 11.
   minTextType = maxTextType / 10 * 10 + 1
   textType = minTextType
   var width = getTextBounds(text, getTextSize(textType)).width()
   // Grows one type at a time while the text plus margins is narrower than the container, stopping
   // once the type passes the maximum.
   while (inputMarginStart + width + symbolMarginStart < containerWidth) {
    if (textType > maxTextType) break
    textType++
    width = getTextBounds(text, getTextSize(textType)).width()
   }
   if (textType > maxTextType) {
    textType = maxTextType
   }
   // If the last measured width overflows, the loop stepped one type too far, so it goes back by
   // one, never below minTextType.
   if ((inputMarginStart + width + symbolMarginStart) > containerWidth) {
    textType--
   }
   if (textType < minTextType) {
    textType = minTextType
   }
   findViewById<ZCapsule>(R.id.capsule).setOverrideZTextViewType(textType)
  }
 }

 /**
  * Converts a ZTextView type to its text size in pixels.
  */
 private fun getTextSize(type: Int): Float {
  return context.resources.getDimensionPixelOffset(ZTextView.textSizeResource(type)).toFloat()
 }

 // Measures the width of a string made of (dummyTextLength + 1) copies of the given char.
 private fun measureText(
  type: Int,
  dummyTextLength: Int,
  char: Char,
 ): Float {
  val textSize = context.resources.getDimensionPixelOffset(ZTextView.textSizeResource(type)).toFloat()
  var textToMeasure = ""
  // The range is inclusive, so dummyTextLength 1 measures "₹₹" and 5 measures six zeros.
  for (i in 0..dummyTextLength) {
   textToMeasure += char
  }
  return getTextBounds(textToMeasure, textSize).width().toFloat()
 }

 /**
  * Returns the capsule's verticalPadding, or 10 when there is no capsule.
  */
 private fun getMaxCharsAllowed() = data?.capsule?.verticalPadding ?: 10

 /**
  * Static helpers that the listeners call to reach this instance's private members.
  */
 companion object {
  private fun onAmountEdited(view: ZomatoPayBillItemView, editable: Editable?) = view.formatAmount(editable)
  private fun getData(view: ZomatoPayBillItemView) = view.data

  private fun onAmountTextChanged(view: ZomatoPayBillItemView, text: String?) {
   view.updateAmount(text)
  }

  private fun getEditText(view: ZomatoPayBillItemView): EditText {
    return view.editText
  }

  private fun refreshCursor(view: ZomatoPayBillItemView) {
   view.moveCursorToEnd()
  }

  /**
   * The capsule click listener passes 0, which equals MotionEvent.ACTION_DOWN, so a click focuses
   * the input just as a touch down does.
   */
  private fun onCapsuleClick(view: ZomatoPayBillItemView, action: Int) {
    view.focusInput(action)
  }
 }

 /**
  * Runs once, from setupCapsule during construction, when data is null, so both text types fall
  * back to 26.
  */
 private fun updateLayoutMetrics() {
   inputMarginStart = (inputField.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0
   symbolMarginStart = (symbolRight.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0

   rupeeWidth = measureText(data?.capsule?.primaryText?.type ?: 26, 1, '₹')
   // The width is the capsule padding, the two-₹ width on each side, both margins and a six-zero
   // sample of the amount.
   totalWidth = (findViewById<ZCapsule>(R.id.capsule).paddingStart + rupeeWidth + inputMarginStart) +
           measureText(data?.capsule?.tertiaryText?.type ?: 26, 5, '0') +
           symbolMarginStart + rupeeWidth + findViewById<ZCapsule>(R.id.capsule).paddingEnd

   totalWidth.let {
     ViewUtils.setViewWidthPx(findViewById<ZCapsule>(R.id.capsule), it)
   }
 }

 /**
  * Only ACTION_DOWN focuses the input. onFocusRequested is posted with a 200 ms delay, after focus
  * and cursor placement.
  */
 private fun focusInput(action: Int) {
   if (data?.capsule?.lineCount == 0) return

   when (action) {
     MotionEvent.ACTION_DOWN -> {
       editText.requestFocus()
       moveCursorToEnd()
       postDelayed({
         interaction?.onFocusRequested()
       }, 200)
     }
   }
 }

 /**
  * Hides the keyboard when the edit text is detached from the window.
  */
 class AttachStateListener : View.OnAttachStateChangeListener {
  override fun onViewAttachedToWindow(view: View?) {}
  override fun onViewDetachedFromWindow(view: View?) {
   KeyboardPadder.hideKeyboardFromView(view?.context, view)
  }
 }
 
 /**
  * Kept after the property initializers so that initViews sees the inputField, symbolRight and
  * editText fields already assigned.
  */
 init {
   initViews()
 }
}
