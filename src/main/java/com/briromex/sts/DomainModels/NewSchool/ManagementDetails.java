/*
 * Holds management, land and application details for a school as twelve private strings behind
 * plain accessors, with no constructor beyond the default and no logic. Besides names and
 * addresses, it carries identifiers and flags such as APPLNO, TRANS_NO, FINAL_SUB_STATUS, OC_FLAG
 * and CKP_LEVEL. All of them are kept as text, with no fixed values enforced here.
 */
package com.briromex.sts.DomainModels.NewSchool;

public class ManagementDetails {

    private String MANAGEMENTNAME;
    /**
     * The first address field is named MANAGMENTADDRESS and the second MANAGEMENTADDRESS2; any
     * lookup by name must use each exactly as written.
     */
    private String MANAGMENTADDRESS;
    private String MANAGEMENTADDRESS2;
    private String SURVEYNUMBER;
    private String PROPNAME;
    private String LANDOWNERNAME;
    private String ENTRYCLASS;
    private String APPLNO;
    private String TRANS_NO;
    private String FINAL_SUB_STATUS;
    private String OC_FLAG;
    private String CKP_LEVEL;

    /**
     * The accessors for the flag and status fields come first, then the rest. Each one only
     * returns or assigns its field, so an unset value reads back as null.
     */
    public String getCKP_LEVEL() {
        return CKP_LEVEL;
    }

    public void setCKP_LEVEL(String CKP_LEVEL) {
        this.CKP_LEVEL = CKP_LEVEL;
    }

    public String getOC_FLAG() {
        return OC_FLAG;
    }

    public void setOC_FLAG(String OC_FLAG) {
        this.OC_FLAG = OC_FLAG;
    }

    public String getFINAL_SUB_STATUS() {
        return FINAL_SUB_STATUS;
    }

    public void setFINAL_SUB_STATUS(String FINAL_SUB_STATUS) {
        this.FINAL_SUB_STATUS = FINAL_SUB_STATUS;
    }

    public String getPROPNAME() {
        return PROPNAME;
    }

    public void setPROPNAME(String PROPNAME) {
        this.PROPNAME = PROPNAME;
    }

    public String getENTRYCLASS() {
        return ENTRYCLASS;
    }

    public void setENTRYCLASS(String ENTRYCLASS) {
        this.ENTRYCLASS = ENTRYCLASS;
    }

    public String getAPPLNO() {
        return APPLNO;
    }

    public void setAPPLNO(String APPLNO) {
        this.APPLNO = APPLNO;
    }

    public String getTRANS_NO() {
        return TRANS_NO;
    }

    public void setTRANS_NO(String TRANS_NO) {
        this.TRANS_NO = TRANS_NO;
    }

    /**
     * Accessor names mirror the upper-case fields, and bean introspection keeps them that way; for
     * example, getMANAGEMENTNAME gives property MANAGEMENTNAME.
     */
    public String getMANAGEMENTNAME() {
        return MANAGEMENTNAME;
    }

    public void setMANAGEMENTNAME(String MANAGEMENTNAME) {
        this.MANAGEMENTNAME = MANAGEMENTNAME;
    }

    public String getMANAGMENTADDRESS() {
        return MANAGMENTADDRESS;
    }

    public void setMANAGMENTADDRESS(String MANAGMENTADDRESS) {
        this.MANAGMENTADDRESS = MANAGMENTADDRESS;
    }

    public String getMANAGEMENTADDRESS2() {
        return MANAGEMENTADDRESS2;
    }

    public void setMANAGEMENTADDRESS2(String MANAGEMENTADDRESS2) {
        this.MANAGEMENTADDRESS2 = MANAGEMENTADDRESS2;
    }

    public String getSURVEYNUMBER() {
        return SURVEYNUMBER;
    }

    public void setSURVEYNUMBER(String SURVEYNUMBER) {
        this.SURVEYNUMBER = SURVEYNUMBER;
    }

    public String getLANDOWNERNAME() {
        return LANDOWNERNAME;
    }

    public void setLANDOWNERNAME(String LANDOWNERNAME) {
        this.LANDOWNERNAME = LANDOWNERNAME;
    }
}
