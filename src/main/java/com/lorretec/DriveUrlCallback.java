/*
 * HTTP callback that reads a drive file's URL from a JSON reply and shows it through a message
 * listener, or hands the file to owner.helper.fetchFileUrl when that does not work. convert turns
 * the response into its body string, and onSuccess and onCache then parse it the same way. onError
 * runs the base handling first and then takes the same helper path.
 */
package com.lorretec;

import com.github.tvbox.osc.bean.DriveFolderFile;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.Response;

public class DriveUrlCallback extends BaseCallback {
    public final DriveFolderLoader owner;
    public final DriveFolderFile file;
    public final DriveFolderLoader.MessageCallback listener;
    public DriveUrlCallback(DriveFolderLoader owner, DriveFolderLoader.MessageCallback listener, DriveFolderFile file) {
        this.owner = owner;
        this.listener = listener;
        this.file = file;
    }

    @Override
    public void onSuccess(CallResult response) {
        String body = (String) response.body;
        try {
            JsonObject jsonObject = JsonParser.parseString(body).getAsJsonObject();
            int code = jsonObject.get("code").getAsInt();
            if (code == 200) {
                JsonArray fileArray = jsonObject.get("data").getAsJsonObject().get("files").getAsJsonArray();
                // A reply is used only if code is 200, the files array is non-empty and a listener
                // exists. Only the first file's url is shown, so
                // {code:200,data:{files:[{url:u1},{url:u2}]}} shows u1.
                if (fileArray.size() > 0 && listener != null) {
                    JsonObject fileMessage = fileArray.get(0).getAsJsonObject();
                    listener.showMessage(fileMessage.get("url").getAsString());
                    return;
                }
            }
            owner.helper.fetchFileUrl(file,listener);
        }catch (Exception e){
            owner.helper.fetchFileUrl(file,listener);
        }
    }

    @Override
    public void onError(CallResult response) {
        super.onError(response);
        owner.helper.fetchFileUrl(file,listener);
    }

    /**
     * Cached bodies take the same parse-and-fallback path as live ones, so a cached reply without
     * a URL still ends in the helper call.
     */
    @Override
    public void onCache(CallResult response) {
        String body = (String) response.body;
        try {
            JsonObject jsonObject = JsonParser.parseString(body).getAsJsonObject();
            int code = jsonObject.get("code").getAsInt();
            if (code == 200) {
                JsonArray fileArray = jsonObject.get("data").getAsJsonObject().get("files").getAsJsonArray();
                if (fileArray.size() > 0 && listener != null) {
                    JsonObject fileMessage = fileArray.get(0).getAsJsonObject();
                    listener.showMessage(fileMessage.get("url").getAsString());
                    return;
                }
            }
            owner.helper.fetchFileUrl(file,listener);
        }catch (Exception e){
            owner.helper.fetchFileUrl(file,listener);
        }
    }

    /**
     * Reads the whole body as a string; the other handlers cast response.body to String, so
     * changing this return type breaks their casts.
     */
    @Override
    public Object convert(Response response) throws IOException {
        return response.body().string();
    }


}
