// Stands in for com.developer.filepicker.controller.DialogSelectionListener (a file picker library
// served nowhere here).
package com.developer.filepicker.controller;

public interface DialogSelectionListener {
    void onSelectedFilePaths(String[] files);
}
