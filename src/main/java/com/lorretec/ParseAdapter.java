package com.lorretec;

import android.view.View;
import android.widget.TextView;

import com.github.tvbox.keshimax.R;
import com.github.tvbox.osc.bean.ParseBean;

import java.util.ArrayList;

public class ParseAdapter extends BaseQuickAdapter {
    public ParseAdapter() {
        super(R.layout.item_play_parse, new ArrayList());
    }

    @Override // com.lorretec.BaseQuickAdapter
    public void convert(BaseViewHolder baseViewHolder, Object item) {
        ParseBean parseBean2 = (ParseBean) item;
        TextView textView = (TextView) baseViewHolder.getView(R.id.tvParse);
        textView.setVisibility(View.VISIBLE);
        if (parseBean2.isDefault()) {
            TextBuilder.setTextColorRes(mContext, R.color.color_02F8E1, textView);
        } else {
            textView.setTextColor(-1);
        }
        textView.setText(parseBean2.getName());
    }
}
