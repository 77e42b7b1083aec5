/*
 * Keeps the shown folder in currentPath and its entries in fileList; loadFileList rebuilds both.
 * Each tap loads the chosen folder, dismisses the dialog and opens a new one, so browsing is a
 * chain of dialogs that share this object's state. Listeners are called in the order they were
 * added, with the folder shown at the moment the button is pressed. Only folders are listed, so a
 * file can never be chosen.
 */
package com.pellerex.dsd;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Folder picker on an AlertDialog: lists the sub-folders of the current folder, ".." goes up, and
 * with setSelectDirectoryOption(true) a "Select directory" button hands the current folder to the
 * listeners.
 */
public class FileDialog {

    /**
     * Shown first whenever the folder has a parent; tapping it loads getParentFile().
     */
    private static final String PARENT_DIR = "..";

    public interface DirectorySelectedListener {
        void directorySelected(File directory);
    }

    private final Activity activity;
    /**
     * Duplicates are not checked, so a listener added twice is called twice.
     */
    private final List<DirectorySelectedListener> dirListeners = new ArrayList<DirectorySelectedListener>();
    private File currentPath;
    private String[] fileList;
    /**
     * False by default, which leaves the dialog without a button, so the listeners are never
     * called.
     */
    private boolean selectDirectoryOption;

    public FileDialog(Activity activity, File path) {
        this.activity = activity;
        // A missing start folder falls back to the external storage root. An existing plain file
        // is kept and lists only "..", because listFiles returns null for it.
        if (!path.exists()) {
            path = Environment.getExternalStorageDirectory();
        }
        loadFileList(path);
    }

    public void setSelectDirectoryOption(boolean selectDirectoryOption) {
        this.selectDirectoryOption = selectDirectoryOption;
    }

    public void addDirectoryListener(DirectorySelectedListener listener) {
        dirListeners.add(listener);
    }

    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(currentPath.getPath());
        if (selectDirectoryOption) {
            builder.setPositiveButton("Select directory", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    for (DirectorySelectedListener listener : dirListeners) {
                        listener.directorySelected(currentPath);
                    }
                }
            });
        }
        builder.setItems(fileList, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String chosen = fileList[which];
                // Example: in a folder named DSD, tapping ".." loads its parent and tapping "logs"
                // loads DSD/logs.
                loadFileList(chosen.equals(PARENT_DIR) ? currentPath.getParentFile() : new File(currentPath, chosen));
                // Dismissed before the next dialog opens, so only one is on screen; showDialog
                // then reads the new currentPath and fileList.
                dialog.dismiss();
                showDialog();
            }
        });
        builder.show();
    }

    private void loadFileList(File path) {
        currentPath = path;
        List<String> names = new ArrayList<String>();
        // At the root getParentFile() is null, so ".." is left out and the user cannot go above
        // it.
        if (path.getParentFile() != null) {
            names.add(PARENT_DIR);
        }
        File[] files = path.listFiles();
        // listFiles gives null for a folder it cannot read, and the list then holds only "..".
        if (files != null) {
            // File sorts by path name, so folders appear in path order.
            Arrays.sort(files);
            for (File file : files) {
                // Unreadable folders are hidden, since entering one would list nothing.
                if (file.isDirectory() && file.canRead()) {
                    names.add(file.getName());
                }
            }
        }
        fileList = names.toArray(new String[names.size()]);
    }
}
