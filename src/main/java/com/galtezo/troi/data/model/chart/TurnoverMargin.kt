/*
 * Holds one flattened row joining project, document and cp fields, each read from the source key
 * its SerializedName gives. Unlike OfferMargin, it has no unit fields and no creation date,
 * implements no interfaces, and declares the document date non-null.
 */
package com.galtezo.troi.data.model.chart

import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDate

/**
 * Only cp_sale_price names an alternate key, so input that uses the property's own name
 * cpSalePrice fills that field too. Every other property is read from its single listed key.
 */
data class TurnoverMargin(
    @SerializedName("project_id") val projectId: Int,
    @SerializedName("project_status_id") val projectStatusId: Int,
    @SerializedName("project_number") val projectNumber: String?,
    @SerializedName("project_name") val projectName: String?,
    @SerializedName("project_customer_id") val projetCustomerId: String?,

    @SerializedName("document_number") val documentNumber: String?,
    @SerializedName("document_date") val documentDate: LocalDate,
    @SerializedName("document_status_id") val documentStatusId: Int,
    @SerializedName("document_computed_total_net") val documentComputedTotalNet: Double,
    @SerializedName("document_margin") val documentMargin: Double,

    @SerializedName("cp_id") val cpId: Int,
    @SerializedName("cp_os") val cpIsExternalLabour: Boolean,
    @SerializedName("cp_npo") val cpIsBillable: Boolean,
    @SerializedName("cp_ap") val cpIsOptional: Boolean,
    @SerializedName("cp_quantity") val cpQuantity: Double,
    @SerializedName(value = "cp_sale_price", alternate = ["cpSalePrice"]) val cpSalePrice: Double,
    @SerializedName("cp_purchase_price") val cpPurchasePrice: Double
)
