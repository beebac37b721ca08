/*
 * Full-screen dialog that asks for a channel group's password. On submit, the trimmed input is
 * stored on the LivePlayActivity reached through the ChannelPasswordListener. The input is
 * accepted if it equals the group's password or the value that KeyValueCodec decodes from the
 * activity's password keys. Success marks the channel as unlocked and plays it, and failure shows
 * a toast. In both cases the dialog closes.
 */
package com.lorretec;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.github.tvbox.keshimax.R;
import com.github.tvbox.osc.base.App;
import com.github.tvbox.osc.ui.activity.LivePlayActivity;
import com.github.tvbox.osc.ui.activity.LivePlayActivity.ChannelPasswordListener;

public class LivePasswordDialog extends FullScreenDialog
{
    public final EditText inputField;
    /**
     * Null until setOnListener is called; both the submit button and the back key read it.
     */
    public PasswordListener listener = null;

    public LivePasswordDialog(@NonNull Context context)
    {
        super(context);
        // The context must be an Activity; any other context throws ClassCastException here.
        setOwnerActivity(((Activity) context));
        setContentView(R.layout.dialog_live_password);
        inputField = findViewById(R.id.input);
        ((View) findViewById(R.id.inputSubmit)).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                String content = inputField.getText().toString().trim();
                // Blank or whitespace-only input leaves the dialog open with nothing changed.
                if (content.isEmpty())
                {
                    return;
                }
                // The listener must be a ChannelPasswordListener set through
                // setOnListener before the first click; a null or different listener fails here.
                ChannelPasswordListener passwordListener = (ChannelPasswordListener) listener;
                LivePlayActivity activity = passwordListener.activity;
                activity.password = content;
                // The input is rejected only when it matches neither the password of the group at
                // channelIndex nor the decoded value.
                if (!content.equals(activity.channelGroups.get(passwordListener.channelIndex).getGroupPassword()) && !KeyValueCodec.decode(LivePlayActivity.getPasswordKeys(passwordListener.activity)[0], LivePlayActivity.getPasswordKeys(passwordListener.activity)[1]).equals(content))
                {
                    Toast.makeText(App.instance, "密码错误", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    passwordListener.activity.unlockedChannels.add(passwordListener.channelIndex);
                    passwordListener.activity.playChannel(passwordListener.channelIndex, passwordListener.sourceIndex);
                }
                // 0 is View.VISIBLE: while the group list is showing, its hide runnable is posted
                // to run after 5000 ms.
                if (passwordListener.activity.channelGroupView.getVisibility() == 0)
                {
                    passwordListener.activity.handler.postDelayed(passwordListener.activity.hideRunnable, 5000L);
                }
                dismiss();
            }
        });
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        ChannelPasswordListener passwordListener = (ChannelPasswordListener) listener;
        // After going back, the group list selection returns to the group that is currently
        // playing.
        if (passwordListener.activity.channelGroupView.getVisibility() == 0)
        {
            passwordListener.activity.groupAdapter.setSelectedPosition(LivePlayActivity.channelGroupIndex);
        }
        dismiss();
    }

    public void setOnListener(PasswordListener listener)
    {
        this.listener = listener;
    }

    /**
     * Marker interface with no methods; this dialog casts it to ChannelPasswordListener to reach
     * the activity and the indices.
     */
    public interface PasswordListener
    {
    }
}
