/*
 * Stores and reads drive configurations and playback history through AppDataManager's DAOs.
 * History rows hold VodInfo objects as JSON, written by a Gson that leaves out VodInfo's
 * seriesFlags and seriesMap. getHistory trims the table to a configured size before reading. It
 * drops entries that fail to parse, and non-drive entries whose source is not found or whose name
 * is null.
 */
package com.lorretec;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.github.tvbox.osc.bean.VodInfo;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class VodHistoryUtils {

    /**
     * Registered only as a serialization strategy in createGson. JSON written by saveHistory
     * therefore omits these two fields, while reading still accepts them if present.
     */
    public static ExclusionStrategy exclusionStrategy = new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            return (f.getDeclaringClass() == VodInfo.class && f.getName().equals("seriesFlags"))
                    || (f.getDeclaringClass() == VodInfo.class && f.getName().equals("seriesMap"));
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    };

    public static List<DriveData> getConfigs() {
        List<DriveData> configs = AppDataManager.getInstance().getDriveDao().getAll();
        return configs;
    }

    public static List<VodInfo> getHistory(int limit) {
        int count = AppDataManager.getInstance().getVodRecordDao().getCount();
        // The stored history_num setting, 0 when unset, is mapped through PageSizes.getSize to the
        // row cap.
        Integer history_num = PageSizes.getSize((int) Hawk.get("history_num", 0));

        // Trimming runs before the read, so one call can both delete rows and return fewer than
        // limit entries.
        if (count > history_num) {
            AppDataManager.getInstance().getVodRecordDao().deleteExcess(history_num);
        }
        List<VodRecord> records = AppDataManager.getInstance().getVodRecordDao().getRecentRecords(limit);
        List<VodInfo> vodInfos = new ArrayList<>();
        if (records != null) {
            for (VodRecord v : records) {
                VodInfo info = null;
                try {
                    if (v.dataJson != null && !TextUtils.isEmpty(v.dataJson)) {
                        info = createGson().fromJson(v.dataJson, new VodInfoTypeToken().getType());
                        info.sourceKey = v.sourceKey;
                        // Entries whose source key contains TVBOX_DRIVE skip the source lookup.
                        if (!info.sourceKey.contains("TVBOX_DRIVE")) {
                            if (LiveChannelRepository.get().getSource(info.sourceKey) == null || info.name == null) {
                                info = null;
                            }
                        }
                    }
                } catch (Exception e) {
                    // A parse error is printed and only that record is skipped. So is JSON that
                    // parses to null, which fails when sourceKey is set. The rest of the list is
                    // still returned.
                    e.printStackTrace();
                }
                if (info != null)
                    vodInfos.add(info);
            }
        }
        return vodInfos;
    }

    public static Gson createGson() {
        // A new Gson is built on every call.
        return new GsonBuilder()
                .addSerializationExclusionStrategy(exclusionStrategy)
                .create();
    }

    public static void saveConfig(@NonNull String name, @NonNull DriveUtils.DriveType type, JsonObject config) {
        DriveData info = new DriveData();
        info.name = name;
        // Stored by ordinal, so reordering DriveUtils.DriveType constants changes the meaning of
        // saved rows.
        info.type = type.ordinal();
        // A null config is stored as a null configJson rather than as JSON text.
        info.configJson = config == null ? null : config.toString();
        AppDataManager.getInstance().getDriveDao().insert(info);
    }

    public static void saveHistory(String key, VodInfo vodInfo) {
        // An existing row for the same source key and id is reused and overwritten before insert;
        // otherwise a fresh record is made. In both cases updateTime is set to the current time.
        VodRecord record = AppDataManager.getInstance().getVodRecordDao().findRecord(key, vodInfo.id);
        if (record == null) {
            record = new VodRecord();
        }
        record.sourceKey = key;
        record.vodId = vodInfo.id;
        record.updateTime = System.currentTimeMillis();
        record.dataJson = VodHistoryUtils.createGson().toJson(vodInfo);
        AppDataManager.getInstance().getVodRecordDao().insert(record);
    }

}
