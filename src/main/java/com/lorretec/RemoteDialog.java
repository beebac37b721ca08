/*
 * Full-screen dialog showing the proxy address as text and as a QR code, so a phone or computer
 * can scan or open it. Touching outside does not close it.
 */
package com.lorretec;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.github.tvbox.keshimax.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class RemoteDialog extends FullScreenDialog {

    public final TextView addressView;
    public final ImageView qrCodeView;

    public RemoteDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_remote);
        setCanceledOnTouchOutside(false);
        qrCodeView = findViewById(R.id.ivQRCode);
        addressView = findViewById(R.id.tvAddress);
        String address = ProxyManager.getInstance().getProxyUrl(false);
        addressView.setText(String.format("手机/电脑扫描上方二维码或者直接浏览器访问地址\n%s", address));
        // The QR bitmap is 240 by 240 mm in AutoSize units, converted to pixels.
        qrCodeView.setImageBitmap(ViewUtils.createQrCode(address, AutoSizeUtils.mm2px(getContext(), 240), AutoSizeUtils.mm2px(getContext(), 240)));
    }
}
