/*
 * Holds a request's values in eight private string fields that only setters fill; nothing here
 * reads them back, so their one use is to be serialized, field by field, into the body a call
 * sends.
 */
package com.briromex.sts.DomainModels.NewSchool;

/** Request body of the new-school and school-boundary calls; its field names are the JSON keys. */
public class NewSchoolLoginBo {
    private String login_name;
    private String password;
    /**
     * Unlike its neighbours, this field is in capitals; since field names are the keys, renaming
     * it changes the key the server receives.
     */
    private String LOGIN_ID;
    private String applno;
    private String school_id;
    private String ss_doc_sub_category_id;
    private String docName;
    private String folderName;

    public void setLogin_name(String login_name) {
        this.login_name = login_name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setLOGIN_ID(String LOGIN_ID) {
        this.LOGIN_ID = LOGIN_ID;
    }

    public void setApplno(String applno) {
        this.applno = applno;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public void setSs_doc_sub_category_id(String ss_doc_sub_category_id) {
        this.ss_doc_sub_category_id = ss_doc_sub_category_id;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }
}
