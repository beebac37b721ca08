package com.lorretec;

import android.widget.TextView;

import com.github.tvbox.keshimax.R;
import com.github.tvbox.osc.player.controller.VodController;
import com.orhanobut.hawk.Hawk;

import java.util.Objects;

public final class ControllerClickHandler implements UnaryFunction {
    public final VodController controller;

    public ControllerClickHandler(VodController controller) {
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object obj) {
        VodController controller = this.controller;
        TextView textView = (TextView) obj;
        Objects.requireNonNull(controller);
        if (textView.getId() == R.id.play_scale) {
            controller.switchPlayScale(textView);
        }
        textView.getId();
        if (textView.getId() == R.id.audio_track_select) {
            controller.listener.onAudioTrackClick();
            controller.onMenuItemClicked();
        }
        if (textView.getId() == R.id.tiny_progress) {
            controller.miniProgressEnabled ^= true;
            textView.setText(controller.miniProgressEnabled ? StringCipher.decode("", "") : StringCipher.decode("", ""));
            Hawk.put("mini_progress", Boolean.valueOf(controller.miniProgressEnabled));
            return null;
        }
        return null;
    }
}
