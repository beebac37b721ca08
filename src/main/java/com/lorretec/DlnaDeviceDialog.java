/*
 * A dialog that lists DLNA renderers found by the shared DeviceServices singleton. onCreate binds
 * DLNACastService and registers a DeviceListener. dismiss unbinds the service and unregisters that
 * same listener, so the two calls must stay paired. show posts ServiceRefreshTask.INSTANCE after a
 * delay. Discovered devices flow through DeviceListener into the SelectDialogAdapter. Clicking the
 * title clears the list and restarts scanning. Item child clicks go to DeviceItemClickListener,
 * which holds this dialog and its onSelectListener.
 */
package com.lorretec;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.cast.dlna.dmc.DLNACastService;
import com.blankj.utilcode.util.ToastUtils;
import com.github.tvbox.keshimax.R;
import com.owen.tvrecyclerview.widget.V7LinearLayoutManager;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.jupnp.model.meta.Device;

public class DlnaDeviceDialog extends DialogFragment {
    /**
     * Created and registered in onCreate and kept here so dismiss can unregister exactly that
     * instance.
     */
    public DeviceListener deviceListener;

    public final static int DEFAULT_VALUE = 0;
    public V7LinearLayoutManager layoutManager;
    public RecyclerView recyclerView;


    public DeviceSelectListener onSelectListener;

    public ProgressBar loadingBar;

    public SelectDialogAdapter adapter;


    public DlnaDeviceDialog() {

    }

    @Override
    public void dismiss() {
        super.dismiss();
        DeviceServices deviceServices = DeviceServices.Holder.INSTANCE;
        Context context = getContext();
        // Binding and unbinding are done only for an Application or Activity context; any other
        // context just logs an error. Even then, the listener below is still unregistered.
        if (!(context instanceof Application) && !(context instanceof Activity)) {
            CastLog.error("bindCastService only support Application or Activity implementation.");
        } else {
            // Uses the same serviceConnection that onCreate passed to bindService, which pairs the
            // unbind with that bind.
            context.unbindService(deviceServices.serviceConnection);
        }
        deviceServices.unregisterListener(deviceListener);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceServices deviceServices = DeviceServices.Holder.INSTANCE;
        Context context = getContext();
        if (!(context instanceof Application) && !(context instanceof Activity)) {
            CastLog.error("bindCastService only support Application or Activity implementation.");
        } else {
            context.bindService(new Intent(context, DLNACastService.class), deviceServices.serviceConnection, Context.BIND_AUTO_CREATE);
        }
        // The assignment and the registration happen in one expression, so the field always holds
        // the registered listener.
        deviceServices.registerDeviceListener(deviceListener = new DeviceListener());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_test_device_list, container, true);
    }


    @Override
    public void onStart() {
        super.onStart();
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // The width is fixed at 500 AutoSize millimetres, converted to pixels for this context.
        // The height is left as the window already has it.
        params.width = AutoSizeUtils.mm2px(getContext(), 500.0F);
        getDialog().getWindow().setAttributes(params);
        // Installed in onStart, after the dialog exists, so closing the dialog by any route
        // reaches DeviceDialogDismissListener.
        getDialog().setOnDismissListener(new DeviceDialogDismissListener(this));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recycler_view);
        loadingBar = view.findViewById(R.id.play_loading);
        view.findViewById(androidx.media.R.id.title).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Refresh: the old entries are dropped first, so devices found again are re-added.
                // The spinner stays visible until onDeviceAdded reports the next device.
                adapter.data.clear();
                adapter.notifyDataSetChanged();
                loadingBar.setVisibility(View.VISIBLE);
                ToastUtils.showShort("已刷新");
                // Restarts discovery with the arguments exactly as given here.
                DeviceServices.Holder.INSTANCE.startScanDevices(null, 60);
            }
        });
        layoutManager = new V7LinearLayoutManager(getContext());
        adapter = new SelectDialogAdapter();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new DeviceItemClickListener(this));
    }

    public void setOnSelectListener(DeviceSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        super.show(manager, tag);
        // new Handler() binds to the calling thread's Looper, so show must run on a thread that
        // has one. In practice this is the main thread.
        new Handler().postDelayed(ServiceRefreshTask.INSTANCE, 500);
    }

    public class DeviceListener implements DeviceRegistryListener {

        @Override
        public void onDeviceAdded(Device<?, ?, ?> device) {
            // The first device found hides the loading spinner, and it stays hidden for later
            // additions.
            loadingBar.setVisibility(View.GONE);
            SelectItem selectItem = new SelectItem(device);
            // The duplicate check relies on SelectItem.equals. Whether a device reported twice is
            // skipped depends on how that equality compares devices.
            if (!adapter.data.contains(selectItem)) {
                adapter.addData(selectItem);
            }
        }

        /**
         * Removals and updates are ignored, so the list only grows until the title refresh clears
         * it.
         */
        @Override
        public void onDeviceRemoved(Device<?, ?, ?> device) {

        }

        @Override
        public void onDeviceUpdated(Device<?, ?, ?> device) {

        }
    }

    /**
     * Callback through which the chosen Device is handed back to whoever opened the dialog.
     */
    public interface DeviceSelectListener {

        /**
         * 选择设备时的回调函数。
         *
         * @param device 选中设备
         */
        void onDeviceSelected(Device device);
    }
}
