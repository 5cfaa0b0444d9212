/*
 * Sums sales value and purchase value (each price times quantity) over the billings in one pass,
 * starting from zero, so an empty list gives (0.0, 0.0).
 */
package app.chart2

import com.galtezo.troi.data.model.Billing

object BillingTotalsCalculator {
    // first: sales total, second: purchase total
    fun sumTotals(billings: List<Billing>): Pair<Double, Double> {
        return billings.fold(Pair(0.0, 0.0)) { totals, billing ->
            totals.copy(
                first = totals.first + billing.billingSalesPrice * billing.billingQuantity,
                second = totals.second + billing.billingPurchasePrice * billing.billingQuantity)
        }
    }
}
