package com.galtezo.troi.data.model

import a4.c_2
import com.galtezo.troi.data.model.chart.BillableAware
import com.galtezo.troi.data.model.chart.ELFLAware
import com.galtezo.troi.data.model.chart.ProjectUnitAware
import rb.f_2

/**
 * Billing-level and calculation-position-level values sit side by side, so isBillable and
 * isNotBillable are separate flags and neither is derived from the other. Every property is var
 * and takes part in the data-class hashCode, so changing one on an instance held in a hash set or
 * map key makes it unfindable.
 */
data class Billing(
    @c_2("employee_id") var employeeId: Int,
    @c_2("employee_soll") var employeeSoll: Double,
    @c_2("billing_id") var billingId: Long,
    @c_2("billing_date") var date: f_2,
    @c_2("billing_is_billable") override var isBillable: Boolean,
    @c_2("billing_is_invoiced") var isInvoiced: Boolean,
    @c_2("billing_sale_price") var billingSalesPrice: Double,
    @c_2("billing_purchase_price") var billingPurchasePrice: Double,
    @c_2("billing_dp_id") var billingDpId: Long,
    @c_2("billing_quantity") var billingQuantity: Double,
    @c_2("cp_purchase_price") var cpPurchasePrice: Double,
    @c_2("cp_sale_price") var cpSalesPrice: Double,
    @c_2("cp_id") var calculationPositionId: Int,
    @c_2("cp_os") override var isExternalLabour: Boolean,
    @c_2("cp_ap") var isOptionalPosition: Boolean,
    @c_2("cp_npo") var isNotBillable: Boolean,
    @c_2("project_id") var projectId: Int,
    @c_2("project_is_internal") var isInternal: Boolean,
    @c_2("project_unit_id") override var projectUnitId: Int,
    @c_2("project_unit_name") override var projectUnitName: String
) : ELFLAware, BillableAware, ProjectUnitAware
