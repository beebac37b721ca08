package com.github.tvbox.osc.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.github.tvbox.keshimax.R;
import com.github.tvbox.osc.base.BaseActivity;
import com.lorretec.ProxyManager;
import com.lorretec.ViewUtils;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * The address of the app's local server, as text and as a QR code, for pushing from a phone.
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
    }
}
