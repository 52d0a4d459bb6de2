/*
 * Simple holder for one room's id, name, number and size, all Strings set and read through plain
 * accessors with no checks; each starts as null.
 */
package com.briromex.sts.DomainModels.NewSchool;

public class NewSchoolClassDoc {

    private String room_id;
    private String room_name;
    private String room_no;
    /**
     * The size is text with no unit or numeric form, so callers must parse it before doing any
     * arithmetic.
     */
    private String room_size;

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public void setRoom_size(String room_size) {
        this.room_size = room_size;
    }

    public void setRoom_no(String room_no) {
        this.room_no = room_no;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getRoom_name() {
        return room_name;
    }

    public String getRoom_no() {
        return room_no;
    }

    public String getRoom_size() {
        return room_size;
    }
}
