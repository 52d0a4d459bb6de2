package com.briromex.sts.DomainModels;

/** A dashboard tile of one class section: standard title, section title and the section's server id. */
public class student_attendance_section_model {
    public String title;
    public String titleEnglish;
    public String serverId;

    public student_attendance_section_model(String title, String titleEnglish, String serverId) {
        this.title = title;
        this.titleEnglish = titleEnglish;
        this.serverId = serverId;
    }
}
