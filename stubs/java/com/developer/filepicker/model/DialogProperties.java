// Stands in for com.developer.filepicker.model.DialogProperties (a file picker library served nowhere
// here): what FilePickerDialog lists.
package com.developer.filepicker.model;

import java.io.File;

public class DialogProperties {

    public int selection_mode = DialogConfigs.SINGLE_MODE;
    public int selection_type = DialogConfigs.FILE_SELECT;
    /** The files under this directory are listed. */
    public File root = new File("/");
    /** Listed instead when root can't be read. */
    public File error_dir = new File("/");
    /** Where a browsing picker would open; the flat list here always starts at root. */
    public File offset = new File("/");
    /** File name extensions to list, without the dot; null lists every file. */
    public String[] extensions;
    public boolean show_hidden_files;
}
