/*
 * Plain mutable bean with private fields and a getter and setter for each. It carries no JSON or
 * database annotations, so any mapping has to go by accessor or field name. Creation and
 * last-update details are kept as user, Date and IP triples, and a File reference sits next to the
 * document name strings.
 */
package com.briromex.sts.DomainModels;

import java.io.File;
import java.util.Date;

public class TrnBuildupAreaData {
    private String school_id;
    private String aca_year;
    private String appl_type;
    private String buildup_no;
    private String buildup_area_name;
    private String buildup_area_no;
    private String document_name;
    private String status;
    private String crt_user;
    /**
     * java.util.Date is mutable, and the getter and setter pass the same object through. A caller
     * that changes the returned Date changes this record too.
     */
    private Date crt_date;
    private String crt_ip;
    private String lst_upd_user;
    private Date lst_upd_date;
    private String lst_upd_ip;
    /**
     * A File object only refers to a path and holds no file contents.
     */
    private File doc_name_temp;
    private String old_document_name;
    /**
     * Primitive int, so it reads 0 until set; an unset value cannot be told apart from a real 0.
     */
    private int  trn_buildup_area;

    public Date getCrt_date() {
        return crt_date;
    }

    public void setCrt_date(Date crt_date) {
        this.crt_date = crt_date;
    }

    public Date getLst_upd_date() {
        return lst_upd_date;
    }

    public void setLst_upd_date(Date lst_upd_date) {
        this.lst_upd_date = lst_upd_date;
    }

    /**
     * Returns the stored File reference as is, which is null until setDoc_name_temp is called.
     */
    public File getDoc_name_temp() {
        return doc_name_temp;
    }
    public void setDoc_name_temp(File doc_name_temp) {
        this.doc_name_temp = doc_name_temp;
    }

    public String getOld_document_name() {
        return old_document_name;
    }

    public void setOld_document_name(String old_document_name) {
        this.old_document_name = old_document_name;
    }

    public int getTrn_buildup_area() {
    	return trn_buildup_area;
    }

    public void setTrn_buildup_area(int trn_buildup_area) {
    	this.trn_buildup_area=trn_buildup_area;
    }

    /**
     * Accessor names keep the fields' underscores, so bean-style tools see properties named
     * school_id, aca_year and so on, not camelCase names.
     */
    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public String getAca_year() {
        return aca_year;
    }

    public void setAca_year(String aca_year) {
        this.aca_year = aca_year;
    }

    public String getAppl_type() {
        return appl_type;
    }

    public void setAppl_type(String appl_type) {
        this.appl_type = appl_type;
    }

    public String getBuildup_no() {
        return buildup_no;
    }

    public void setBuildup_no(String buildup_no) {
        this.buildup_no = buildup_no;
    }

    public String getBuildup_area_name() {
        return buildup_area_name;
    }

    public void setBuildup_area_name(String buildup_area_name) {
        this.buildup_area_name = buildup_area_name;
    }

    public String getBuildup_area_no() {
        return buildup_area_no;
    }

    public void setBuildup_area_no(String buildup_area_no) {
        this.buildup_area_no = buildup_area_no;
    }

    public String getDocument_name() {
        return document_name;
    }

    public void setDocument_name(String document_name) {
        this.document_name = document_name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCrt_ip() {
        return crt_ip;
    }

    public void setCrt_ip(String crt_ip) {
        this.crt_ip = crt_ip;
    }

  
    public String getCrt_user() {
        return crt_user;
    }

    public void setCrt_user(String crt_user) {
        this.crt_user = crt_user;
    }
    
	
	  public String getLst_upd_ip() { return lst_upd_ip; }
	 
	
	public void setLst_upd_ip(String lst_upd_ip) { this.lst_upd_ip = lst_upd_ip; }
	 
	
	
	public String getLst_upd_user() { 
		return lst_upd_user; 
		}

	public void setLst_upd_user(String lst_upd_user) { 
		this.lst_upd_user = lst_upd_user; }
    
}
