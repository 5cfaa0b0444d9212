package com.galtezo.troi.data.model.chart

import a4.EnumLabel
import rb.WorkDate

/**
 * One flattened row joining project, document and cp fields; each EnumLabel names the source key a
 * property is read from. Document and creation dates may be null, and the unit id and name back
 * ProjectUnitAware.
 */
data class OfferMargin(
    @EnumLabel("project_id") val projectId: Int,
    @EnumLabel("project_status_id") val projectStatusId: Int,
    @EnumLabel("project_number") val projectNumber: String?,
    @EnumLabel("project_name") val projectName: String?,
    @EnumLabel("project_customer_id") val projetCustomerId: String?,

    @EnumLabel("project_unit_id") override val projectUnitId: Int,
    @EnumLabel("project_unit_name") override val projectUnitName: String,

    @EnumLabel("document_number") val documentNumber: String?,
    @EnumLabel("document_date") val documentDate: WorkDate?,
    @EnumLabel("date") val creationDate: WorkDate?,
    @EnumLabel("document_status_id") val documentStatusId: Int,
    @EnumLabel("document_computed_total_net") val documentComputedTotalNet: Double,
    @EnumLabel("document_margin") val documentMargin: Double,

    @EnumLabel("cp_id") val cpId: Int,
    @EnumLabel("cp_os") val cpIsExternalLabour: Boolean,
    @EnumLabel("cp_npo") val cpIsBillable: Boolean,
    @EnumLabel("cp_ap") val cpIsOptional: Boolean,
    @EnumLabel("cp_quantity") val cpQuantity: Double,
    @EnumLabel("cp_sale_price") val cpSalePrice: Double,
    @EnumLabel("cp_purchase_price") val cpPurchasePrice: Double
) : ELFLAware, ProjectUnitAware {

    /**
     * Satisfies ELFLAware by forwarding the per-row flag read from the cp_os key.
     */
    override val isExternalLabour: Boolean
        get() = cpIsExternalLabour
}
