/*
 * Keeps drive-screen rows as a tree in which each node points up to its parent and can hold the
 * list of its children. A saved drive carries a DriveData record, and getDriveType and getConfig
 * read that record's type and configJson. Folder and file rows come from the first constructor and
 * keep a parent, a type and a time. getAccessingPathStr climbs the parent links until it reaches a
 * null parent or a row that is its own parent. A time of 0 means none is known.
 */
package com.github.tvbox.osc.bean;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorretec.DriveData;
import com.lorretec.DriveUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * One row of the drive screen: a saved drive (driveData set), or a folder or file inside one. The
 * " . . " row has no name and is its own parent.
 */
public class DriveFolderFile {
    public String name;
    public DriveFolderFile parentFolder;
    public boolean isFile;
    public String fileType;
    public long lastModifiedDate;
    public boolean isDelMode;
    public String fileUrl;
    public DriveData driveData;
    private List<DriveFolderFile> children;

    public DriveFolderFile(DriveFolderFile parentFolder, String name, boolean isFile, String fileType, Long lastModified) {
        this.parentFolder = parentFolder;
        this.name = name;
        this.isFile = isFile;
        this.fileType = fileType;
        // A null time is stored as 0, and getFormattedLastModified turns 0 into an empty string.
        this.lastModifiedDate = lastModified == null ? 0 : lastModified;
    }

    public DriveFolderFile(DriveData driveData) {
        // A drive row has no parent and is not a file, and its name comes from driveData.name, so
        // driveData must not be null here.
        this(null, driveData.name, false, null, null);
        this.driveData = driveData;
    }

    public List<DriveFolderFile> getChildren() {
        return children;
    }

    public void setChildren(List<DriveFolderFile> children) {
        this.children = children;
    }

    /**
     * The names of the folders above this one, each followed by "/"; nameless ones are skipped.
     */
    public String getAccessingPathStr() {
        List<String> names = new ArrayList<>();
        // The walk starts at the parent, so this row's own name never appears in the path. It
        // stops at a self-parented row, which would otherwise loop forever. Example: drive "D" ←
        // "a" ← "b", with this row's parent being "b", gives "D/a/b/".
        for (DriveFolderFile f = parentFolder; f != null && f != f.parentFolder; f = f.parentFolder) {
            if (f.name != null && !f.name.isEmpty()) {
                // The walk runs from the nearest parent upward, so inserting at index 0 puts the
                // root first.
                names.add(0, f.name + "/");
            }
        }
        StringBuilder path = new StringBuilder();
        for (String n : names) {
            path.append(n);
        }
        return path.toString();
    }

    public boolean isDrive() {
        return driveData != null;
    }

    public DriveUtils.DriveType getDriveType() {
        // Only for drive rows (isDrive): driveData.type is used as an index into
        // DriveType.values().
        return DriveUtils.DriveType.values()[driveData.type];
    }

    public DriveData getDriveData() {
        return driveData;
    }

    public JsonObject getConfig() {
        // Rows without a drive or a config get an empty object, so callers never receive null.
        if (driveData == null || driveData.configJson == null) {
            return new JsonObject();
        }
        // configJson must hold a JSON object, because getAsJsonObject throws on any other JSON.
        return JsonParser.parseString(driveData.configJson).getAsJsonObject();
    }

    public String getFormattedLastModified() {
        if (lastModifiedDate == 0) {
            return "";
        }
        // Formats in the device's default time zone and locale, for example "yyyy/MM/dd HH:mm".
        return new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault()).format(new Date(lastModifiedDate));
    }
}
