/*
 * Reads the owning MoreSourceDialog's URL and name fields on click. An empty URL only shows a
 * toast; otherwise both values go into a MoreSourceBean, which is handed back to the dialog's
 * handleRemotePush as an event with code 14.
 */
package com.lorretec;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.github.tvbox.osc.bean.MoreSourceBean;

/**
 * 添加仓库按钮点击事件
 */
public final class AddSourceClickListener implements View.OnClickListener {
    public final MoreSourceDialog owner;

    @Override
    public final void onClick(View view) {
        EditText editText = owner.urlInput;
        // When a field is null, String.valueOf turns it into the four-character text "null" rather
        // than an empty string.
        String obj = String.valueOf(editText == null ? null : editText.getText());
        EditText editText1 = owner.nameInput;
        String obj2 = String.valueOf(editText1 == null ? null : editText1.getText());
        // Only the URL is required, so a bean may carry an empty name.
        if (obj.length() == 0) {
            Toast.makeText(owner.getContext(), "请输入仓库地址！", Toast.LENGTH_LONG).show();
        } else {
            MoreSourceBean bean = new MoreSourceBean();
            bean.setSourceName(obj2);
            bean.setSourceUrl(obj);
            EventMessage message = new EventMessage(14, bean);
            owner.handleRemotePush(message);
        }
    }

    public AddSourceClickListener(final MoreSourceDialog owner) {
        this.owner = owner;
    }
}
