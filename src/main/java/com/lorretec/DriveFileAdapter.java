/*
 * Binds each DriveFolderFile to an item_drive row. The icon is chosen by drive type for drives and
 * by media type or folder for other entries. The config button, type label and modified date are
 * shown only where they apply, and focus and click listeners are attached to each row.
 */
package com.lorretec;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.tvbox.keshimax.R;
import com.github.tvbox.osc.bean.DriveFolderFile;

import java.util.ArrayList;

public class DriveFileAdapter extends BaseQuickAdapter {
    public DriveFileAdapter() {
        super(R.layout.item_drive, new ArrayList());
    }

    @Override
    public void convert(BaseViewHolder helper, Object obj) {
        DriveFolderFile file = (DriveFolderFile) obj;
        TextView txtName = (TextView) helper.getView(R.id.txtItemName);
        // Only an entry with a null name that is its own parent folder shows " . . "; any other
        // entry shows its name.
        if (file.name != null || file.parentFolder != file) {
            txtName.setText(file.name);
        } else {
            txtName.setText(" . . ");
        }
        ImageView imgItem = (ImageView) helper.getView(R.id.imgItem);
        TextView txtMediaName = (TextView) helper.getView(R.id.txtMediaName);
        // 8 is View.GONE. The optional views are hidden first so a reused row keeps nothing from
        // its previous item.
        txtMediaName.setVisibility(8);
        TextView txtModifiedDate = (TextView) helper.getView(R.id.txtModifiedDate);
        txtModifiedDate.setVisibility(8);
        ImageView imgConfig = (ImageView) helper.getView(R.id.imgConfig);
        imgConfig.setVisibility(8);
        LinearLayout mItemLayout = (LinearLayout) helper.getView(R.id.mItemLayout);
        helper.setVisible(R.id.delDrive, file.isDelMode);
        mItemLayout.setOnFocusChangeListener(new DriveItemFocusListener(this, txtMediaName, helper));
        mItemLayout.setOnClickListener(new DriveItemClickListener(this, helper));
        if (file.isDrive()) {
            // Local drives get an icon but no config button.
            if (file.getDriveType() == DriveUtils.DriveType.LOCAL) {
                imgItem.setImageResource(R.drawable.icon_sdcard);
            } else if (file.getDriveType() == DriveUtils.DriveType.WEBDAV) {
                imgItem.setImageResource(R.drawable.icon_circle_node);
                // The config button is hidden in delete mode and shown otherwise (0 is
                // View.VISIBLE).
                imgConfig.setVisibility(file.isDelMode ? 8 : 0);
                imgConfig.setOnClickListener(new WebdavConfigClickListener(this, file));
            } else if (file.getDriveType() == DriveUtils.DriveType.ALISTWEB) {
                imgItem.setImageResource(R.drawable.icon_alist);
                imgConfig.setVisibility(file.isDelMode ? 8 : 0);
                // AList drives use a different config click handler from WebDAV drives.
                imgConfig.setOnClickListener(new DriveFolderClickListener(this, file));
            }
        } else {
            // Folders and files, unlike drives, show their modification date.
            txtModifiedDate.setText(file.getFormattedLastModified());
            txtModifiedDate.setVisibility(0);
            if (file.isFile) {
                String str = file.fileType;
                // When fileType is null, the type label stays hidden.
                if (str != null) {
                    txtMediaName.setText(str);
                    txtMediaName.setVisibility(0);
                }
                // Media files get the film icon, and all other files get the generic file icon.
                if (DriveUtils.isMediaFile(file.fileType)) {
                    imgItem.setImageResource(R.drawable.icon_film);
                    return;
                } else {
                    imgItem.setImageResource(R.drawable.icon_file);
                    return;
                }
            } else {
                imgItem.setImageResource(R.drawable.icon_folder);
            }
        }
    }
}
