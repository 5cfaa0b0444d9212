package com.galtezo.troi.data.model.chart

import serialization.EnumLabel
import datetime.WorkDate

/**
 * Serialized keys come from each EnumLabel rather than the property name, so renaming a property
 * keeps its key. creationDate reads the "date" field, not "document_date".
 */
data class InvoiceMargin(
    @EnumLabel("project_id") val projectId: Int,
    @EnumLabel("project_status_id") val projectStatusId: Int,
    @EnumLabel("project_number") val projectNumber: String?,
    @EnumLabel("project_name") val projectName: String?,
    @EnumLabel("project_customer_id") val projectCustomerId: String?,
    @EnumLabel("project_unit_id") override val projectUnitId: Int,
    @EnumLabel("project_unit_name") override val projectUnitName: String,
    @EnumLabel("document_id") val documentId: Int,
    @EnumLabel("document_number") val documentNumber: String?,
    @EnumLabel("document_date") val documentDate: WorkDate?,
    @EnumLabel("date") val creationDate: WorkDate?,
    @EnumLabel("document_status_id") val documentStatusId: Int,
    @EnumLabel("dp_id") val dpId: Int,
    @EnumLabel("dp_net_value") val dpNetvalue: Double,
    @EnumLabel("billing_sum") val billingSum: Double,
    @EnumLabel("dp_margin") val dpMargin: Double?,
    /** whether it is not billable */
    @EnumLabel("dp_nb") val dpNotBillable: Boolean,
    /** whether it is optional */
    @EnumLabel("dp_ap") val dpIsOptional: Boolean,
    /** whether it is external labour  */
    @EnumLabel("cp_os") val cpIsExternalLabour: Boolean
) : ELFLAware, ProjectUnitAware {

    /**
     * Satisfies ELFLAware straight from the cp_os flag, so the two values always match.
     */
    override val isExternalLabour: Boolean
        get() = cpIsExternalLabour
}
