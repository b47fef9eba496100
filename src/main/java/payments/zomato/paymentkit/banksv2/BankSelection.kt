package payments.zomato.paymentkit.banksv2

import payments.zomato.paymentkit.banks.ZBank

/**
 * Pairs the chosen bank with the result extra key it's returned under.
 */
class BankSelection(val bank: ZBank, val bankType: String)
