/*
 * Holds one row of margin data that Gson builds from the keys named in the SerializedName
 * annotations, combining client, project, project unit and cp values. It implements ELFLAware,
 * ProjectUnitAware and BillableAware, so code typed against those interfaces can read its unit id
 * and name and its billable and external-labour flags. Both flags forward the parsed cp fields
 * rather than storing their own copy.
 */
package com.galtezo.troi.data.model.chart

import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDate

/**
 * Each SerializedName names the source key for its field, so a label must match that key exactly.
 * marginPercent, creationDate and groupedDate may be absent.
 */
data class CalculationMargin(
    @SerializedName("client")
    val client: String?,
    @SerializedName("project_customer_id")
    val projectCustomerId: String?,
    @SerializedName("project_id")
    val projectId: Int,
    @SerializedName("project_name")
    val projectName: String?,
    @SerializedName("project_unit_id")
    override val projectUnitId: Int,
    @SerializedName("project_unit_name")
    override val projectUnitName: String,
    @SerializedName("cp_id")
    val cpId: Int,
    @SerializedName("cp_os")
    val cpIsExternalLabour: Boolean,
    @SerializedName("cp_ap")
    val cpIsOptional: Boolean,
    @SerializedName("cp_npo")
    val cpIsBillable: Boolean,
    @SerializedName("cp_service_name")
    val cpServiceName: String?,
    @SerializedName("cp_quantity")
    val cpQuantity: Double,
    @SerializedName("cp_purchase_price")
    val cpPurchasePrice: Double,
    @SerializedName("cp_sale_price")
    val cpSalePrice: Double,
    @SerializedName("margin")
    val margin: Double,
    @SerializedName("margin_percent")
    val marginPercent: Double?,
    @SerializedName("project_created")
    val creationDate: LocalDate?,
    @SerializedName("date")
    val groupedDate: LocalDate?
) : ELFLAware, ProjectUnitAware, BillableAware {
    /**
     * Computed on each read from cpIsBillable, so the interface value always matches the parsed
     * field.
     */
    override val isBillable get() = cpIsBillable
    /**
     * Likewise forwards cpIsExternalLabour, which Gson fills from the cp_os key.
     */
    override val isExternalLabour get() = cpIsExternalLabour
}
