package com.galtezo.troi.data.model.chart

import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDate

/**
 * Serialized keys come from each SerializedName rather than the property name, so renaming a property
 * keeps its key. creationDate reads the "date" field, not "document_date".
 */
data class InvoiceMargin(
    @SerializedName("project_id") val projectId: Int,
    @SerializedName("project_status_id") val projectStatusId: Int,
    @SerializedName("project_number") val projectNumber: String?,
    @SerializedName("project_name") val projectName: String?,
    @SerializedName("project_customer_id") val projectCustomerId: String?,
    @SerializedName("project_unit_id") override val projectUnitId: Int,
    @SerializedName("project_unit_name") override val projectUnitName: String,
    @SerializedName("document_id") val documentId: Int,
    @SerializedName("document_number") val documentNumber: String?,
    @SerializedName("document_date") val documentDate: LocalDate?,
    @SerializedName("date") val creationDate: LocalDate?,
    @SerializedName("document_status_id") val documentStatusId: Int,
    @SerializedName("dp_id") val dpId: Int,
    @SerializedName("dp_net_value") val dpNetvalue: Double,
    @SerializedName("billing_sum") val billingSum: Double,
    @SerializedName("dp_margin") val dpMargin: Double?,
    /** whether it is not billable */
    @SerializedName("dp_nb") val dpNotBillable: Boolean,
    /** whether it is optional */
    @SerializedName("dp_ap") val dpIsOptional: Boolean,
    /** whether it is external labour  */
    @SerializedName("cp_os") val cpIsExternalLabour: Boolean
) : ELFLAware, ProjectUnitAware {

    /**
     * Satisfies ELFLAware straight from the cp_os flag, so the two values always match.
     */
    override val isExternalLabour: Boolean
        get() = cpIsExternalLabour
}
