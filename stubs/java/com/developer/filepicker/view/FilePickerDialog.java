// Stands in for com.developer.filepicker.view.FilePickerDialog (a file picker library served nowhere
// here): a dialog listing the files under the properties' root (the error_dir when root can't be
// read) with the given extensions; a tap hands that file's path to the listener and closes it.
package com.developer.filepicker.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.developer.filepicker.controller.DialogSelectionListener;
import com.developer.filepicker.model.DialogProperties;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class FilePickerDialog extends Dialog {

    private final DialogProperties properties;
    private DialogSelectionListener listener;

    public FilePickerDialog(Context context, DialogProperties properties) {
        super(context);
        this.properties = properties;
    }

    public void setDialogSelectionListener(DialogSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File dir = properties.root.isDirectory() && properties.root.canRead() ? properties.root : properties.error_dir;
        List<String> paths = new ArrayList<>();
        collect(dir, paths);
        Collections.sort(paths);
        ListView list = new ListView(getContext());
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, paths));
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onSelectedFilePaths(new String[]{paths.get(position)});
            }
            dismiss();
        });
        setContentView(list);
    }

    private void collect(File dir, List<String> paths) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isHidden() && !properties.show_hidden_files) {
                continue;
            }
            if (file.isDirectory()) {
                // Subfolders are walked into one flat list of files. The library's picker instead
                // shows one folder at a time and opens a folder when it is tapped.
                collect(file, paths);
            } else if (matches(file.getName())) {
                paths.add(file.getAbsolutePath());
            }
        }
    }

    private boolean matches(String name) {
        if (properties.extensions == null) {
            return true;
        }
        String lower = name.toLowerCase(Locale.ROOT);
        for (String extension : properties.extensions) {
            if (lower.endsWith("." + extension.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }
}
