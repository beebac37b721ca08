/*
 * Adds previous and next channel buttons to the live float window. Their clicks go to the
 * inherited Callback's onPlayPre and onPlayNext, and are ignored while no listener is set. Because
 * the buttons are found in initView, setPreNextBtnVisibility works only after that.
 */
package com.github.tvbox.osc.player.controller;

import android.content.Context;
import android.view.View;

import com.github.tvbox.keshimax.R;

/**
 * The live float window's controller: previous and next channel buttons.
 */
public class LiveFloatController extends LiveController {
    private View preButton;
    private View nextButton;

    public LiveFloatController(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.player_live_float_control;
    }

    @Override
    protected void initView() {
        // The base initView runs first so the views exist before findViewById is called.
        super.initView();
        preButton = findViewById(R.id.play_pre);
        nextButton = findViewById(R.id.play_next);
        preButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPlayPre();
                }
            }
        });
        nextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPlayNext();
                }
            }
        });
    }

    public void setPreNextBtnVisibility(boolean visible) {
        // GONE rather than INVISIBLE, so hidden buttons take up no room in the layout.
        int visibility = visible ? View.VISIBLE : View.GONE;
        preButton.setVisibility(visibility);
        nextButton.setVisibility(visibility);
    }
}
