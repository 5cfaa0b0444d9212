/*
 * Holds one billing row that Gson decodes: each @SerializedName key maps a snake_case JSON name
 * onto a property. The row combines employee, billing, calculation position and project fields.
 */
package com.galtezo.troi.data.model

import com.google.gson.annotations.SerializedName
import com.galtezo.troi.data.model.chart.BillableAware
import com.galtezo.troi.data.model.chart.ELFLAware
import com.galtezo.troi.data.model.chart.ProjectUnitAware
import org.threeten.bp.LocalDate

/**
 * The overridden properties satisfy ELFLAware, BillableAware and ProjectUnitAware. Code typed on
 * those interfaces can read billability, the cp_os flag as isExternalLabour, and the project unit
 * without knowing Billing. Every property is var, so instances can change after decoding.
 */
data class Billing(
    @SerializedName("employee_id") var employeeId: Int,
    @SerializedName("employee_soll") var employeeSoll: Double,
    @SerializedName("billing_id") var billingId: Long,
    @SerializedName("billing_date") var date: LocalDate,
    @SerializedName("billing_is_billable") override var isBillable: Boolean,
    @SerializedName("billing_is_invoiced") var isInvoiced: Boolean,
    @SerializedName("billing_sale_price") var billingSalesPrice: Double,
    @SerializedName("billing_purchase_price") var billingPurchasePrice: Double,
    @SerializedName("billing_dp_id") var billingDpId: Long,
    @SerializedName("billing_quantity") var billingQuantity: Double,
    @SerializedName("cp_purchase_price") var cpPurchasePrice: Double,
    @SerializedName("cp_sale_price") var cpSalesPrice: Double,
    @SerializedName("cp_id") var calculationPositionId: Int,
    @SerializedName("cp_os") override var isExternalLabour: Boolean,
    @SerializedName("cp_ap") var isOptionalPosition: Boolean,
    @SerializedName("cp_npo") var isNotBillable: Boolean,
    @SerializedName("project_id") var projectId: Int,
    @SerializedName("project_is_internal") var isInternal: Boolean,
    @SerializedName("project_unit_id") override var projectUnitId: Int,
    @SerializedName("project_unit_name") override var projectUnitName: String
) : ELFLAware, BillableAware, ProjectUnitAware
