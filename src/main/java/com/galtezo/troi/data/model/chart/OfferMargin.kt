package com.galtezo.troi.data.model.chart

import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDate

/**
 * One flattened row joining project, document and cp fields; each SerializedName names the source key a
 * property is read from. Document and creation dates may be null, and the unit id and name back
 * ProjectUnitAware.
 */
data class OfferMargin(
    @SerializedName("project_id") val projectId: Int,
    @SerializedName("project_status_id") val projectStatusId: Int,
    @SerializedName("project_number") val projectNumber: String?,
    @SerializedName("project_name") val projectName: String?,
    @SerializedName("project_customer_id") val projetCustomerId: String?,

    @SerializedName("project_unit_id") override val projectUnitId: Int,
    @SerializedName("project_unit_name") override val projectUnitName: String,

    @SerializedName("document_number") val documentNumber: String?,
    @SerializedName("document_date") val documentDate: LocalDate?,
    @SerializedName("date") val creationDate: LocalDate?,
    @SerializedName("document_status_id") val documentStatusId: Int,
    @SerializedName("document_computed_total_net") val documentComputedTotalNet: Double,
    @SerializedName("document_margin") val documentMargin: Double,

    @SerializedName("cp_id") val cpId: Int,
    @SerializedName("cp_os") val cpIsExternalLabour: Boolean,
    @SerializedName("cp_npo") val cpIsBillable: Boolean,
    @SerializedName("cp_ap") val cpIsOptional: Boolean,
    @SerializedName("cp_quantity") val cpQuantity: Double,
    @SerializedName("cp_sale_price") val cpSalePrice: Double,
    @SerializedName("cp_purchase_price") val cpPurchasePrice: Double
) : ELFLAware, ProjectUnitAware {

    /**
     * Satisfies ELFLAware by forwarding the per-row flag read from the cp_os key.
     */
    override val isExternalLabour: Boolean
        get() = cpIsExternalLabour
}
