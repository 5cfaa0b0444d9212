package com.galtezo.troi.data.model.chart

import a4.EnumLabel
import rb.WorkDate

/**
 * Carries OfferMargin's project, document and cp fields but has no project unit or creation date,
 * and documentDate is non-null here. It implements neither ELFLAware nor ProjectUnitAware.
 */
data class TurnoverMargin(
    @EnumLabel("project_id") val projectId: Int,
    @EnumLabel("project_status_id") val projectStatusId: Int,
    @EnumLabel("project_number") val projectNumber: String?,
    @EnumLabel("project_name") val projectName: String?,
    @EnumLabel("project_customer_id") val projetCustomerId: String?,

    @EnumLabel("document_number") val documentNumber: String?,
    @EnumLabel("document_date") val documentDate: WorkDate,
    @EnumLabel("document_status_id") val documentStatusId: Int,
    @EnumLabel("document_computed_total_net") val documentComputedTotalNet: Double,
    @EnumLabel("document_margin") val documentMargin: Double,

    @EnumLabel("cp_id") val cpId: Int,
    @EnumLabel("cp_os") val cpIsExternalLabour: Boolean,
    @EnumLabel("cp_npo") val cpIsBillable: Boolean,
    @EnumLabel("cp_ap") val cpIsOptional: Boolean,
    @EnumLabel("cp_quantity") val cpQuantity: Double,
    @EnumLabel("cpSalePrice") val cpSalePrice: Double,
    @EnumLabel("cp_purchase_price") val cpPurchasePrice: Double
)
