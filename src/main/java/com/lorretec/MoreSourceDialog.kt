/*
 * Shows a dialog for managing a list of store sources: saved entries appear in a TV-friendly list,
 * new ones can be typed in, and remote configs arrive through EventBus. An event of type 14 starts
 * an HTTP request that is handed to SourceLoadCallback along with the dialog and the pushed bean.
 * importConfig parses a response body and, depending on its keys, merges a storeHouse array, adds
 * the item as a store, or saves it as an API line and restarts HomeActivity. mergeStoreHouse
 * reconciles the Hawk list "custom_store_house" with new entries, restores the saved selection and
 * diffs the result into the adapter. The dialog is subscribed to EventBus from show() until
 * dismiss(), and dismiss() writes the adapter list back to Hawk.
 */
package com.lorretec

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper

import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.github.tvbox.keshimax.R
import com.github.tvbox.osc.base.App
import com.github.tvbox.osc.bean.MoreSourceBean
import com.github.tvbox.osc.ui.activity.HomeActivity
import com.orhanobut.hawk.Hawk
import com.owen.tvrecyclerview.widget.TvRecyclerView

import me.jessyan.autosize.utils.AutoSizeUtils

import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MoreSourceDialog(
    val activity: Activity,

    ) : BaseDialog(activity) {
    /**
     * URL prefix checked against the pushed sourceUrl in handleRemotePush to pick the alternative
     * User-Agent and Accept headers.
     */
    val gitcodeBaseUrl = "https://gitcode"
    /**
     * Addresses with this scheme go through LiveChannelRepository.clanToAddress before being
     * requested.
     */
    val clanScheme = "clan://"
    var recyclerView: TvRecyclerView? = null
    var submitView: TextView? = null
    @JvmField
    var nameInput: EditText? = null
    @JvmField
    var urlInput: EditText? = null
    var qrCodeView: ImageView? = null
    @JvmField
    var loadingView: ProgressBar? = null
    @JvmField
    val urlLazy: Lazy<String> = lazy {
        ProxyManager.getInstance().getProxyUrl(false)
    }
    val qrContent: String by urlLazy
    @JvmField
    var permissionTextView: TextView? = null
    /**
     * Created lazily; historyAdapter is only an alias, so both names refer to the same adapter and
     * list.
     */
    val adapter: HistoryAdapter by lazy { HistoryAdapter() }
    val historyAdapter get() = adapter
    companion object {
        @JvmField
        val storeKey = "STORE_KEY"
    }

    /**
     * Keyed by sourceUrl and kept for the dialog's lifetime, so a later storeHouse import updates
     * beans from an earlier one instead of duplicating them; insertion order sets the order handed
     * to mergeStoreHouse.
     */
    val sourceMap = LinkedHashMap<String, MoreSourceBean>()
    /**
     * The row tapped most recently; its flag is cleared before a new row is marked.
     */
    var selectedSource: MoreSourceBean? = null
    /**
     * Created on the first mergeStoreHouse call and reused afterwards, so the drag callback is
     * attached to the list only once.
     */
    private var itemTouchHelper: ItemTouchHelper? = null


    class HistoryAdapter :
        BaseQuickAdapter<MoreSourceBean, BaseViewHolder>(R.layout.item_dialog_api_history, null) {
        /**
         * The name wins over the URL; when both are null or empty, tvName is not set here.
         */
        fun bindName(item: MoreSourceBean, holder: BaseViewHolder) {
            if (item.sourceName.isNullOrEmpty().not()) {
                holder.setText(R.id.tvName, item.sourceName)
            } else if (item.sourceUrl.isNullOrEmpty().not()) {
                holder.setText(R.id.tvName, item.sourceUrl)
            }
        }

        override fun convert(helper: BaseViewHolder, item: MoreSourceBean) {
            bindName(item, helper)
            val tvName = helper.getView<TextView>(R.id.tvName)
            // For the selected row, the text already bound is prefixed with a check icon and a
            // space, and focus is moved onto that row.
            if (item.isSelected) {
                val drawable =
                    ContextCompat.getDrawable(helper.getView<TextView>(R.id.tvName).context, R.drawable.ic_select_fill)!!
                helper.setText(R.id.tvName, SpanUtils().appendImage(drawable, SpanUtils.ALIGN_BOTTOM).append(" ").append(tvName.text).create())
                tvName.requestFocus()
            } else {
                bindName(item, helper)
            }
        }

        /**
         * Delete, copy and name clicks are all routed to the item-child click listener set in
         * init; the delete button stays invisible and copy is shown only when not on a TV.
         */
        override fun createBaseViewHolder(view: View?): BaseViewHolder {
            val holder = super.createBaseViewHolder(view)
            holder.addOnClickIds(R.id.tvDel)
            holder.addOnClickIds(R.id.tvCopy)
            holder.setInvisible(R.id.tvDel, true)
            holder.setVisible(R.id.tvCopy, !CollectionUtils.isTv(view?.context))
            holder.addOnClickIds(R.id.tvName)
            return holder
        }
    }

    init {
        setContentView(R.layout.more_source_dialog_select)
        val contentView = findViewById<View>(R.id.content_view)!!

        // The content panel is 720 mm wide on a TV and 760 mm otherwise, converted to pixels by
        // AutoSize.
        if (CollectionUtils.isTv(context)) {
            contentView.layoutParams.width = AutoSizeUtils.mm2px(context, 720.0f)
        } else {
            contentView.layoutParams.width =AutoSizeUtils.mm2px(context, 760.0f)
        }
        recyclerView = findViewById(R.id.list)
        submitView = findViewById(R.id.inputSubmit)
        nameInput = findViewById(R.id.input_sourceName)
        urlInput = findViewById(R.id.input_source_url)
        submitView = findViewById(R.id.inputSubmit)
        permissionTextView = findViewById(R.id.permission_Submit)
        // Taps on the title do nothing, long presses go to DeleteLongClickListener, and the view
        // stops being focusable 1000 ms after setup.
        findViewById<View>(androidx.media.R.id.title)!!.apply {
            setOnClickListener(EmptyClickListener.INSTANCE)
            postDelayed({ this@apply.isFocusable = false }, 1000)
            setOnLongClickListener(DeleteLongClickListener(
                this@MoreSourceDialog))
        }

        // The permission hint is shown and clickable only while the REQUIRED permission group is
        // not fully granted.
        if (PermissionChecker.isGranted(context, *PermissionConstants.Group.REQUIRED)) {
            ViewUtils.hide(permissionTextView)
        } else {
            ViewUtils.show(permissionTextView)
            permissionTextView?.setOnClickListener(PermissionClickListener(this))
        }
        qrCodeView = findViewById(R.id.qrCode)
        findViewById<View>(R.id.jump_web)!!.setOnClickListener(OpenH5ClickListener(
            this@MoreSourceDialog))
        loadingView = findViewById(R.id.play_loading)

        recyclerView?.setAdapter(historyAdapter)
        submitView?.setOnClickListener(AddSourceClickListener(this@MoreSourceDialog))
        historyAdapter.setOnItemChildClickListener { _, view, position ->
            val sourceBean = historyAdapter.data[position]
            val viewId = view.id
            if (viewId == R.id.tvName) {
                try {
                    selectedSource?.let {
                        it.isSelected = false
                    }

                    sourceBean.isSelected = true
                    selectedSource = sourceBean
                    // Only entries equal to the tapped bean keep the selected flag, even if
                    // selectedSource pointed at a stale object.
                    adapter.data.forEachIndexed { _, moreSourceBean ->
                        if (moreSourceBean == sourceBean) {
                            moreSourceBean.isSelected = true
                        } else {
                            moreSourceBean.isSelected = false
                        }
                    }
                    // The selection is persisted first, because mergeStoreHouse reads it back from
                    // Hawk to decide which row is marked.
                    Hawk.put("custom_store_house_selected", sourceBean)
                    mergeStoreHouse(adapter.data)

                } catch (th: Throwable) {
                    // Any failure while selecting is printed and swallowed, leaving the list as it
                    // was.
                    th.printStackTrace()
                }
            }

            if (viewId == R.id.tvDel) {
                // The delete control opens InputDialogHelper for the tapped bean.
                InputDialogHelper(this@MoreSourceDialog,sourceBean).show()
            }
        }

        // Draws a 200 x 200 mm QR image of the proxy URL.
        qrCodeView?.setImageBitmap(
            ViewUtils.createQrCode(
                qrContent,
                AutoSizeUtils.mm2px(
                    context,
                    200.0f
                ),
                AutoSizeUtils.mm2px(
                    context,
                    200.0f
                )
            )
        )
        // An empty remote list means the first load shows only what is already stored.
        mergeStoreHouse(ArrayList())
    }





    /**
     * Stored entries stay first in their order and remote ones are appended only when their uniKey
     * is new; for example, local [A, B] and remote [B2, C] with B2 sharing B's uniKey give [A, B,
     * C]. When nothing is stored, the remote list is taken as is.
     */
    fun mergeStoreHouse(remote: List<MoreSourceBean>){
        val local = StringUtils.getList("custom_store_house") as ArrayList<MoreSourceBean>
        if (local.isEmpty() && remote.isNotEmpty()) {
            local.addAll(remote)
        } else {
            // 2. 合并远程数据（避免本地重复）
            val localMap = local.associateBy { it.uniKey }
            remote.associateBy { it.uniKey }.forEach { (key, source) ->
                if (localMap[key] == null) {
                    local.add(source)
                }
            }
        }
        // 3. 读取已保存的选中仓库
        val currentSelected = Hawk.get("custom_store_house_selected", MoreSourceBean())
        var selectedPosition = -1

        // 4. 统一设置选中状态
        local.forEach {
            // Selection is matched by sourceUrl rather than identity, so a freshly loaded bean
            // with the saved URL gets the mark again.
            if (it.sourceUrl == currentSelected?.sourceUrl) {
                it.isSelected = true
                // indexOf compares with equals, and the last matching entry decides the scroll
                // target.
                selectedPosition = local.indexOf(it)
            } else {
                it.isSelected = false
            }
        }


        // The merged list is persisted before the adapter changes.
        Hawk.put("custom_store_house", local)
        val originalList = historyAdapter.data
        // 计算差异（传入原数据和新数据）
        val diffResult = DiffUtil.calculateDiff(StoreDiffCallback(originalList,local), false)
        // 更新 Adapter 的数据源（在差异计算后再替换数据，让 DiffUtil 正确比较新旧列表）
        historyAdapter.data.clear()
        historyAdapter.data.addAll(local)
        // 分发差异更新
        diffResult.dispatchUpdatesTo(historyAdapter)
        // 5. 滚动到有效位置（避免无选中时滚动到错误位置）
        if (selectedPosition != -1) {
            // Posted to the view's queue, so the scroll is not run in the middle of the adapter
            // update.
            recyclerView?.post {
                recyclerView?.scrollToPosition(selectedPosition)
            }
        }
        if (itemTouchHelper == null) {
            // The callback gets the adapter's live list, which is the same list dismiss() writes
            // to storage.
            val itemTouchHelperCallback = StoreItemTouchCallback(historyAdapter.data,adapter)
            itemTouchHelper = ItemTouchHelper(itemTouchHelperCallback)
            itemTouchHelper?.attachToRecyclerView(recyclerView)
        }

    }

    fun addStoreHouse(url: String, name: String) {
        if (url.isNotEmpty()) {
            var needProcessUrl: String? = url
            // Only clan, https and http addresses are accepted; anything else returns at once and
            // leaves the inputs filled.
            if (url.startsWith("clan://") ||
                url.startsWith("https://") ||
                url.startsWith("http://") == true
            ) {
                if (url.startsWith("clan://")) {
                    needProcessUrl = LiveChannelRepository.clanToAddress(url)
                }
            } else {
                return
            }

            val local = StringUtils.getList("custom_store_house") as ArrayList<MoreSourceBean>
            val source = MoreSourceBean()
            source.sourceUrl = needProcessUrl.toString()
            // An empty name becomes a default label plus the current stored count, so with 3
            // stored entries the suffix is 3.
            source.sourceName = name.ifEmpty { "自用仓库"+local.size }
            source.isServer = false
            // Duplicates are detected with equals; when one is found nothing is added, but the
            // inputs are still cleared.
            if (!local.contains(source)) {

                adapter.addData(source)
                recyclerView?.scrollToPosition(adapter.data.size - 1)
                local.add(source)
                Hawk.put("custom_store_house", local)
            }
            urlInput?.setText("")
            nameInput?.setText("")
        }
    }

    /**
     * Registration here is paired with unregister in dismiss(), so events reach the dialog only
     * while it is shown.
     */
    override fun show() {
        EventBus.getDefault().register(this@MoreSourceDialog)
        super.show()
    }



    override fun dismiss() {
        EventBus.getDefault().unregister(this)
        val updated = historyAdapter.data
        // An empty adapter list is not written, so it never replaces the stored list.
        if (updated.isNotEmpty()) {
            Hawk.put("custom_store_house", historyAdapter.data)
        }
        super.dismiss()
    }



    fun importConfig(item: MoreSourceBean?, callback: CallResult<String>?) {
        try {
            // The loading indicator is hidden before parsing starts, so it is off on every path,
            // including errors.
            ViewUtils.hide(loadingView)
            val isUrlWithQuery = item?.getSourceUrl()?.let { url ->
                url.contains(";pk;")
            } ?: false

            var extractedValue: String? = null
            if (isUrlWithQuery) {
                // 提取第二个部分
                val parts = item?.getSourceUrl()!!.split(";pk;")
                extractedValue = parts[1]
            }

            val result = LiveChannelRepository.FindResult(callback?.body, extractedValue)
            // A null result ends the import with no message; the checks below follow the priority
            // storeHouse, then urls, then sites.
            if (result != null) {
                val jsonObject = JSONObject(result)
                if (jsonObject.has("storeHouse")) {
                    val sourcesArray = jsonObject.getJSONArray("storeHouse")
                    for (i in 0 until (sourcesArray?.length() ?: 0)) {
                        val sourceObj = sourcesArray?.getJSONObject(i)
                        val sourceName = sourceObj?.optString("sourceName")
                        val sourceUrl = sourceObj?.optString("sourceUrl")
                        // optString returns an empty string for a missing key, so entries without
                        // sourceUrl all share the "" key and collapse into one.
                        var source = sourceUrl?.let { sourceMap[it] }
                        if (source == null) {
                            // 若不存在，创建新对象并添加到缓存
                            source = MoreSourceBean().apply {
                                this.sourceName = sourceObj?.optString("sourceName") ?: ""
                                this.sourceUrl = sourceObj?.optString("sourceUrl") ?: ""
                                this.isServer = true
                            }
                            sourceMap[source.sourceUrl] = source
                        } else {
                            // 已存在则更新属性
                            source.sourceName = sourceName ?: ""
                            source.sourceUrl = sourceUrl ?: ""
                            sourceMap[source.sourceUrl] = source
                        }
                    }
                    // A snapshot of every cached bean in insertion order; mergeStoreHouse keeps
                    // only those with a uniKey not already stored.
                    val originalMutableList = ArrayList(sourceMap.entries.map { it.value })
                    mergeStoreHouse(originalMutableList.toList())
                } else if (jsonObject.has("urls")) {
                    // For a "urls" config, the pushed item itself is stored as a store entry.
                    addStoreHouse(item?.sourceUrl ?: "", item?.sourceName ?: "")
                } else if (jsonObject.has("sites")) {
                    Hawk.put("api_url", item?.sourceUrl)
                    // 保存历史
                    val sourceBeanList: ArrayList<MoreSourceBean> =
                        Hawk.get("api_history_list", ArrayList<MoreSourceBean>())

                    if (item != null) {
                        // The history is checked with equals; an unnamed item gets a label plus
                        // the history size, e.g. a history of 2 gives suffix 2.
                        if (sourceBeanList.indexOf(item) == -1) {
                            if (item.sourceName.isEmpty()) {
                                item.sourceName = "自定义配置线路" + sourceBeanList.size
                            }
                            item.isServer = false
                            sourceBeanList.add(item)
                        }
                        Hawk.put("api_history_list", sourceBeanList)
                    }
                    Hawk.put("api_url_bean", item)
                    ToastUtils.showLong("系统识别到你推送的可能是线路，已经帮你保存并重启首页")
                    var context: Context? = activity
                    try {
                        LiveChannelRepository.release()
                        var intent = Intent(context, HomeActivity::class.java)
                        // With an activity only CLEAR_TOP is set; the application-context fallback
                        // also needs NEW_TASK, which Android requires when starting an activity
                        // from outside one.
                        if (context == null) {
                            context = App.instance
                            intent = Intent(context, HomeActivity::class.java)
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        } else {
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        }
                        val bundle = Bundle()
                        // HomeActivity receives JAR_INIT_OK set to false; any failure in the
                        // restart is swallowed and the dialog is dismissed anyway.
                        bundle.putBoolean("JAR_INIT_OK", false)
                        intent.putExtras(bundle)
                        context?.startActivity(intent)
                    } catch (_: Exception) {
                    }
                    dismiss()
                } else {
                    ToastUtils.showLong("你的仓库格式不对")
                }
            }
        } catch (e: Exception) {
            // Any parse or processing error is reported in a long toast together with the
            // exception message.
            Toast.makeText(context, "JSON解析失败" + e.message, Toast.LENGTH_LONG).show()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleRemotePush(refreshEvent: EventMessage) {

        // Runs on the main thread; only type 14 is handled, and its obj must be a MoreSourceBean.
        if (refreshEvent.type == 14) {
            val obj = refreshEvent.obj as MoreSourceBean
            ViewUtils.show(loadingView)
            obj.sourceUrl = obj.sourceUrl?.trim().toString()
            var address = obj.sourceUrl
            if (address?.startsWith(clanScheme) == true) {
                address = LiveChannelRepository.clanToAddress(address)
            }

            val mCallback = HttpRequest<String>(address).cacheMode((CacheMode.IF_NONE_CACHE_REQUEST))
            // The header choice looks at the stored sourceUrl, before any clan conversion.
            val ch = if (obj.sourceUrl?.startsWith(gitcodeBaseUrl) == true) {
                mCallback.headers("User-Agent", UserAgentProvider.getUserAgent())
                    .headers("Accept", LiveChannelRepository.requestAccept)
            } else {
                mCallback.headers("User-Agent", LiveChannelRepository.userAgent)
            }
            // Cache days default to 3; for example, 3 becomes 3 × 86,400,000 = 259,200,000 ms.
            val cacheTime = Hawk.get("CACHE_TIME", 3)
            // 缓存天数为 -1 时原样传入 -1
            ch.cacheTime(if (cacheTime != -1) cacheTime * 24 * 60 * 60 * 1000L else -1L)
                .cacheKey(storeKey + address)
                .execute((SourceLoadCallback(this@MoreSourceDialog, obj)))
        }
    }
}
