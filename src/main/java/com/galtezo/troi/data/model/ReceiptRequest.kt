/*
 * Receipt data for Gson to serialize, with each property under its SerializedName key and
 * attachments as a list of ReceiptFiles; only documentDate cannot be null.
 */
package com.galtezo.troi.data.model

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class ReceiptRequest(
    @field:SerializedName("clientId")
    val clientId: Int?,

    @field:SerializedName("supplierId")
    val supplierId: String?,

    @field:SerializedName("documentDate")
    val documentDate: Long,

    @field:SerializedName("isNet")
    val isNet: Boolean?,

    @field:SerializedName("documentNumber")
    val documentNumber: String?,

    @field:SerializedName("totalAmount")
    val totalAmount: String?,

    @field:SerializedName("taxRateId")
    val taxRateId: Int?,

    @field:SerializedName("receiptText")
    val receiptText: String?,

    @field:SerializedName("paymentMethod")
    val paymentMethod: Int?,

    @field:SerializedName("isBillable")
    val isBillable: Boolean?,

    @field:SerializedName("bookingReceiptFiles")
    val bookingReceiptFiles: List<ReceiptFiles>?,

    @field:SerializedName("cpId")
    val calculationPosition: Int?
)
