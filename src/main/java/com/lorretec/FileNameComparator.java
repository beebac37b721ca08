/*
 * Sorts directories before files, then by name using case-sensitive String.compareTo, so B.txt
 * comes before a.txt and two directories compare by name.
 */
package com.lorretec;

import java.io.File;
import java.util.Comparator;

public class FileNameComparator implements Comparator {
    public FileNameComparator(FileListAdapter adapter) {
    }

    @Override // java.util.Comparator
    public int compare(Object o1, Object o2) {
        File file = (File) o1;
        File file2 = (File) o2;
        if (file.isDirectory() && file2.isFile()) {
            return -1;
        }
        if (file.isFile() && file2.isDirectory()) {
            return 1;
        }
        return file.getName().compareTo(file2.getName());
    }
}
