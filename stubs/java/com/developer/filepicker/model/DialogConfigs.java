// Stands in for com.developer.filepicker.model.DialogConfigs (a file picker library served nowhere here).
package com.developer.filepicker.model;

public final class DialogConfigs {

    /** One file is chosen with a single tap. */
    public static final int SINGLE_MODE = 0;
    /** Files, not directories, are chosen. */
    public static final int FILE_SELECT = 0;

    private DialogConfigs() {
    }
}
