/*
 * Represents one school image record that is both a row of the ORMLite table SchoolImgUpload and a
 * Gson JSON object, with each column name matching its JSON key. New records use the id-less
 * constructor so the database assigns the id, while the id-taking constructor rebuilds a record
 * for an existing row. The no-argument constructor lets ORMLite instantiate rows when it reads
 * query results.
 */
package com.briromex.sts.DomainModels.SchoolmagUploadDCM;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "SchoolImgUpload")
public class SchoolImgUploadDCM {
    @DatabaseField(columnName = "id", generatedId = true)
    public int id;

    @Expose
    @SerializedName("SCHOOL_ID")
    @DatabaseField(columnName = "SCHOOL_ID")
    public String school_id;

    @Expose
    @SerializedName("SCHOOL_IMAGE")
    @DatabaseField(columnName = "SCHOOL_IMAGE")
    public String school_image;

    @Expose
    @SerializedName("SCHOOL_IMAGE_NAME")
    @DatabaseField(columnName = "SCHOOL_IMAGE_NAME")
    public String school_image_name;

    @Expose
    @SerializedName("SCHOOL_IMAGE_TYPE")
    @DatabaseField(columnName = "SCHOOL_IMAGE_TYPE")
    public String school_image_type;

    /**
     * Unlike the other columns, its JSON key and column name are lowercase, and the field is
     * private, reached only through getDate and setDate.
     */
    @Expose
    @SerializedName("school_image_date")
    @DatabaseField(columnName = "school_image_date")
    private String date;

    /**
     * Leaves id at 0, so an ORMLite create treats the row as new and fills in the generated id.
     */
    public SchoolImgUploadDCM(String school_id, String school_image, String school_image_name, String school_image_type, String date) {
        this.school_id = school_id;
        this.school_image = school_image;
        this.school_image_name = school_image_name;
        this.school_image_type = school_image_type;
        this.date = date;
    }

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public String getSchool_image() {
        return school_image;
    }

    public void setSchool_image(String school_image) {
        this.school_image = school_image;
    }

    public String getSchool_image_type() {
        return school_image_type;
    }

    public void setSchool_image_type(String school_image_type) {
        this.school_image_type = school_image_type;
    }

    public String getSchool_image_name() {
        return school_image_name;
    }

    public void setSchool_image_name(String school_image_name) {
        this.school_image_name = school_image_name;
    }

    public SchoolImgUploadDCM(int id, String school_id, String school_image, String school_image_name, String school_image_type, String date) {
        this.id = id;
        this.school_id = school_id;
        this.school_image = school_image;
        this.school_image_name = school_image_name;
        this.school_image_type = school_image_type;
        this.date = date;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public SchoolImgUploadDCM() {
    }
}
