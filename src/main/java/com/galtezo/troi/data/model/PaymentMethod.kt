/*
 * Lists payment methods, each pairing a label string resource with a fixed stableId from 1 to 5.
 */
package com.galtezo.troi.data.model

import com.troi.app.R

import app.ui.LocalisedLabel
import app.ui.StableIdentifiable

enum class PaymentMethod(override val stringRes: Int, override val stableId: Long) : LocalisedLabel, StableIdentifiable {
    CASH(R.string.receipts_form_payment_method_cash, 1L),
    CREDIT_CARD(R.string.receipts_form_payment_method_credit_card, 2L),
    DEBIT_CARD(R.string.receipts_form_payment_method_debit_card, 3L),
    DIRECT_DEBIT(R.string.receipts_form_payment_method_direct_debit, 4L),
    TRANSFER(R.string.receipts_form_payment_method_transfer, 5L);

    /**
     * Returns whatever resolveName yields for this constant. Callers must allow for
     * NoSuchFieldException.
     */
    @Throws(NoSuchFieldException::class)
    fun serialise(): String {
        return resolveName()
    }
}
