/*
 * Dialog that creates or edits a WebDAV drive entry. The constructor keeps an optional existing
 * DriveData. onCreate binds five text fields, prefills them from that entry's name and JSON
 * config, and wires the buttons. Confirm checks the name and URL, normalizes the URL and initial
 * path, and builds a JSON config. It then updates the existing entry through the drive DAO or
 * saves a new one, posts EventMessage(16) on EventBus, and closes.
 */
package com.lorretec;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.github.tvbox.keshimax.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.EventBus;

public class WebDavConfigDialog extends BaseDialog {
    public EditText nameEdit;
    public EditText urlEdit;
    public EditText initPathEdit;
    public EditText usernameEdit;
    public EditText passwordEdit;
    /**
     * Null means create mode; non-null means confirm updates this entry in place.
     */
    public DriveData config = null;

    public WebDavConfigDialog(@NonNull Context context, DriveData config) {
        super(context);
        setContentView(R.layout.dialog_webdav);
        if (config != null) {
            this.config = config;
        }
    }

    /**
     * Sets the field only when the key exists, so an absent key leaves the field's current text.
     */
    public final void fillField(EditText editText, JsonObject jsonObject, String key) {
        if (jsonObject.has(key)) {
            editText.setText(jsonObject.get(key).getAsString());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCanceledOnTouchOutside(false);

        nameEdit = findViewById(R.id.etName);
        urlEdit = findViewById(R.id.etUrl);
        initPathEdit = findViewById(R.id.etInitPath);
        usernameEdit =findViewById(R.id.etUsername);
        passwordEdit = findViewById(R.id.etPassword);


        if (config != null) {
            nameEdit.setText(config.name);
            // Malformed or non-object JSON is ignored: the name stays filled, while fields after
            // the failing one stay empty.
            try {
                JsonObject jsonObject = JsonParser.parseString(config.configJson).getAsJsonObject();
                fillField(urlEdit, jsonObject, "url");
                fillField(initPathEdit, jsonObject, "initPath");
                fillField(usernameEdit, jsonObject, "username");
                fillField(passwordEdit, jsonObject, "password");
            }catch (Exception ignore){

            }

        }


        findViewById(R.id.btnConfirm).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String name = nameEdit.getText().toString();
                String url = urlEdit.getText().toString();
                String initPath = initPathEdit.getText().toString();
                String username = usernameEdit.getText().toString();
                String password = passwordEdit.getText().toString();
                // A blank name stops the save with a toast; whitespace-only names pass because
                // only length is checked.
                if (name == null || name.length() == 0) {
                    Toast.makeText(getContext(), "请赋予一个空间名称", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (url == null || url.length() == 0) {
                    Toast.makeText(getContext(), "", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Guarantees a trailing slash, e.g. "dav" becomes "dav/".
                if (!url.endsWith("/")) {
                    url += "/";
                }

                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("url", url);
                // Strips at most one leading and one trailing slash, e.g. "/movies/" becomes
                // "movies", while "//a" becomes "/a".
                if (initPath.length() > 0 && initPath.startsWith("/")) {
                    initPath = initPath.substring(1);
                }

                if (initPath.length() > 0 && initPath.endsWith("/")) {
                    initPath = initPath.substring(0, initPath.length() - 1);
                }

                jsonObject.addProperty("initPath", initPath);
                jsonObject.addProperty("username", username);
                // Username and password are stored as typed, without trimming or checks.
                jsonObject.addProperty("password", password);


                //更新 DriveData
                if (config != null) {
                    // Edit mode changes the passed DriveData and persists it through the drive
                    // DAO.
                    config.name = name;
                    config.configJson = jsonObject.toString();
                    AppDataManager.getInstance().getDriveDao().update(config);
                }
                //创建一个DriveData
                else {
                    // Create mode saves a new WebDAV entry with the name and JSON config.
                    VodHistoryUtils.saveConfig(name, DriveUtils.DriveType.WEBDAV, jsonObject);
                }

                // Posted after either save path and before the dialog closes.
                EventBus.getDefault().post(new EventMessage(16));

                WebDavConfigDialog.this.dismiss();
            }
        });


        // Cancel closes without saving or posting an event.
        findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebDavConfigDialog.this.dismiss();
            }
        });


    }


}
