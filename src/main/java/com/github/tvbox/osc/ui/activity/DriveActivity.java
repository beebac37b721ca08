/*
 * Lists the saved drives and, after one is opened, browses it through a DriveLoader chosen by
 * drive type. viewModel also serves as the screen's mode: null means the drive list, and non-null
 * means a drive is open. Back or the up row walks up until the drive list returns. Loaders report
 * through DriveErrorView, which moves results, errors and play URLs onto the UI thread. A media
 * file becomes a one-episode VodInfo for PlayActivity and is saved to history first when auto-save
 * is on. EventBus type 16 reloads the drive list.
 */
package com.github.tvbox.osc.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.github.tvbox.keshimax.R;
import com.github.tvbox.osc.base.BaseActivity;
import com.github.tvbox.osc.bean.DriveFolderFile;
import com.github.tvbox.osc.bean.VodInfo;
import com.google.gson.JsonObject;
import com.lorretec.AlistDriveDialog;
import com.lorretec.AppDataManager;
import com.lorretec.AutoSaveClickListener;
import com.lorretec.BaseQuickAdapter;
import com.lorretec.DriveClickListener;
import com.lorretec.DriveClickListener2;
import com.lorretec.DriveData;
import com.lorretec.DriveFileAdapter;
import com.lorretec.DriveFolderLoader;
import com.lorretec.DriveFolderOpenTask;
import com.lorretec.DriveLoader;
import com.lorretec.DriveUtils;
import com.lorretec.EventMessage;
import com.lorretec.LocalFolderLoader;
import com.lorretec.ShowToastRunnable;
import com.lorretec.VodHistoryUtils;
import com.lorretec.WebDavConfigDialog;
import com.lorretec.WebDavFolderLoader;
import com.obsez.android.lib.filechooser.ChooserDialog;
import com.orhanobut.hawk.Hawk;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.owen.tvrecyclerview.widget.V7LinearLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Credentials;

/**
 * The saved drives (local folders, WebDAV, Alist) and, once one is opened, its folders and files.
 */
public class DriveActivity extends BaseActivity {
    public TextView txtTitle;
    public TvRecyclerView mGridView;
    public final DriveFileAdapter adapter = new DriveFileAdapter();
    // the loader of the open drive; null while the drive list is shown
    public DriveLoader viewModel = null;
    /**
     * Applies to the drive list: rows built in loadDriveData carry it, and while it is on a click
     * deletes a drive instead of opening it.
     */
    public boolean isInDelMode = false;
    public boolean autoSave = false;
    /**
     * 0 to 3. Each loader opened afterwards gets this value.
     */
    public int sortOrder = 0;

    /**
     * Hands a loader's results (possibly from a background thread) to the screen, and a file's
     * play URL to the player.
     */
    public static class DriveErrorView implements DriveLoader.DriveErrorListener, DriveFolderLoader.MessageCallback {
        public final DriveActivity activity;
        /**
         * Null for listing callbacks. It is set when the callback fetches a play URL, so
         * showMessage knows which file to play.
         */
        public final DriveFolderFile file;

        public DriveErrorView(DriveActivity activity) {
            this(activity, null);
        }

        public DriveErrorView(DriveActivity activity, DriveFolderFile file) {
            this.activity = activity;
            this.file = file;
        }

        @Override
        public void showFiles(List<DriveFolderFile> files, boolean fromCache) {
            // Reads the loader at call time. If the user has gone back to the drive list or has no
            // folder yet, the result is dropped.
            DriveLoader loader = activity.viewModel;
            if (loader == null || loader.currentFolder == null) {
                return;
            }
            DriveFolderFile folder = loader.currentFolder;
            // The folder and its path (the accessing path plus its name) are captured here, before
            // the hop to the UI thread.
            activity.runOnUiThread(new DriveFolderOpenTask(this, folder.getAccessingPathStr() + folder.name, folder));
        }

        @Override
        public void showError(String message) {
            activity.runOnUiThread(new ShowToastRunnable(this, message));
        }

        @Override
        public void showMessage(String url) {
            // Plays the file held by this callback at the fetched URL, with no headers.
            activity.runOnUiThread(() -> activity.playFile(file, url, null));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_drive;
    }

