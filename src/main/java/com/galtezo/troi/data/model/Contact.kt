package com.galtezo.troi.data.model

import serialization.EnumLabel
import androidx.annotation.Keep
import kotlin.jvm.Transient

@Keep
data class Contact(

    @EnumLabel("Type")
    val type: String,

    @EnumLabel("Name")
    val name: String? = null,

    @EnumLabel("Salutation")
    val salutation: String? = null,

    @EnumLabel("Name1")
    val name1: String = "",

    @EnumLabel("Name2")
    val name2: String? = null,

    @EnumLabel("Name3")
    val name3: String? = null,
    @EnumLabel("Categories")
    val categories: List<ApiSyncItem>? = null,

    @EnumLabel("Title")
    val title: String? = null,

    @EnumLabel("PrivateFax")
    val privateFax: String? = null,

    @EnumLabel("PrivateMail")
    val privateMail: String? = null,

    @EnumLabel("PrivateMobile")
    val privateMobile: String? = null,

    @EnumLabel("PrivatePhone")
    val privatePhone: String? = null,

    @EnumLabel("PrivateWeb")
    val privateWeb: String? = null,

    @EnumLabel("PrivateAddressCity")
    val privateAddressCity: String? = null,

    @EnumLabel("PrivateAddressCountry")
    val privateAddressCountry: String? = null,

    @EnumLabel("PrivateAddressCountryIso")
    val privateAddressCountryIso: String? = null,

    @EnumLabel("PrivateAddressState")
    val privateAddressState: String? = null,

    @EnumLabel("PrivateAddressStreet")
    val privateAddressStreet: String? = null,

    @EnumLabel("PrivateAddressZipCode")
    val privateAddressZipCode: String? = null,

    @EnumLabel("Birthday")
    val birthday: String? = null,

    @EnumLabel("Position")
    val position: String? = null,

    @EnumLabel("OfficePhone")
    val officePhone: String? = null,

    @EnumLabel("OfficeMobile")
    val officeMobile: String? = null,

    @EnumLabel("OfficeFax")
    val officeFax: String? = null,

    @EnumLabel("OfficeMail")
    val officeMail: String? = null,

    @EnumLabel("CompanyPhone")
    val companyPhone: String? = null,

    @EnumLabel("CompanyFax")
    val companyFax: String? = null,

    @EnumLabel("CompanyWeb")
    val companyWeb: String? = null,

    @EnumLabel("CompanyMail")
    val companyMail: String? = null,

    @EnumLabel("CompanyAddressCity")
    val companyAddressCity: String? = null,

    @EnumLabel("CompanyAddressCountry")
    val companyAddressCountry: String? = null,

    @EnumLabel("CompanyAddressCountryIso")
    val companyAddressCountryIso: String? = null,

    @EnumLabel("CompanyAddressState")
    val companyAddressState: String? = null,

    @EnumLabel("CompanyAddressStreet")
    val companyAddressStreet: String? = null,

    @EnumLabel("CompanyAddressZipCode")
    val companyAddressZipCode: String? = null,

    @EnumLabel("Remark")
    val remark: String? = null,

    @EnumLabel("Parent")
    val parent: ApiSyncItem? = null,

    @EnumLabel("Employee")
    val employee: ApiEmployee? = null,

    @EnumLabel("Department")
    val department: ApiSyncItem? = null,

    @EnumLabel("IsFavorite")
    val isFavorite: Boolean,

    @EnumLabel("IsInactive")
    val isInactive: Boolean,

    @EnumLabel("ExternalId")
    val externalId: String? = null,

    @EnumLabel("AccessGroup")
    val accessGroup: Int,

    @EnumLabel("CreatedBy")
    val createdBy: ApiSyncItem? = null,

    @EnumLabel("Id")
    val id: Int,

    @EnumLabel("Path")
    val path: String? = null,

    @EnumLabel("ETag")
    val eTag: String? = null,

    @EnumLabel("IsDeleted")
    val isDeleted: Boolean,

    @EnumLabel("ClassName")
    val className: String? = null,

    @Transient
    var isExpanded: Boolean = false
)
