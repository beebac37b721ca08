/*
 * Builds the dialog from its layout, fills the size and delay fields from their saved values, and
 * wires every button. The size, delay, style, close and OK buttons get listener objects built
 * around this dialog. The search and track buttons close the dialog, then run searchListener or
 * internalListener. The public fields other than the two text views are not set here, so the
 * caller fills them after construction and before any button is pressed.
 */
package com.lorretec;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.github.tvbox.keshimax.R;
import com.github.tvbox.osc.player.controller.VodController;
import com.orhanobut.hawk.Hawk;

/**
 * Subtitle settings of the play screen: text size and delay (kept in the Hawk keys
 * subtitle_text_size and subtitle_time_delay), style, closing the subtitle, the stream's own
 * subtitle tracks and the search for an external one.
 */
public class SubtitleDialog extends BaseDialog {
    public interface SizeListener {
        void onSizeChanged(int size);
    }

    public interface CloseCallback {
        void onClose();
    }

    public interface StyleAdapter {
        void setStyle(int style);
    }

    public final TextView sizeText;
    public final TextView delayInput;
    public SubtitleTextView subtitleView;
    public VodController delayPanel;
    public SizeListener sizeListener;
    public CloseCallback closeCallback;
    public StyleAdapter adapter;
    public View.OnClickListener searchListener;
    public View.OnClickListener internalListener;

    public SubtitleDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_subtitle);
        sizeText = findViewById(R.id.subtitleSizeText);
        delayInput = findViewById(R.id.subtitleDelayText);
        // Defaults to 20 when nothing is saved, the same default SubtitleTextView uses for its
        // text size.
        sizeText.setText(Integer.toString(Hawk.get("subtitle_text_size", 20)));
        // The delay is saved in milliseconds and shown in seconds: a saved 1500 becomes 1.5 and is
        // shown as "1.5".
        double delay = Hawk.get("subtitle_time_delay", 0) / 1000.0;
        // Zero is written as "0" so the field does not show "0.0".
        delayInput.setText(delay == 0 ? "0" : Double.toString(delay));
        findViewById(R.id.subtitleSizeMinus).setOnClickListener(new SubtitleSizeDecreaseListener(this));
        findViewById(R.id.subtitleSizePlus).setOnClickListener(new SubtitleSizeListener(this));
        findViewById(R.id.subtitleDelayMinus).setOnClickListener(new SubtitleDelayDecreaseListener(this));
        findViewById(R.id.subtitleDelayPlus).setOnClickListener(new SubtitleDelayClickListener(this));
        findViewById(R.id.subtitleStyle).setOnClickListener(new StyleConfirmClickListener(this));
        findViewById(R.id.closeSubtitle).setOnClickListener(new DialogCloseClickListener(this));
        findViewById(R.id.subtitleOk).setOnClickListener(new DismissClickListener2(this));
        // The dialog closes before the caller's handler runs; searchListener must already be set,
        // or this click throws.
        findViewById(R.id.searchSubtitle).setOnClickListener(v -> {
            dismiss();
            searchListener.onClick(v);
        });
        // Same order as the search button; internalListener must already be set.
        findViewById(R.id.selectInternal).setOnClickListener(v -> {
            dismiss();
            internalListener.onClick(v);
        });
    }
}
