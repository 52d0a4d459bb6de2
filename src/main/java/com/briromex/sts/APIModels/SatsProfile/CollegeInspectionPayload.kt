/*
 * Maps one college inspection JSON object onto mutable properties, with each SerializedName giving
 * the wire key that Gson reads and writes. Expose marks every property, which matters when Gson is
 * built to exclude unexposed fields. Every property has an initializer, so Gson can use the
 * no-argument constructor, and a key missing from the JSON leaves the default in place: an empty
 * string for non-null Strings, null for nullable ones, and 0.0 for the coordinates.
 */
package com.briromex.sts.APIModels.SatsProfile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CollegeInspectionPayload {
    /**
     * The wire key is acayear, so the property can be renamed freely, but the annotation value
     * must match the JSON.
     */
    @Expose
    @SerializedName("acayear")
    var academicYear: String = ""

    @Expose
    @SerializedName("college_area")
    var collegeArea: String? = null

    /**
     * End date is nullable while start_date defaults to an empty string, so callers must handle
     * both kinds of absence.
     */
    @Expose
    @SerializedName("end_date")
    var endDate: String? = null

    @Expose
    @SerializedName("insp_id")
    var inspectionId: String = ""

    @Expose
    @SerializedName("max_standard")
    var maxStandard: String? = null

    @Expose
    @SerializedName("min_standard")
    var minStandard: String? = null

    @Expose
    @SerializedName("reg_ack_no")
    var registrationAckNo: String = ""

    @Expose
    @SerializedName("start_date")
    var startDate: String = ""

    @Expose
    @SerializedName("state")
    var state: String = ""

    @Expose
    @SerializedName("taluka_name")
    var talukaName: String? = null

    @Expose
    @SerializedName("college_code")
    var collegeCode: String = ""

    @Expose
    @SerializedName("college_name")
    var collegeName: String = ""

    @Expose
    @SerializedName("district")
    var district: String = ""

    @Expose
    @SerializedName("active")
    var active: String? = null

    @Expose
    @SerializedName("address_line_1")
    var addressLine1: String? = null

    @Expose
    @SerializedName("address_line_2")
    var addressLine2: String? = null

    @Expose
    @SerializedName("city")
    var city: String? = null

    @Expose
    @SerializedName("clg_management")
    var collegeManagement: String? = null

    @Expose
    @SerializedName("college_email_id")
    var collegeEmailId: String = ""

    @Expose
    @SerializedName("college_fax_no")
    var collegeFaxNo: String = ""

    @Expose
    @SerializedName("college_medium")
    var collegeMedium: String? = null

    @Expose
    @SerializedName("college_ph_no")
    var collegePhoneNo: String? = null

    @Expose
    @SerializedName("college_shift")
    var collegeShift: String? = null

    @Expose
    @SerializedName("college_stream")
    var collegeStream: String = ""

    /**
     * The key is college_type_type exactly as sent; the property name drops the repeated word.
     */
    @Expose
    @SerializedName("college_type_type")
    var collegeType: String? = null

    @Expose
    @SerializedName("college_web_address")
    var collegeWebAddress: String = ""

    @Expose
    @SerializedName("contact_person_name")
    var contactPersonName: String? = null

    @Expose
    @SerializedName("contact_person_number")
    var contactPersonNumber: String? = null

    @Expose
    @SerializedName("education_level")
    var educationLevel: String? = null

    /**
     * Latitude and longitude stay 0.0 when omitted, so 0.0 may mean missing rather than a real
     * coordinate.
     */
    @Expose
    @SerializedName("latitude")
    var latitude: Double = 0.0

    @Expose
    @SerializedName("longitude")
    var longitude: Double = 0.0

    @Expose
    @SerializedName("pincode")
    var pincode: String? = null

    @Expose
    @SerializedName("principal_id")
    var principalId: String? = null

    @Expose
    @SerializedName("status")
    var status: String? = null

    @Expose
    @SerializedName("village")
    var village: String? = null
}
