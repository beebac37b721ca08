package com.obsez.android.lib.filechooser;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lorretec.ChooserClickListener;
import com.lorretec.FileNameComparator2;
import com.lorretec.ReadableUpNavigator;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the android-file-chooser library's ChooserDialog (com.obsez.android.lib.filechooser,
 * not served by a registry): a plain AlertDialog listing the folders of the current one, with a
 * ".." row to go up; a click on a folder opens it, the positive button reports the folder shown.
 */
public class ChooserDialog implements AdapterView.OnItemClickListener {
    public static final int CHOOSE_MODE_NORMAL = 0;

    public interface Result {
        void onChoosePath(String path, File pathFile);
    }

    public interface CanNavigateUp {
        boolean canUpTo(File dir);
    }

    public Context _context;
    public Result _result;
    public File _currentDir;
    public ListView _list;
    private boolean _dirOnly;
    private boolean _allowHidden;
    private final List<File> _entries = new ArrayList<>();
    private ArrayAdapter<String> _adapter;
    private AlertDialog _alertDialog;

    public ChooserDialog(Context context) {
        _context = context;
    }

    public ChooserDialog withFilter(boolean dirOnly, boolean allowHidden) {
        _dirOnly = dirOnly;
        _allowHidden = allowHidden;
        return this;
    }

    public ChooserDialog withStartFile(String startFile) {
        _currentDir = startFile == null ? null : new File(startFile);
        return this;
    }

    public ChooserDialog withChosenListener(Result result) {
        _result = result;
        return this;
    }

    public ChooserDialog build() {
        if (_currentDir == null || !_currentDir.isDirectory()) {
            _currentDir = Environment.getExternalStorageDirectory();
        }
        _list = new ListView(_context);
        _adapter = new ArrayAdapter<>(_context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        _list.setAdapter(_adapter);
        _list.setOnItemClickListener(this);
        _alertDialog = new AlertDialog.Builder(_context)
                .setTitle(_currentDir.getAbsolutePath())
                .setView(_list)
                .setPositiveButton(android.R.string.ok, new ChooserClickListener(this))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        refreshDirs();
        return this;
    }

    public ChooserDialog show() {
        if (_alertDialog == null) {
            build();
        }
        _alertDialog.show();
        return this;
    }

    /**
     * Fills the list from _currentDir: ".." first when the parent may be opened, then the entries
     * sorted by name.
     */
    public void refreshDirs() {
        _entries.clear();
        File parent = _currentDir.getParentFile();
        if (parent != null && ReadableUpNavigator.INSTANCE.canUpTo(parent)) {
            _entries.add(parent);
        }
        List<File> files = new ArrayList<>();
        File[] listed = _currentDir.listFiles();
        if (listed != null) {
            for (File f : listed) {
                if ((!_dirOnly || f.isDirectory()) && (_allowHidden || !f.isHidden())) {
                    files.add(f);
                }
            }
        }
        Collections.sort(files, FileNameComparator2.INSTANCE);
        _entries.addAll(files);
        _adapter.clear();
        for (File f : _entries) {
            _adapter.add(f.equals(parent) ? ".." : f.getName());
        }
        _alertDialog.setTitle(_currentDir.getAbsolutePath());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        File picked = _entries.get(position);
        if (picked.isDirectory()) {
            _currentDir = picked;
            refreshDirs();
        } else {
            if (_result != null) {
                _result.onChoosePath(picked.getAbsolutePath(), picked);
            }
            _alertDialog.dismiss();
        }
    }
}
