/*
 * Lists a local directory as the current folder's children the first time it is opened, and reuses
 * those cached children afterwards. The directory path is the site name, then the folder's
 * accessing path, then its name. Each entry becomes a DriveFolderFile with its extension and
 * modified time. The list is sorted, a self-referencing entry is put at the front, and the
 * listener is given the result. The method returns the path it built.
 */
package com.lorretec;

import com.github.tvbox.osc.bean.DriveFolderFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LocalFolderLoader extends DriveLoader {
    @Override // com.lorretec.DriveLoader
    public String loadFolder(DriveLoader.DriveErrorListener driveErrorListener) {
        // With no current folder, a nameless root folder is created, so the path is the site name
        // plus whatever the root's accessing path yields.
        if (this.currentFolder == null) {
            this.currentFolder = new DriveFolderFile(null, "", false, null, null);
        }
        String path = this.site.name + this.currentFolder.getAccessingPathStr() + this.currentFolder.name;
        // Children are cached on the folder. The flag passed to showFiles is false after a fresh
        // listing and true when cached children are only re-sorted.
        if (this.currentFolder.getChildren() == null) {
            File[] files = new File(path).listFiles();
            ArrayList<DriveFolderFile> arrayList = new ArrayList<>();
            // listFiles returns null when the path is not a readable directory; the list then
            // holds only the self entry.
            if (files != null) {
                for (File file : files) {
                    int lastIndexOf = file.getName().lastIndexOf(".");
                    DriveFolderFile parent = this.currentFolder;
                    String name = file.getName();
                    boolean isFile = file.isFile();
                    String extension = null;
                    // Example: "movie.mp4" gives "mp4" and ".nomedia" gives "nomedia". "README"
                    // has no dot, so its extension stays null. Directories never get an extension.
                    if (file.isFile() && lastIndexOf >= 0 && lastIndexOf < file.getName().length()) {
                        extension = file.getName().substring(lastIndexOf + 1);
                    }
                    arrayList.add(new DriveFolderFile(parent, name, isFile, extension, Long.valueOf(file.lastModified())));
                }
            }
            sortWithHeader(arrayList);
            // Entry that refers to itself, placed first in the list
            DriveFolderFile selfEntry = new DriveFolderFile(null, null, false, null, null);
            selfEntry.parentFolder = selfEntry;
            arrayList.add(0, selfEntry);
            this.currentFolder.setChildren(arrayList);
            List<DriveFolderFile> children = this.currentFolder.getChildren();
            driveErrorListener.showFiles(children, false);
        } else {
            sortWithHeader(this.currentFolder.getChildren());
            List<DriveFolderFile> children = this.currentFolder.getChildren();
            driveErrorListener.showFiles(children, true);
        }
        return path;
    }
}
