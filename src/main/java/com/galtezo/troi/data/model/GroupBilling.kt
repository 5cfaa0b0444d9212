/*
 * Carries one billing row whose fields come from snake_case JSON keys via Gson's SerializedName.
 * Each row combines employee, billing, calculation position (the cp_ keys) and project data.
 * Through its overriding properties it serves as ELFLAware, BillableAware and ProjectUnitAware
 * input for charts.
 */
package com.galtezo.troi.data.model

import com.google.gson.annotations.SerializedName

import com.galtezo.troi.data.model.chart.BillableAware
import com.galtezo.troi.data.model.chart.ELFLAware
import com.galtezo.troi.data.model.chart.ProjectUnitAware

import org.threeten.bp.LocalDate

/**
 * The row holds billing_is_billable and cp_npo as separate flags, and gives sale and purchase
 * prices both at billing and at calculation position level. customerId is the only nullable field,
 * and all fields are mutable.
 */
data class GroupBilling (
        @SerializedName("employee_id") var employeeId: Int,
        @SerializedName("employee_soll") var employeeSoll: Double,
        @SerializedName("date") var date: LocalDate,
        @SerializedName("billing_is_billable") override var isBillable: Boolean,
        @SerializedName("billing_is_invoiced") var isInvoiced: Boolean,
        @SerializedName("billing_quantity") var billingQuantity: Double,
        @SerializedName("billing_sale_price") var billingSalesPrice: Double,
        @SerializedName("billing_purchase_price") var billingPurchasePrice: Double,
        @SerializedName("cp_id") var calculationPositionId: Int,
        @SerializedName("cp_os") override var isExternalLabour: Boolean,
        @SerializedName("cp_npo") var isNotBillable: Boolean,
        @SerializedName("cp_ap") var isOptionalPosition: Boolean,
        @SerializedName("cp_purchase_price") var cpPurchasePrice: Double,
        @SerializedName("cp_sale_price") var cpSalesPrice: Double,
        @SerializedName("project_id") var projectId: Int,
        @SerializedName("project_is_internal") var isInternal: Boolean,
        @SerializedName("project_customer_id") var customerId: String?,
        @SerializedName("project_unit_id") override var projectUnitId: Int,
        @SerializedName("project_unit_name") override var projectUnitName: String
) : ELFLAware, BillableAware, ProjectUnitAware
