package com.github.tvbox.osc.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.github.tvbox.keshimax.R;
import com.github.tvbox.osc.base.BaseActivity;
import com.lorretec.EventMessage;
import com.lorretec.LiveSourceDialog;
import com.lorretec.MoreSourceDialog;
import com.lorretec.ProxyManager;
import com.lorretec.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * The address of the app's local server, as text and as a QR code, for pushing from a phone. A
 * store URL (event 14) or live-source URL (event 15) pushed while it is open is applied by the
 * store dialog's or live-source dialog's own handler; the live-source dialog's dismiss saves it.
 */
public class PushActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.dialog_remote;
    }

    @Override
    public void init() {
        ImageView qrCodeView = findViewById(R.id.ivQRCode);
        TextView addressView = findViewById(R.id.tvAddress);
        String address = ProxyManager.getInstance().getProxyUrl(false);
        addressView.setText(String.format("手机/电脑扫描上方二维码或者直接浏览器访问地址\n%s", address));
        int size = AutoSizeUtils.mm2px(this, 300);
        qrCodeView.setImageBitmap(ViewUtils.createQrCode(address, size, size));
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPush(EventMessage event) {
        if (event.type == 14) {
            new MoreSourceDialog(this).handleRemotePush(event);
        } else if (event.type == 15) {
            LiveSourceDialog dialog = new LiveSourceDialog(this);
            dialog.handleRemotePush(event);
            dialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
