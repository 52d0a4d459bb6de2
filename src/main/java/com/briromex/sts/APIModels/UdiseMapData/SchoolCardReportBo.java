/*
 * Holds one school's record as read by Gson, with each field bound to an upper-case JSON key
 * through its annotations and reached through a plain getter and setter. Gson fills the fields by
 * reflection, so the Java field names, with their lowercased first letter, do not matter to the
 * mapping; only the SerializedName strings do. Some values are typed Integer and others String,
 * and the class stores whatever the JSON carries without checking or converting it. Any key
 * missing from the JSON leaves its field null.
 */
package com.briromex.sts.APIModels.UdiseMapData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SchoolCardReportBo {

    /**
     * SerializedName ties this field to the JSON key AC_YEAR. Changing that string stops existing
     * payloads from filling the field, while renaming the Java field does not. Expose, which every
     * field here carries, keeps the field included when the Gson instance is built with
     * excludeFieldsWithoutExposeAnnotation.
     */
    @SerializedName("AC_YEAR")
    @Expose
    private String aCYEAR;
    /**
     * Typed as a boxed Integer, so a missing key leaves it null. Unboxing it, as in int s =
     * getBLDSTATUS(), then throws NullPointerException, so callers must check for null first. Its
     * text partner BUILD_STATUS_NAME is read from a separate key, and nothing here keeps the two
     * consistent.
     */
    @SerializedName("BLDSTATUS")
    @Expose
    private Integer bLDSTATUS;
    /**
     * Follows the same pattern as BLDSTATUS: a number here and text in BOUNDARY_WALL_NAME, each
     * filled independently.
     */
    @SerializedName("BNDRYWALL")
    @Expose
    private Integer bNDRYWALL;
    @SerializedName("BOUNDARY_WALL_NAME")
    @Expose
    private String bOUNDARYWALLNAME;
    @SerializedName("BUILD_STATUS_NAME")
    @Expose
    private String bUILDSTATUSNAME;
    /**
     * One of several Integer fields whose keys end in _YN. Values are stored as sent, so this
     * class does not limit them to any set of numbers.
     */
    @SerializedName("CAL_YN")
    @Expose
    private Integer cALYN;
    @SerializedName("CLASS_OF_GOOD")
    @Expose
    private String cLASSOFGOOD;
    @SerializedName("CLASS_OF_MAJOR")
    @Expose
    private String cLASSOFMAJOR;
    @SerializedName("CLASS_OF_MINORS")
    @Expose
    private String cLASSOFMINORS;
    @SerializedName("CLASS_OF_TEACHING")
    @Expose
    private String cLASSOFTEACHING;
    @SerializedName("COMPUTER_ADIED_LAB")
    @Expose
    private String cOMPUTERADIEDLAB;
    @SerializedName("CSWN_TOILET")
    @Expose
    private String cSWNTOILET;
    @SerializedName("DRINKWATER")
    @Expose
    private String dRINKWATER;
    @SerializedName("DRINK_WATER_FACILITY")
    @Expose
    private String dRINKWATERFACILITY;
    @SerializedName("DRINK_WATER_FUNCTIONAL")
    @Expose
    private String dRINKWATERFUNCTIONAL;
    @SerializedName("ELECTRICITY")
    @Expose
    private String eLECTRICITY;
    @SerializedName("ELECTRIC_YN")
    @Expose
    private Integer eLECTRICYN;
    /**
     * Typed Integer, while the TOT_TOILET_* values below are Strings. Comparing or adding across
     * them means parsing the String ones first.
     */
    @SerializedName("OTHROOMS")
    @Expose
    private Integer oTHROOMS;
    @SerializedName("PGROUND_YN")
    @Expose
    private Integer pGROUNDYN;
    @SerializedName("PLAYGROUND_FACILITY")
    @Expose
    private String pLAYGROUNDFACILITY;
    @SerializedName("RAMPS_YN")
    @Expose
    private Integer rAMPSYN;
    @SerializedName("RAMPSNEEDED_YN")
    @Expose
    private Integer rAMPSNEEDEDYN;
    @SerializedName("RAMP_DISABLE_NEED")
    @Expose
    private String rAMPDISABLENEED;
    @SerializedName("SCHOOL_ID")
    @Expose
    private String sCHOOLID;
    @SerializedName("STU_FURNITURE")
    @Expose
    private String sTUFURNITURE;
    @SerializedName("TOILET_FUNC_BOYS")
    @Expose
    private String tOILETFUNCBOYS;
    @SerializedName("TOILET_FUNC_GIRLS")
    @Expose
    private String tOILETFUNCGIRLS;
    /**
     * Stored as a String, so a caller that needs a number must parse it. Integer.parseInt throws
     * NumberFormatException on null or non-numeric text.
     */
    @SerializedName("TOT_TOILET_BOYS")
    @Expose
    private String tOTTOILETBOYS;
    @SerializedName("TOT_TOILET_GIRLS")
    @Expose
    private String tOTTOILETGIRLS;
    /**
     * Typed Integer, unlike the String DRINKWATER and DRINK_WATER_* fields. Each of these is read
     * from its own key, and none is derived from another.
     */
    @SerializedName("WATER")
    @Expose
    private Integer wATER;

    /**
     * Getter names drop the lowercase first letter of the field. Gson reads and writes fields, not
     * getters, so these names matter only to Java callers.
     */
    public String getACYEAR() {
        return aCYEAR;
    }

    /**
     * By default Gson leaves keys whose fields are null out of its output, so setting a field to
     * null drops that key when the object is written back unless serializeNulls is enabled.
     */
    public void setACYEAR(String aCYEAR) {
        this.aCYEAR = aCYEAR;
    }

    public Integer getBLDSTATUS() {
        return bLDSTATUS;
    }

    public void setBLDSTATUS(Integer bLDSTATUS) {
        this.bLDSTATUS = bLDSTATUS;
    }

    public Integer getBNDRYWALL() {
        return bNDRYWALL;
    }

    public void setBNDRYWALL(Integer bNDRYWALL) {
        this.bNDRYWALL = bNDRYWALL;
    }

    public String getBOUNDARYWALLNAME() {
        return bOUNDARYWALLNAME;
    }

    public void setBOUNDARYWALLNAME(String bOUNDARYWALLNAME) {
        this.bOUNDARYWALLNAME = bOUNDARYWALLNAME;
    }

    public String getBUILDSTATUSNAME() {
        return bUILDSTATUSNAME;
    }

    public void setBUILDSTATUSNAME(String bUILDSTATUSNAME) {
        this.bUILDSTATUSNAME = bUILDSTATUSNAME;
    }

    public Integer getCALYN() {
        return cALYN;
    }

    public void setCALYN(Integer cALYN) {
        this.cALYN = cALYN;
    }

    public String getCLASSOFGOOD() {
        return cLASSOFGOOD;
    }

    public void setCLASSOFGOOD(String cLASSOFGOOD) {
        this.cLASSOFGOOD = cLASSOFGOOD;
    }

    public String getCLASSOFMAJOR() {
        return cLASSOFMAJOR;
    }

    public void setCLASSOFMAJOR(String cLASSOFMAJOR) {
        this.cLASSOFMAJOR = cLASSOFMAJOR;
    }

    public String getCLASSOFMINORS() {
        return cLASSOFMINORS;
    }

    public void setCLASSOFMINORS(String cLASSOFMINORS) {
        this.cLASSOFMINORS = cLASSOFMINORS;
    }

    public String getCLASSOFTEACHING() {
        return cLASSOFTEACHING;
    }

    public void setCLASSOFTEACHING(String cLASSOFTEACHING) {
        this.cLASSOFTEACHING = cLASSOFTEACHING;
    }

    public String getCOMPUTERADIEDLAB() {
        return cOMPUTERADIEDLAB;
    }

    public void setCOMPUTERADIEDLAB(String cOMPUTERADIEDLAB) {
        this.cOMPUTERADIEDLAB = cOMPUTERADIEDLAB;
    }

    public String getCSWNTOILET() {
        return cSWNTOILET;
    }

    public void setCSWNTOILET(String cSWNTOILET) {
        this.cSWNTOILET = cSWNTOILET;
    }

    public String getDRINKWATER() {
        return dRINKWATER;
    }

    public void setDRINKWATER(String dRINKWATER) {
        this.dRINKWATER = dRINKWATER;
    }

    public String getDRINKWATERFACILITY() {
        return dRINKWATERFACILITY;
    }

    public void setDRINKWATERFACILITY(String dRINKWATERFACILITY) {
        this.dRINKWATERFACILITY = dRINKWATERFACILITY;
    }

    public String getDRINKWATERFUNCTIONAL() {
        return dRINKWATERFUNCTIONAL;
    }

    public void setDRINKWATERFUNCTIONAL(String dRINKWATERFUNCTIONAL) {
        this.dRINKWATERFUNCTIONAL = dRINKWATERFUNCTIONAL;
    }

    public String getELECTRICITY() {
        return eLECTRICITY;
    }

    public void setELECTRICITY(String eLECTRICITY) {
        this.eLECTRICITY = eLECTRICITY;
    }

    public Integer getELECTRICYN() {
        return eLECTRICYN;
    }

    public void setELECTRICYN(Integer eLECTRICYN) {
        this.eLECTRICYN = eLECTRICYN;
    }

    public Integer getOTHROOMS() {
        return oTHROOMS;
    }

    public void setOTHROOMS(Integer oTHROOMS) {
        this.oTHROOMS = oTHROOMS;
    }

    public Integer getPGROUNDYN() {
        return pGROUNDYN;
    }

    public void setPGROUNDYN(Integer pGROUNDYN) {
        this.pGROUNDYN = pGROUNDYN;
    }

    public String getPLAYGROUNDFACILITY() {
        return pLAYGROUNDFACILITY;
    }

    public void setPLAYGROUNDFACILITY(String pLAYGROUNDFACILITY) {
        this.pLAYGROUNDFACILITY = pLAYGROUNDFACILITY;
    }

    public Integer getRAMPSNEEDEDYN() {
        return rAMPSNEEDEDYN;
    }

    public void setRAMPSNEEDEDYN(Integer rAMPSNEEDEDYN) {
        this.rAMPSNEEDEDYN = rAMPSNEEDEDYN;
    }

    public Integer getRAMPSYN() {
        return rAMPSYN;
    }

    public void setRAMPSYN(Integer rAMPSYN) {
        this.rAMPSYN = rAMPSYN;
    }

    public String getRAMPDISABLENEED() {
        return rAMPDISABLENEED;
    }

    public void setRAMPDISABLENEED(String rAMPDISABLENEED) {
        this.rAMPDISABLENEED = rAMPDISABLENEED;
    }

    public String getSCHOOLID() {
        return sCHOOLID;
    }

    public void setSCHOOLID(String sCHOOLID) {
        this.sCHOOLID = sCHOOLID;
    }

    public String getSTUFURNITURE() {
        return sTUFURNITURE;
    }

    public void setSTUFURNITURE(String sTUFURNITURE) {
        this.sTUFURNITURE = sTUFURNITURE;
    }

    public String getTOILETFUNCBOYS() {
        return tOILETFUNCBOYS;
    }

    public void setTOILETFUNCBOYS(String tOILETFUNCBOYS) {
        this.tOILETFUNCBOYS = tOILETFUNCBOYS;
    }

    public String getTOILETFUNCGIRLS() {
        return tOILETFUNCGIRLS;
    }

    public void setTOILETFUNCGIRLS(String tOILETFUNCGIRLS) {
        this.tOILETFUNCGIRLS = tOILETFUNCGIRLS;
    }

    public String getTOTTOILETBOYS() {
        return tOTTOILETBOYS;
    }

    public void setTOTTOILETBOYS(String tOTTOILETBOYS) {
        this.tOTTOILETBOYS = tOTTOILETBOYS;
    }

    public String getTOTTOILETGIRLS() {
        return tOTTOILETGIRLS;
    }

    public void setTOTTOILETGIRLS(String tOTTOILETGIRLS) {
        this.tOTTOILETGIRLS = tOTTOILETGIRLS;
    }

    /**
     * Returns the boxed value as stored, which is null when the WATER key was missing. A check
     * such as Integer.valueOf(1).equals(getWATER()) avoids the NullPointerException that
     * getWATER() == 1 would throw in that case.
     */
    public Integer getWATER() {
        return wATER;
    }

    public void setWATER(Integer wATER) {
        this.wATER = wATER;
    }
}
