package payments.zomato.paymentkit.banksv2

/**
 * Chooses whether the bank picker requests netbanking or bank transfer banks.
 */
enum class BankTypes {
    NETBANKING,
    BANK_TRANSFER
}
