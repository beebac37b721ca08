package com.lorretec

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.blankj.utilcode.util.ToastUtils
import com.github.tvbox.keshimax.R
import com.github.tvbox.osc.bean.MoreSourceBean
import com.orhanobut.hawk.Hawk
import com.owen.tvrecyclerview.widget.TvRecyclerView
import org.greenrobot.eventbus.EventBus

class StoreHouseItemClickListener(private val host: MoreSourceDialog) : BaseQuickAdapter.OnItemChildClickListener {

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.tvDel -> run {
                AlertDialog.Builder(host.context, androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert)
                    .setTitle("确定要删除?")
                    .setPositiveButton("确定", CustomStoreDialogClickListener(host, position))
                    .setNegativeButton("点错了", null)
                    .create()
                    .show()
            }
            R.id.tvName -> run {
                val newSelectedSource = host.adapter.data!![position]
                val oldSelectedSource = host.selectedSource
                if (oldSelectedSource != null) {
                    oldSelectedSource.isSelected = false
                    val oldPosition = host.adapter.data!!.indexOf(oldSelectedSource)
                    host.adapter.notifyItemChanged(oldPosition)
                }
                newSelectedSource.isSelected = true
                host.adapter.notifyItemChanged(position)
                val view2: TvRecyclerView? = host.recyclerView
                if (view2 != null) {
                    view2.setSelectedPosition(position)
                }
                host.selectedSource = newSelectedSource
                Hawk.put("custom_store_house_selected", newSelectedSource)
                EventBus.getDefault().post(EventMessage(20, newSelectedSource))
                host.dismiss()
                Toast.makeText(host.context, "稍等片刻，正在打开线路切换弹框", Toast.LENGTH_SHORT).show()
                LineDialog(host.activity).show(LineSwitchCallback(host))
            }
            R.id.tvCopy -> run {
                val item = host.adapter.getItem(position)
                val theBean: MoreSourceBean? = item
                val url = theBean?.sourceUrl.toString()
                val cmb = host.context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val cmbMessage: ClipData = ClipData.newPlainText(null, url)
                cmb.setPrimaryClip(cmbMessage)
                val toast = ToastUtils()
                toast.setGravity(17, 0, 0)
                toast.show("已复制")
            }
        }
    }
}
