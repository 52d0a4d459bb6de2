/*
 * Carries one location-points record as plain nullable strings, coordinates included;
 * RetrofitService.savePrePrimaryLocationPoints sends it as its JSON body, with Gson using each
 * property name as the key.
 */
package com.briromex.sts.DomainModels.PrimarySchool

class PrimarySchoolLocationPoints {
    var locationPointId: String? = null
    var applNo: String? = null
    var applFrom: String? = null
    var applnoOrSchoolId: String? = null
    var applFromSchoolOrNewschool: String? = null

    /**
     * Four numbered points, each stored as a latitude and longitude pair.
     */
    var point1Latitude: String? = null
    var point1Longitude: String? = null
    var point2Latitude: String? = null
    var point2Longitude: String? = null
    var point3Latitude: String? = null
    var point3Longitude: String? = null
    var point4Latitude: String? = null
    var point4Longitude: String? = null

    var finalSubmitStatus:String? = null
    var crtUser:String? = null
    var pointNumber: String? = null


}
