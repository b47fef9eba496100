/*
 * Callback that the checkbox and text field renderers hand to their snippets.
 */
package com.library.zomato.ordering.instructions.data.formField

interface FormFieldInteraction {
    fun handleFormField(formField: FormField)
}
