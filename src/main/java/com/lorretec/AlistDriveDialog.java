/*
 * Shows a dialog for creating or editing an ALISTWEB drive entry with a name, URL, initial path
 * and password. The drive to edit travels in the fragment arguments, so onCreate restores it even
 * when the system recreates the fragment through the no-argument constructor. onViewCreated fills
 * the inputs from the drive's JSON config. The confirm button checks and normalizes the inputs,
 * saves them, posts an event and closes the dialog.
 */
package com.lorretec;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.github.tvbox.keshimax.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import me.jessyan.autosize.utils.AutoSizeUtils;
import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.EventBus;

public class AlistDriveDialog extends DialogFragment {
    public DriveData drive = null;//要编辑的drive

    public EditText urlInput;
    public EditText nameInput;
    public EditText initPathInput;
    public EditText passwordInput;

    /** For the system when it makes the dialog again; the drive comes back from the arguments. */
    public AlistDriveDialog() {
    }

    /**
     * Passing null opens the dialog for a new drive. The drive is also put in the arguments, and
     * onCreate reads it back from there and overwrites this field.
     */
    public AlistDriveDialog(DriveData drive) {
        if (drive != null)
            this.drive = drive;
        Bundle arguments = new Bundle();
        arguments.putSerializable("drive", drive);
        setArguments(arguments);
    }

    /**
     * Copies a string member of the config JSON into the input only when the key exists, so a
     * missing key leaves the field as it is.
     */
    public final void fillField(EditText editText,JsonObject json,String fieldName) {
        if (json.has(fieldName))
            editText.setText(json.get(fieldName).getAsString());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the drive back from the arguments, replacing whatever the constructor set; for a
        // new drive this yields null.
        drive = (DriveData) requireArguments().getSerializable("drive");
        setStyle(STYLE_NORMAL, R.style.CustomDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_alistdrive, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Touches outside do not close the dialog, so only the two buttons do. The width is 600 in
        // AutoSize mm units, converted to pixels for this screen.
        getDialog().setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = AutoSizeUtils.mm2px(getContext(), 600);
        getDialog().getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        nameInput = view.findViewById(R.id.etName);
        urlInput = view.findViewById(R.id.etUrl);
        initPathInput = view.findViewById(R.id.etInitPath);
        passwordInput = view.findViewById(R.id.etPassword);

        if (drive != null) {
            nameInput.setText(drive.name);
            JsonObject json = null;
            try {
                // If parsing fails, for example because the config is not a JSON object, the
                // exception is caught and ignored. Any field not yet filled stays blank, while the
                // name is already set.
                json = JsonParser.parseString(drive.configJson).getAsJsonObject();
                fillField(urlInput, json, "url");
                fillField(initPathInput, json, "initPath");
                fillField(passwordInput, json, "password");
            } catch (Exception e) {
            }
        }

        view.findViewById(R.id.btnConfirm).setOnClickListener(
            new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    String name = nameInput.getText().toString();
                    String url = urlInput.getText().toString();
                    String initPath = initPathInput.getText().toString();
                    String password = passwordInput.getText().toString();
                    // Name and URL are both required. If either is empty, a toast is shown and the
                    // dialog stays open without saving.
                    if (TextUtils.isEmpty(name)) {
                        Toast.makeText(getContext(), "请赋予一个空间名称", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(url)) {
                        Toast.makeText(getContext(), "", Toast.LENGTH_SHORT).show();
                    } else {
                        if (!url.endsWith("/")) {
                            url += "/";
                        }
                        JsonObject json = new JsonObject();
                        json.addProperty("url", url);
                        // At most one leading and one trailing slash are stripped from the initial
                        // path, so /movies/ is stored as movies; an empty path stays empty.
                        if (initPath.length() > 0 && initPath.startsWith("/"))
                            initPath = initPath.substring(1);
                        if (initPath.length() > 0 && initPath.endsWith("/"))
                            initPath = initPath.substring(0, initPath.length() - 1);
                        json.addProperty("initPath", initPath);
                        json.addProperty("password", password);
                        // An existing drive is updated in place through the DAO; otherwise a new
                        // entry is saved with type ALISTWEB.
                        if (drive != null) {
                            drive.name = name;
                            drive.configJson = json.toString();
                            AppDataManager.getInstance().getDriveDao().update(drive);
                        } else {
                            VodHistoryUtils.saveConfig(name, DriveUtils.DriveType.ALISTWEB, json);
                        }
                        // The event with code 16 is posted after either kind of save, and only
                        // then is the dialog dismissed.
                        EventBus.getDefault().post(new EventMessage(16));
                        AlistDriveDialog.this.dismiss();
                    }
                }
            }
        );
        view.findViewById(R.id.btnCancel).setOnClickListener(
            new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    AlistDriveDialog.this.dismiss();
                }
            }
        );
    }
}
