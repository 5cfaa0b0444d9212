package com.galtezo.troi.data.model.chart

import serialization.EnumLabel
import date.WorkDate

/**
 * Each EnumLabel names the source key for its field, so a label must match that key exactly.
 * marginPercent, creationDate and groupedDate may be absent.
 */
data class CalculationMargin(
    @EnumLabel("client")
    val client: String?,
    @EnumLabel("project_customer_id")
    val projectCustomerId: String?,
    @EnumLabel("project_id")
    val projectId: Int,
    @EnumLabel("project_name")
    val projectName: String?,
    @EnumLabel("project_unit_id")
    override val projectUnitId: Int,
    @EnumLabel("project_unit_name")
    override val projectUnitName: String,
    @EnumLabel("cp_id")
    val cpId: Int,
    @EnumLabel("cp_os")
    val cpIsExternalLabour: Boolean,
    @EnumLabel("cp_ap")
    val cpIsOptional: Boolean,
    @EnumLabel("cp_npo")
    val cpIsBillable: Boolean,
    @EnumLabel("cp_service_name")
    val cpServiceName: String?,
    @EnumLabel("cp_quantity")
    val cpQuantity: Double,
    @EnumLabel("cp_purchase_price")
    val cpPurchasePrice: Double,
    @EnumLabel("cp_sale_price")
    val cpSalePrice: Double,
    @EnumLabel("margin")
    val margin: Double,
    @EnumLabel("margin_percent")
    val marginPercent: Double?,
    @EnumLabel("project_created")
    val creationDate: WorkDate?,
    @EnumLabel("date")
    val groupedDate: WorkDate?
) : ELFLAware, ProjectUnitAware, BillableAware {
    /**
     * Both interface flags are read from the cp_ fields, so they always agree with them.
     */
    override val isBillable get() = cpIsBillable
    override val isExternalLabour get() = cpIsExternalLabour
}
