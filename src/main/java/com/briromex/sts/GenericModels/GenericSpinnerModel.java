package com.briromex.sts.GenericModels;

/** A spinner item: the server id and the title shown. */
public class GenericSpinnerModel {
    public String id;
    public String title;

    public GenericSpinnerModel(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
