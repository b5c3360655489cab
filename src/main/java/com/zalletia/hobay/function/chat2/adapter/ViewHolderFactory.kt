/*
 * Maps a RecyclerView view-type int to a newly built chat message ViewHolder. create compares the
 * int against each ChatMsgType entry's type(). Outgoing kinds wrap a view inflated from
 * item_msg_to_base and incoming kinds wrap one from item_msg_from_base. Load-more, floating
 * product and the received or returned notices instead let their holders inflate through
 * create(parent). Every helper inflates against parent without attaching, so RecyclerView stays in
 * charge of adding each row.
 */
package com.zalletia.hobay.function.chat2.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.hobay.R
import com.zalletia.hobay.function.chat2.adapter.holder.loadmore.LoadMoreHolder
import com.zalletia.hobay.function.chat2.adapter.holder.productFloat.FloatProductHolder
import com.zalletia.hobay.function.chat2.adapter.holder.productFreight.FromProductFreightHolder
import com.zalletia.hobay.function.chat2.adapter.holder.productFreight.ToProductFreightHolder
import com.zalletia.hobay.function.chat2.adapter.holder.unsupported.UnknownHolder
import com.zalletia.hobay.function.chat2.adapter.holder.hongbao.FromHongBaoHolder
import com.zalletia.hobay.function.chat2.adapter.holder.hongbao.HongBaoReceivedHolder
import com.zalletia.hobay.function.chat2.adapter.holder.hongbao.ToHongBaoHolder
import com.zalletia.hobay.function.chat2.adapter.holder.img.FromImgHolder
import com.zalletia.hobay.function.chat2.adapter.holder.img.ToImgHolder
import com.zalletia.hobay.function.chat2.adapter.holder.product.FromProductHolder
import com.zalletia.hobay.function.chat2.adapter.holder.product.ToProductHolder
import com.zalletia.hobay.function.chat2.adapter.holder.text.FromTextHolder
import com.zalletia.hobay.function.chat2.adapter.holder.text.ToTextHolder
import com.zalletia.hobay.function.chat2.adapter.holder.transfer.FromTransferHolder
import com.zalletia.hobay.function.chat2.adapter.holder.transfer.ToTransferHolder
import com.zalletia.hobay.function.chat2.adapter.holder.transfer.TransferReceivedHolder
import com.zalletia.hobay.function.chat2.adapter.holder.transfer.TransferReturnedHolder
import com.zalletia.hobay.function.chat2.adapter.holder.voice.FromVoiceHolder
import com.zalletia.hobay.function.chat2.adapter.holder.voice.ToVoiceHolder

/**
 * Turns a RecyclerView view type into the holder for it; each type is matched against
 * ChatMsgType.X.type().
 */
class ViewHolderFactory {
    companion object {
        @JvmStatic
        fun create(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
            // Branches are checked top to bottom, so if two ChatMsgType entries ever return the
            // same int, the earlier branch wins.
            return when (type) {
                // Holders reached through their own create(parent) choose and inflate their layout
                // themselves, so none of the shared base layouts below applies to them.
                ChatMsgType.LOAD_MORE.type() -> LoadMoreHolder.create(parent)
                // Each TO_ entry is paired with toView and each FROM_ entry with fromView.
                // Swapping the two helpers would give a message the other direction's base layout
                // while its holder class stays the same.
                ChatMsgType.TO_TEXT.type() -> ToTextHolder(toView(parent))
                ChatMsgType.FROM_TEXT.type() -> FromTextHolder(fromView(parent))
                ChatMsgType.TO_IMG.type() -> ToImgHolder(toView(parent))
                ChatMsgType.FROM_IMG.type() -> FromImgHolder(fromView(parent))
                ChatMsgType.TO_VOICE.type() -> ToVoiceHolder(toView(parent))
                ChatMsgType.FROM_VOICE.type() -> FromVoiceHolder(fromView(parent))
                ChatMsgType.TO_PRODUCT.type() -> ToProductHolder(toView(parent))
                ChatMsgType.FROM_PRODUCT.type() -> FromProductHolder(fromView(parent))
                ChatMsgType.TO_TRANSFER.type() -> ToTransferHolder(toView(parent))
                ChatMsgType.FROM_TRANSFER.type() -> FromTransferHolder(fromView(parent))
                ChatMsgType.TO_HONG_BAO.type() -> ToHongBaoHolder(toView(parent))
                ChatMsgType.FROM_HONG_BAO.type() -> FromHongBaoHolder(fromView(parent))
                // Like LOAD_MORE, these four kinds pass parent straight through rather than
                // receiving an already inflated base view.
                ChatMsgType.FLOAT_PRODUCT.type() -> FloatProductHolder.create(parent)
                ChatMsgType.HONG_BAO_RECEIVED.type() -> HongBaoReceivedHolder.create(parent)
                ChatMsgType.TRANSFER_RECEIVED.type() -> TransferReceivedHolder.create(parent)
                ChatMsgType.TRANSFER_RETURNED.type() -> TransferReturnedHolder.create(parent)
                // The freight pair follows the same to/from split as the text, image, voice,
                // product, transfer and hong bao pairs above.
                ChatMsgType.TO_PRODUCT_FREIGHT.type() -> ToProductFreightHolder(toView(parent))
                ChatMsgType.FROM_PRODUCT_FREIGHT.type() -> FromProductFreightHolder(fromView(parent))
                // Unrecognized message types fall back to a plain incoming layout
                else -> UnknownHolder(unKnow(parent))
            }
        }

        /**
         * Passing parent lets the root's layout params resolve against the RecyclerView. Passing
         * false leaves attachment to RecyclerView, which rejects holder views that are already
         * attached when created.
         */
        @JvmStatic
        private fun fromView(parent: ViewGroup): View =
                LayoutInflater.from(parent.context).inflate(R.layout.item_msg_from_base, parent, false)

        @JvmStatic
        private fun toView(parent: ViewGroup): View =
                LayoutInflater.from(parent.context).inflate(R.layout.item_msg_to_base, parent, false)

        /**
         * Inflates the same item_msg_from_base layout as fromView, so an unrecognized type is
         * shown in the incoming base shell.
         */
        @JvmStatic
        private fun unKnow(parent: ViewGroup): View =
                LayoutInflater.from(parent.context).inflate(R.layout.item_msg_from_base, parent, false)
    }

}
