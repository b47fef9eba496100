/*
 * Pairs an Actions value with an untyped payload that may be null.
 */
package payments.zomato.paymentkit.paymentmethodsv2.Utils

class ActionEvent(val actions: Actions, val payload: Any?)
