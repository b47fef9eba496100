/*
 * Declares no view model and no binding logic of its own. It only keeps seven inflated views as
 * final fields, so subclasses and callers reach them directly.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.LinearLayout;

import com.zomato.ui.lib.atom.ZTextView;

/**
 * Shared holder for the date and time card views. Subclasses map layout ids to these fields.
 */
public abstract class DateTimeBaseBinding extends androidx.databinding.ViewDataBinding {
  public final ZTextView date;

  public final LinearLayout dateLayout;

  public final ZTextView guestsData;

  public final ZTextView month;

  public final ZTextView statusText;

  public final ZTextView statusTextValue;

  public final ZTextView timings;

  /**
   * The views arrive already inflated and are stored as given. The base class receives only the
   * component, the root and the observable count.
   */
  protected DateTimeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ZTextView date, LinearLayout dateLayout, ZTextView guestsData, ZTextView month,
        ZTextView statusText, ZTextView statusTextValue, ZTextView timings) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.dateLayout = dateLayout;
    this.guestsData = guestsData;
    this.month = month;
    this.statusText = statusText;
    this.statusTextValue = statusTextValue;
    this.timings = timings;
  }
}
