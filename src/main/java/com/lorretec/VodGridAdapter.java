/*
 * Grid adapter for VodInfo items. Each cell shows the source name when present, hides the language
 * and area fields, and fills note and name. The poster is loaded through ImageLoader with a
 * rounded, center-cropped request sized from mm units, falling back to the loading placeholder.
 */
package com.lorretec;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.tvbox.keshimax.R;
import com.github.tvbox.osc.bean.VodInfo;

import java.util.ArrayList;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * VOD网格列表适配器
 */
public final class VodGridAdapter extends BaseQuickAdapter<VodInfo, BaseViewHolder> {

    /**
     * VOD网格列表适配器构造函数
     * 使用布局文件R.layout.item_grid，数据项类型为VodInfo
     */
    public VodGridAdapter() {
        // Starts with an empty list of VodInfo.
        super(R.layout.item_grid, new ArrayList());
    }

    /**
     * 将数据绑定到指定ViewHolder
     * 绑定来源名字、备注、影片名称、缩略图数据
     * 
     * @param holder     ViewHolder对象
     * @param obj  当前项数据（VodInfo）
     */
    @Override
    public void convert(BaseViewHolder holder, VodInfo obj) {
        VodInfo item = (VodInfo) obj;
        
        // 绑定影片来源
        TextView tvYear = (TextView) holder.getView(R.id.tvYear);
        String sourceName = item.sourceName;
        boolean isEmpty = true;
        // A null or empty sourceName hides the year view, so a recycled cell that showed a source
        // does not keep stale text.
        if (sourceName != null && sourceName.length() != 0) {
            isEmpty = false;
        }
        if (isEmpty) {
            ViewUtils.hide(tvYear);
        } else {
            ViewUtils.show(tvYear);
            tvYear.setText(item.sourceName);
        }
        
        // 隐藏语言和地区文本
        holder.setVisible(R.id.tvLang, false);
        holder.setVisible(R.id.tvArea, false);
        
        // 绑定影片备注
        holder.setText(R.id.tvNote, item.note);
        
        // 绑定影片名称
        holder.setText(R.id.tvName, item.name);
        
        // 加载缩略图
        ImageView ivThumb = (ImageView) holder.getView(R.id.ivThumb);
        if (!TextUtils.isEmpty(item.pic)) {
            ImageLoadBuilder builder = ImageLoader.getInstance().load(UrlUtils.fixUrl(item.pic));
            
            // 创建图片请求
            ImageRequest request = new ImageRequest(CacheKeys.keyOf(item.pic + item.name));
            request.centerCrop = true;
            
            // 设置尺寸
            int px = AutoSizeUtils.mm2px(mContext, 300.0f);
            int px2 = AutoSizeUtils.mm2px(mContext, 400.0f);
            request.width = px;
            request.height = px2;
            // 设置圆角
            request.setRoundedCorners(AutoSizeUtils.mm2px(mContext, 12.0f), 0);
            
            builder.setRequest(request);
            builder.placeholder(R.drawable.img_loading_placeholder);
            builder.error(R.drawable.img_loading_placeholder);
            builder.into(ivThumb,null);
        } else {
            // No pic means no load. The placeholder is set directly so a recycled ImageView does
            // not keep another item's poster.
            ivThumb.setImageResource(R.drawable.img_loading_placeholder);
        }
    }
}
