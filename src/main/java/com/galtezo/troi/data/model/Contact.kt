/*
 * Holds one contact record read from or written as JSON, with private, office and company phone,
 * mail, web and address fields alongside identifiers and status flags. Every property except
 * isExpanded is bound to a capitalised JSON key through SerializedName, so the Kotlin names can
 * change without altering the JSON key names. Links to categories, parent, department and creator
 * are held as ApiSyncItem values and the employee as an ApiEmployee.
 */
package com.galtezo.troi.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import kotlin.jvm.Transient

/**
 * Keep stops code shrinking from removing or renaming this class and its members. Properties
 * without a default (type, isFavorite, isInactive, accessGroup, id, isDeleted) must be passed
 * whenever the constructor is called directly, while name1 falls back to an empty string rather
 * than null. isExpanded is marked Transient, so Gson skips its backing field by default, yet as a
 * constructor property it still counts in the generated equals, hashCode and copy: two contacts
 * differing only in this flag compare unequal.
 */
@Keep
data class Contact(

    @SerializedName("Type")
    val type: String,

    @SerializedName("Name")
    val name: String? = null,

    @SerializedName("Salutation")
    val salutation: String? = null,

    @SerializedName("Name1")
    val name1: String = "",

    @SerializedName("Name2")
    val name2: String? = null,

    @SerializedName("Name3")
    val name3: String? = null,
    @SerializedName("Categories")
    val categories: List<ApiSyncItem>? = null,

    @SerializedName("Title")
    val title: String? = null,

    @SerializedName("PrivateFax")
    val privateFax: String? = null,

    @SerializedName("PrivateMail")
    val privateMail: String? = null,

    @SerializedName("PrivateMobile")
    val privateMobile: String? = null,

    @SerializedName("PrivatePhone")
    val privatePhone: String? = null,

    @SerializedName("PrivateWeb")
    val privateWeb: String? = null,

    @SerializedName("PrivateAddressCity")
    val privateAddressCity: String? = null,

    @SerializedName("PrivateAddressCountry")
    val privateAddressCountry: String? = null,

    @SerializedName("PrivateAddressCountryIso")
    val privateAddressCountryIso: String? = null,

    @SerializedName("PrivateAddressState")
    val privateAddressState: String? = null,

    @SerializedName("PrivateAddressStreet")
    val privateAddressStreet: String? = null,

    @SerializedName("PrivateAddressZipCode")
    val privateAddressZipCode: String? = null,

    @SerializedName("Birthday")
    val birthday: String? = null,

    @SerializedName("Position")
    val position: String? = null,

    @SerializedName("OfficePhone")
    val officePhone: String? = null,

    @SerializedName("OfficeMobile")
    val officeMobile: String? = null,

    @SerializedName("OfficeFax")
    val officeFax: String? = null,

    @SerializedName("OfficeMail")
    val officeMail: String? = null,

    @SerializedName("CompanyPhone")
    val companyPhone: String? = null,

    @SerializedName("CompanyFax")
    val companyFax: String? = null,

    @SerializedName("CompanyWeb")
    val companyWeb: String? = null,

    @SerializedName("CompanyMail")
    val companyMail: String? = null,

    @SerializedName("CompanyAddressCity")
    val companyAddressCity: String? = null,

    @SerializedName("CompanyAddressCountry")
    val companyAddressCountry: String? = null,

    @SerializedName("CompanyAddressCountryIso")
    val companyAddressCountryIso: String? = null,

    @SerializedName("CompanyAddressState")
    val companyAddressState: String? = null,

    @SerializedName("CompanyAddressStreet")
    val companyAddressStreet: String? = null,

    @SerializedName("CompanyAddressZipCode")
    val companyAddressZipCode: String? = null,

    @SerializedName("Remark")
    val remark: String? = null,

    @SerializedName("Parent")
    val parent: ApiSyncItem? = null,

    @SerializedName("Employee")
    val employee: ApiEmployee? = null,

    @SerializedName("Department")
    val department: ApiSyncItem? = null,

    @SerializedName("IsFavorite")
    val isFavorite: Boolean,

    @SerializedName("IsInactive")
    val isInactive: Boolean,

    @SerializedName("ExternalId")
    val externalId: String? = null,

    @SerializedName("AccessGroup")
    val accessGroup: Int,

    @SerializedName("CreatedBy")
    val createdBy: ApiSyncItem? = null,

    @SerializedName("Id")
    val id: Int,

    @SerializedName("Path")
    val path: String? = null,

    @SerializedName("ETag")
    val eTag: String? = null,

    @SerializedName("IsDeleted")
    val isDeleted: Boolean,

    @SerializedName("ClassName")
    val className: String? = null,

    @Transient
    var isExpanded: Boolean = false
)
