/*
 * Base view model for browsing a drive. Subclasses list a folder through loadFolder and report the
 * results to the listener, and sortWithHeader orders the entries using the mode held in sortOrder.
 * The comparator reads sortOrder on every comparison, so a new value takes effect on the next
 * sort.
 */
package com.lorretec;

import androidx.lifecycle.ViewModel;

import com.github.tvbox.osc.bean.DriveFolderFile;

import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public abstract class DriveLoader extends ViewModel {
    /**
     * Receives a folder's entries or an error; WebDAV calls it from a background thread.
     */
    public interface DriveErrorListener {
        void showFiles(List<DriveFolderFile> files, boolean fromCache);

        void showError(String message);
    }

    /**
     * Lists currentFolder (the drive's start folder when null) and returns its path.
     */
    public abstract String loadFolder(DriveErrorListener listener);

    // the drive's own row
    public DriveFolderFile site = null;

    /**
     * Set this before calling loadFolder to choose which folder gets listed.
     */
    public DriveFolderFile currentFolder = null;

    // 1: name descending, 2: time ascending, 3: time descending, otherwise name ascending
    public int sortOrder = 0;

    /**
     * Sorts the list in place and keeps a leading entry with a null name pinned at index 0. Only
     * the first element is checked, so a null-named entry anywhere else is not set aside before
     * sorting.
     */
    public void sortWithHeader(List<DriveFolderFile> files) {
        DriveFolderFile headerFile = null;
        if (files.size() > 0 && files.get(0).name == null) {
            // The header entry is removed before sorting so the name comparator never calls
            // toUpperCase on its null name, then it is put back at index 0.
            headerFile = files.remove(0);
        }
        Collections.sort(files, comparator);
        if (headerFile != null) {
            files.add(0, headerFile);
        }
    }

    /**
     * Modes 2 and 3 compare lastModifiedDate. Mode 1 and the default compare upper-cased names
     * with a Chinese-locale Collator.
     */
    public final Comparator<DriveFolderFile> comparator = new Comparator<DriveFolderFile>() {
        @Override
        public int compare(DriveFolderFile o1, DriveFolderFile o2) {
            switch (sortOrder) {
                case 2:
                    return Long.compare(o1.lastModifiedDate, o2.lastModifiedDate);
                case 3:
                    return Long.compare(o2.lastModifiedDate, o1.lastModifiedDate);
                case 1:
                    // The operands are swapped relative to the default case, so names sort in
                    // descending order.
                    return Collator.getInstance(Locale.CHINESE)
                            .compare(
                                    o2.name.toUpperCase(Locale.CHINESE),
                                    o1.name.toUpperCase(Locale.CHINESE)
                            );
                default:
                    return Collator.getInstance(Locale.CHINESE)
                            .compare(
                                    o1.name.toUpperCase(Locale.CHINESE),
                                    o2.name.toUpperCase(Locale.CHINESE)
                            );

            }
        }
    };

}
