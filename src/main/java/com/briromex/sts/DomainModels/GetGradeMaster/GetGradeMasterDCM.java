/*
 * Serves as both a Gson model and an ORMLite table row: each field carries a JSON key and a column
 * name, so one grade record can be parsed from a response and stored in the GradeMasterDB table
 * without conversion. JSON keys are snake_case while the columns are camelCase; for example,
 * crt_dt maps to column crtDt.
 */
package com.briromex.sts.DomainModels.GetGradeMaster;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "GradeMasterDB")
public class GetGradeMasterDCM {

    @SerializedName("id")
    @Expose
    @DatabaseField(columnName = "id",generatedId = true)
    public int id;

    @SerializedName("grade")
    @Expose
    @DatabaseField(columnName = "grade")
    public String grade;

    @SerializedName("grade_name")
    @Expose
    @DatabaseField(columnName = "gradeName")
    public String gradeName;

    @SerializedName("status")
    @Expose
    @DatabaseField(columnName = "status")
    public String status;

    @SerializedName("crt_dt")
    @Expose
    @DatabaseField(columnName = "crtDt")
    public String crtDt;

    @SerializedName("crt_ip")
    @Expose
    @DatabaseField(columnName = "crtIp")
    public String crtIp;

    @SerializedName("crt_usr")
    @Expose
    @DatabaseField(columnName = "crtUsr")
    public String crtUsr;

    @SerializedName("lst_upd_dt")
    @Expose
    @DatabaseField(columnName = "lstUpdDt")
    public String lstUpdDt;

    @SerializedName("lst_upd_ip")
    @Expose
    @DatabaseField(columnName = "lstUpdIp")
    public String lstUpdIp;

    @SerializedName("lst_upd_user")
    @Expose
    @DatabaseField(columnName = "lstUpdUser")
    public String lstUpdUser;

    /**
     * Unlike the other fields, the JSON key and the column name both match the field name exactly.
     * Because it is a primitive, it stays false when the key is absent from the JSON.
     */
    @SerializedName("isSyncComplete")
    @Expose
    @DatabaseField(columnName = "isSyncComplete")
    public boolean isSyncComplete;


    /**
     * No args constructor for use in serialization
     */
    public GetGradeMasterDCM() {
    }

    /**
     * Takes the eleven values in field order and assigns them directly, with no validation.
     */
    public GetGradeMasterDCM(int id, String grade, String gradeName, String status, String crtDt, String crtIp, String crtUsr, String lstUpdDt, String lstUpdIp, String lstUpdUser,boolean isSyncComplete) {
        super();
        this.id = id;
        this.grade = grade;
        this.gradeName = gradeName;
        this.status = status;
        this.crtDt = crtDt;
        this.crtIp = crtIp;
        this.crtUsr = crtUsr;
        this.lstUpdDt = lstUpdDt;
        this.lstUpdIp = lstUpdIp;
        this.lstUpdUser = lstUpdUser;
        this.isSyncComplete=isSyncComplete;
    }
}
