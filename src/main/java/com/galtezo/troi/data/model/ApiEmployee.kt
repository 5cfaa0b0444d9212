package com.galtezo.troi.data.model

import a4.c_2
import androidx.annotation.Keep

/**
 * Id and the four flags have no defaults, so they must always be supplied. Data-class equality
 * compares every field, including eTag, so records differing only in eTag are unequal.
 */
@Keep
data class ApiEmployee(
    @c_2("Client")
    val client: ApiSyncItem? = null,

    @c_2("LoginName")
    val loginName: String? = null,

    @c_2("FirstName")
    val firstName: String? = null,

    @c_2("LastName")
    val lastName: String? = null,

    @c_2("SmtpAddress")
    val smtpAddress: String? = null,

    @c_2("FullName")
    val fullName: String? = null,

    @c_2("Contact")
    val contact: ApiSyncItem? = null,

    @c_2("IsActive")
    val isActive: Boolean,

    @c_2("IsFreelancer")
    val isFreelancer: Boolean,

    @c_2("IsLocked")
    val isLocked: Boolean,

    @c_2("Brand")
    val brand: String? = null,

    @c_2("WorkingHours")
    val workingHours: ApiSyncItem? = null,

    @c_2("TimeZone")
    val timeZone: String? = null,

    @c_2("Id")
    val id: Int,

    @c_2("Path")
    val path: String? = null,

    @c_2("ETag")
    val eTag: String? = null,

    @c_2("IsDeleted")
    val isDeleted: Boolean,

    @c_2("ClassName")
    val className: String? = null
)
