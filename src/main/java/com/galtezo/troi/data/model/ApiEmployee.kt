/*
 * Gson model of an employee as the API sends it, mapping PascalCase JSON keys onto Kotlin
 * properties; client, contact and working hours arrive as nested sync items.
 */
package com.galtezo.troi.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * Because id and the four flags have no defaults, Kotlin generates no no-arg constructor, so Gson
 * skips the constructor; missing keys then leave booleans false, id zero, and the null defaults
 * unapplied.
 */
@Keep
data class ApiEmployee(
    @SerializedName("Client")
    val client: ApiSyncItem? = null,

    @SerializedName("LoginName")
    val loginName: String? = null,

    @SerializedName("FirstName")
    val firstName: String? = null,

    @SerializedName("LastName")
    val lastName: String? = null,

    @SerializedName("SmtpAddress")
    val smtpAddress: String? = null,

    @SerializedName("FullName")
    val fullName: String? = null,

    @SerializedName("Contact")
    val contact: ApiSyncItem? = null,

    @SerializedName("IsActive")
    val isActive: Boolean,

    @SerializedName("IsFreelancer")
    val isFreelancer: Boolean,

    @SerializedName("IsLocked")
    val isLocked: Boolean,

    @SerializedName("Brand")
    val brand: String? = null,

    @SerializedName("WorkingHours")
    val workingHours: ApiSyncItem? = null,

    @SerializedName("TimeZone")
    val timeZone: String? = null,

    @SerializedName("Id")
    val id: Int,

    @SerializedName("Path")
    val path: String? = null,

    @SerializedName("ETag")
    val eTag: String? = null,

    @SerializedName("IsDeleted")
    val isDeleted: Boolean,

    @SerializedName("ClassName")
    val className: String? = null
)