    @Override
    public void init() {
        EventBus.getDefault().register(this);
        txtTitle = findViewById(R.id.txtTitle);
        mGridView = findViewById(R.id.mGridView);
        // Orientation 1 is vertical, giving one row per drive, folder or file.
        mGridView.setLayoutManager(new V7LinearLayoutManager(mContext, 1, false));
        mGridView.setAdapter(adapter);
        ImageView btnAutoSave = findViewById(R.id.btnAutoSave);
        autoSave = Hawk.get("drive_auto_save", false);
        // The icon reflects the saved drive_auto_save setting, which is false by default.
        btnAutoSave.setImageResource(autoSave ? R.drawable.icon_unlock : R.drawable.icon_lock);
        btnAutoSave.setOnClickListener(new AutoSaveClickListener(this, btnAutoSave));
        findViewById(R.id.btnAddServer).setOnClickListener(new DriveClickListener2(this));
        findViewById(R.id.btnRemoveServer).setOnClickListener(new DriveClickListener(this));
        findViewById(R.id.btnSort).setOnClickListener(v -> changeSort());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                onRowClick(adapter.getItem(position));
            }
        });
        loadDriveData();
    }

    public void onRowClick(Object item) {
        DriveFolderFile row = (DriveFolderFile) item;
        if (row == null) {
            return;
        }
        // Rows are handled in this order. A drive opens, or in delete mode is deleted and the list
        // reloaded. A row with no name that is its own parent goes up. A folder becomes the
        // current folder and is listed. A media file is played. Any other file does nothing.
        if (row.isDrive()) {
            if (isInDelMode) {
                AppDataManager.getInstance().getDriveDao().delete(row.getDriveData());
                loadDriveData();
            } else {
                openDrive(row);
            }
        } else if (row.name == null && row.parentFolder == row) {
            goUp();
        } else if (!row.isFile) {
            // Folder rows are listed only by openFolder, which requires an open loader.
            viewModel.currentFolder = row;
            loadFolder();
        } else if (DriveUtils.isMediaFile(row.fileType)) {
            openMedia(row);
        }
    }

    /**
     * Local and WebDAV drives get their own loaders, and any other type uses DriveFolderLoader.
     * The new loader starts with no current folder and takes the current sort order.
     */
    public void openDrive(DriveFolderFile drive) {
        DriveUtils.DriveType type = drive.getDriveType();
        if (type == DriveUtils.DriveType.LOCAL) {
            viewModel = new LocalFolderLoader();
        } else if (type == DriveUtils.DriveType.WEBDAV) {
            viewModel = new WebDavFolderLoader();
        } else {
            viewModel = new DriveFolderLoader();
        }
        viewModel.site = drive;
        viewModel.currentFolder = null;
        viewModel.sortOrder = sortOrder;
        loadFolder();
    }

    public void loadFolder() {
        viewModel.loadFolder(new DriveErrorView(this));
    }

    /**
     * Shows a listed folder, when it is still the open one.
     */
    public static void openFolder(DriveActivity activity, String path, DriveFolderFile folder) {
        // The check is by identity. A result for a folder the user has since left, or one arriving
        // after a return to the drive list, is ignored.
        if (activity.viewModel == null || activity.viewModel.currentFolder != folder) {
            return;
        }
        activity.txtTitle.setText(activity.viewModel.site.name + " : /" + path);
        // The adapter gets a copy of the children, not the folder's own list.
        activity.adapter.setNewData(new ArrayList<>(folder.getChildren()));
        activity.mGridView.scrollToPosition(0);
    }

    public void goUp() {
        if (viewModel == null) {
            return;
        }
        // At the drive's top folder, or before any folder is set, going up returns to the drive
        // list.
        DriveFolderFile parent = viewModel.currentFolder == null ? null : viewModel.currentFolder.parentFolder;
        if (parent == null) {
            loadDriveData();
        } else {
            viewModel.currentFolder = parent;
            loadFolder();
        }
    }

    public void loadDriveData() {
        // Clearing the loader puts the screen back in drive-list mode, which back and the type 16
        // refresh check.
        viewModel = null;
        txtTitle.setText(R.string.drive_title);
        List<DriveFolderFile> drives = new ArrayList<>();
        for (DriveData data : VodHistoryUtils.getConfigs()) {
            DriveFolderFile drive = new DriveFolderFile(data);
            // Each drive row carries the current delete mode.
            drive.isDelMode = isInDelMode;
            drives.add(drive);
        }
        adapter.setNewData(drives);
    }

    /**
     * The delete button: turns delete mode on or off on the drive list.
     */
    public void handleActionClick() {
        isInDelMode = !isInDelMode;
        loadDriveData();
    }

    /**
     * The add button: a local folder, a WebDAV drive or an Alist drive.
     */
    public static void handleClick(DriveActivity activity) {
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"本地", "WebDAV", "Alist"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Item 0 picks a local folder, item 1 opens the WebDAV dialog and item 2
                        // opens the other drive dialog. Both dialogs start with no existing drive.
                        if (which == 0) {
                            activity.addLocalDrive();
                        } else if (which == 1) {
                            new WebDavConfigDialog(activity, null).show();
                        } else {
                            new AlistDriveDialog(null).show(activity.getSupportFragmentManager(), "");
                        }
                    }
                })
                .show();
    }

    public void addLocalDrive() {
        // Only a directory can be chosen, and browsing starts at external storage.
        new ChooserDialog(this)
                .withFilter(true, false)
                .withStartFile(Environment.getExternalStorageDirectory().getAbsolutePath())
                .withChosenListener(new ChooserDialog.Result() {
                    @Override
                    public void onChoosePath(String path, File pathFile) {
                        // The chosen path is stored with a trailing slash. For example,
                        // /sdcard/Movies becomes /sdcard/Movies/.
                        VodHistoryUtils.saveConfig(path + "/", DriveUtils.DriveType.LOCAL, null);
                        loadDriveData();
                    }
                })
                .build()
                .show();
    }

    /**
     * Cycles the listing order: name up, name down, time up, time down.
     */
    public void changeSort() {
        // Wraps after 3, going 0, 1, 2, 3, 0.
        sortOrder = (sortOrder + 1) % 4;
        if (viewModel != null) {
            viewModel.sortOrder = sortOrder;
            // Relists only a folder that has already been listed. Otherwise the order simply
            // applies to the next load.
            if (viewModel.currentFolder != null && viewModel.currentFolder.getChildren() != null) {
                loadFolder();
            }
        }
    }

    public void openMedia(DriveFolderFile file) {
        // The file's path within the drive is the path it was reached through plus its name.
        String path = file.getAccessingPathStr() + file.name;
        DriveUtils.DriveType type = viewModel.site.getDriveType();
        if (type == DriveUtils.DriveType.LOCAL) {
            // A local file plays from the drive's name followed by that path.
            playFile(file, viewModel.site.name + path, null);
        } else if (type == DriveUtils.DriveType.WEBDAV) {
            // the drive's login goes with the file's request, as with its listing
            JsonObject config = viewModel.site.getConfig();
            HashMap<String, String> headers = new HashMap<>();
            // Basic auth is added only when both username and password are stored. The URL is the
            // drive's url followed by the path, and the header map may be empty.
            if (config.has("username") && config.has("password")) {
                headers.put("Authorization", Credentials.basic(config.get("username").getAsString(), config.get("password").getAsString()));
            }
            playFile(file, config.get("url").getAsString() + path, headers);
        } else {
            ((DriveFolderLoader) viewModel).fetchPlayUrl(file, new DriveErrorView(this, file));
        }
    }

    public void playFile(DriveFolderFile file, String url, HashMap<String, String> headers) {
        // Wraps the file as a single-episode video: the id is the URL, the site key, play flag and
        // only flag are all TVBOX_DRIVE, and the one episode is named after the file.
        VodInfo info = new VodInfo();
        info.id = url;
        info.name = file.name;
        info.sourceKey = "TVBOX_DRIVE";
        info.playFlag = info.sourceKey;
        info.seriesFlags = new ArrayList<>();
        info.seriesFlags.add(new VodInfo.VodSeriesFlag(info.sourceKey));
        info.seriesMap = new LinkedHashMap<>();
        ArrayList<VodInfo.VodSeries> seriesList = new ArrayList<>();
        seriesList.add(new VodInfo.VodSeries(file.name, url));
        info.seriesMap.put(info.sourceKey, seriesList);
        // History is written only while auto-save is on.
        if (autoSave) {
            VodHistoryUtils.saveHistory(info.sourceKey, info);
        }
        Bundle bundle = new Bundle();
        bundle.putString("id", info.id);
        bundle.putString("sourceKey", info.sourceKey);
        // The file name goes along as title, with NeedResearch on. headers is null for local files
        // and for URLs from showMessage, and a map for WebDAV files.
        bundle.putBoolean("NeedResearch", true);
        bundle.putString("title", info.name);
        bundle.putSerializable("VodInfo", info);
        bundle.putSerializable("headers", headers);
        jumpTo(PlayActivity.class, bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventMessage event) {
        // Reloads only while the drive list is shown, so an open folder is not replaced.
        if (event.type == 16 && viewModel == null) {
            loadDriveData();
        }
    }

    @Override
    public void onBackPressed() {
        // Back climbs one folder at a time and returns to the drive list from the top folder. Only
        // from the drive list does it leave the screen.
        if (viewModel != null) {
            goUp();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in init.
        EventBus.getDefault().unregister(this);
    }
}
