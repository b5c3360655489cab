/*
 * Shows a chat as a RecyclerView list with a load-more row at position 0, so every message sits
 * one position below its list index. Binding that row while idle sets the state to loading and
 * calls onLoadMore. The caller then reports loadMoreSuccess, loadMoreEnd or loadMoreFail, and each
 * of these rebinds row 0 to show the new state. insertMessages prepends message batches, and
 * holders implementing IHolder receive this adapter and a disposable callback when they are
 * created.
 */
package com.zalletia.hobay.function.chat2.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.hobay.data.response.chat2.modul.BaseMsg
import com.zalletia.hobay.function.chat2.adapter.holder.IHolder
import com.zalletia.hobay.function.chat2.adapter.holder.loadmore.LoadMoreHolder
import com.zalletia.hobay.utils.DensityUtils
import io.reactivex.disposables.Disposable

class ChatAdapter(
    /**
     * 直接点击消息
     */
    val onItemClick: (View, BaseMsg, Int) -> Unit,
    /**
     * 点击其他子控件
     */
    val onItemChildClick: (View, BaseMsg, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        @JvmStatic
        val STATE_IDLE = 0
        @JvmStatic
        val STATE_LOADING = 1
        @JvmStatic
        val STATE_ERROR = 2
        @JvmStatic
        val STATE_END = 3

        @JvmStatic
        val LOAD_HEIGHT = DensityUtils.dp2px(20F).toInt()
    }

    var onLoadMore: (() -> Unit)? = null

    /**
     * 添加Holder内部的请求任务
     */
    var onAddDisposable: ((Disposable) -> Unit)? = null

    /**
     * Replacing the whole list resets the state to idle, so the next bind of row 0 starts a load;
     * insertMessages mutates the list in place and does not run this setter.
     */
    var messages = mutableListOf<BaseMsg>()
        set(value) {
            field = value
            //重置加载状态标识
            loadStatus = STATE_IDLE
            notifyDataSetChanged()
        }

    var loadStatus = STATE_IDLE

    var loadCount = 1

    /**
     * An empty list shows no load-more row at all; otherwise 3 messages give 4 items, with
     * positions 1 to 3 mapping to messages[0] to messages[2].
     */
    override fun getItemCount(): Int = if (messages.isEmpty()) {
        0
    } else {
        messages.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            //如果是第一条消息，显示loadMore
            ChatMsgType.LOAD_MORE.type
        } else {
            messages[position - 1].getType()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = ViewHolderFactory.create(parent, viewType)
        // The lambda reads onAddDisposable when each disposable arrives, so a callback assigned
        // after the holder was created is still used.
        if (holder is IHolder<*>) {
            holder.setOnAddDisposable {
                onAddDisposable?.invoke(it)
            }
            holder.setAdapter(this)
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == ChatMsgType.LOAD_MORE.type) {
            val loadHolder = holder as? LoadMoreHolder?: return
            when {
                // The state is switched to loading before the callback runs, so a rebind during or
                // after the callback does not request a second load.
                loadStatus == STATE_IDLE -> {
                    if (loadHolder.itemView.layoutParams.height != LOAD_HEIGHT) {
                        loadHolder.itemView.layoutParams.height = LOAD_HEIGHT
                    }
                    if (loadHolder.itemView.visibility != View.VISIBLE) {
                        loadHolder.itemView.visibility = View.VISIBLE
                    }
                    //初始状态，显示加载中
                    if (loadHolder.errorView.visibility != View.GONE) {
                        loadHolder.errorView.visibility = View.GONE
                    }
                    if (loadHolder.loadingView.visibility != View.VISIBLE) {
                        loadHolder.loadingView.visibility = View.VISIBLE
                    }
                    //回调加载
                    loadStatus = STATE_LOADING
                    onLoadMore?.invoke()
                }
                // Loading leaves the error and loading views as the idle branch or an earlier bind
                // set them, and only restores the row's height and visibility.
                loadStatus == STATE_LOADING -> {
                    if (loadHolder.itemView.layoutParams.height != LOAD_HEIGHT) {
                        loadHolder.itemView.layoutParams.height = LOAD_HEIGHT
                    }
                    if (loadHolder.itemView.visibility != View.VISIBLE) {
                        loadHolder.itemView.visibility = View.VISIBLE
                    }
                }
                loadStatus == STATE_ERROR -> {
                    if (loadHolder.itemView.layoutParams.height != LOAD_HEIGHT) {
                        loadHolder.itemView.layoutParams.height = LOAD_HEIGHT
                    }
                    if (loadHolder.itemView.visibility != View.VISIBLE) {
                        loadHolder.itemView.visibility = View.VISIBLE
                    }
                    //加载失败，显示重试
                    if (loadHolder.errorView.visibility != View.VISIBLE) {
                        loadHolder.errorView.visibility = View.VISIBLE
                    }
                    if (loadHolder.loadingView.visibility != View.GONE) {
                        loadHolder.loadingView.visibility = View.GONE
                    }
                    loadHolder.errorView.text = "加载出错, 请重试"
                }
                // End collapses the row to zero height and hides it, so nothing shows above the
                // first message.
                loadStatus == STATE_END -> {
                    if (loadHolder.itemView.layoutParams.height != 0) {
                        loadHolder.itemView.layoutParams.height = 0
                    }
                    if (loadHolder.itemView.visibility != View.GONE) {
                        loadHolder.itemView.visibility = View.GONE
                    }
                }
            }
            // The listener is set again on every bind; a tap only acts in error state, where it
            // goes back to idle and rebinds row 0, which runs the idle branch and calls
            // onLoadMore.
            loadHolder.errorView.setOnClickListener {
                if (loadStatus == STATE_ERROR) {
                    loadStatus = STATE_IDLE
                    notifyItemChanged(0)
                }
            }
        } else {
            if (holder is IHolder<*>) {
                // This position still counts the load-more row, and the full list is passed, so
                // the matching message is at position minus one.
                holder.bind(position, messages, onItemClick, onItemChildClick)
            }
        }
    }

    /**
     * Items are added at the front of the list but announced from adapter position 1, past the
     * load-more row: prepending 10 messages to 5 inserts positions 1 to 10 and moves the old ones
     * to 11 to 15.
     */
    fun insertMessages(date: MutableList<BaseMsg>) {
        messages.addAll(0, date)
        //刷新数据，新增条目数为Date内消息长度
        notifyItemRangeInserted(1, date.size)
    }

    /**
     * 加载完成
     */
    fun loadMoreSuccess() {
        //设置为空闲状态，回调支持再次调用加载
        loadStatus = STATE_IDLE
        // If row 0 is rebound after this, the idle branch runs again and requests the next page.
        notifyItemChanged(0)
    }

    /**
     * 加载结束，没有更多数据
     */
    fun loadMoreEnd() {
        loadStatus = STATE_END
        notifyItemChanged(0)
    }

    /**
     * 加载失败
     */
    fun loadMoreFail() {
        loadStatus = STATE_ERROR
        notifyItemChanged(0)
    }

    fun isLoading(): Boolean {
        return loadStatus == STATE_LOADING
    }

    var id: String? = null
    var nick: String? = null
    var header: String? = null

    /**
     * Sets the three user fields in one call; each one can also be assigned on its own.
     */
    fun setUserInfo(id: String?,nick: String?,header: String?){
        this.id = id
        this.nick = nick
        this.header = header
    }
}
