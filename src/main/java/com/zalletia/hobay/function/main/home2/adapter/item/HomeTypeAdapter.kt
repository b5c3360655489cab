/*
 * Lists service entries with an icon, a name and a "new" badge, and passes taps to the callback
 * set through click. setNetData rebuilds allData as the given entries followed by normalData, and
 * allData alone drives binding and the item count. haveBg switches the name color on every row.
 */
package com.zalletia.hobay.function.main.home2.adapter.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BViewHolder
import com.zalletia.hobay.data.response.main.home.ServiceResponse
import com.zalletia.hobay.utils.image.ImageLoader

class HomeTypeAdapter : RecyclerView.Adapter<BViewHolder>() {

    private val allData = ArrayList<ServiceResponse>()
    private val normalData = ArrayList<ServiceResponse>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BViewHolder {
        return BViewHolder(
                LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_home_service_rv, parent, false)
        )
    }

    override fun onBindViewHolder(holder: BViewHolder, position: Int) {
        val b = allData[position]

        val ivService = holder.getView<ImageView>(R.id.iv_service)
        val tvName = holder.getView<TextView>(R.id.tv_service_name)
        val ivNew = holder.getView<View>(R.id.iv_new)
        ivNew.visibility = if (b.isNew) View.VISIBLE else View.GONE

        // A nonzero iconRes means a local drawable, as set by getResponse; otherwise the icon is
        // loaded from b.icon.
        if (b.iconRes != 0) {
            ivService.setImageResource(b.iconRes)
        } else {
            ImageLoader.loadIcon(ivService, b.icon)
        }
        // The name color follows haveBg: a fixed literal color when it is true, color_666666 from
        // resources when it is false.
        tvName.setTextColor(if (haveBg) -0x1 else ContextCompat.getColor(tvName.context, R.color.color_666666))
        tvName.text = b.name

        // The callback may be unset, and taps then do nothing.
        holder.itemView.setOnClickListener {
            click?.invoke(b)
        }
    }

    override fun getItemCount(): Int {
        return allData.size
    }

    private var click: ((ServiceResponse) -> Unit)? = null

    fun click(click: (ServiceResponse) -> Unit) {
        this.click = click
    }

    private var haveBg = false

    fun haveBg(haveBg: Boolean) {
        // Redraws only when the value actually changes, so repeated calls with the same value skip
        // notifyDataSetChanged.
        if (this.haveBg != haveBg) {
            this.haveBg = haveBg
            notifyDataSetChanged()
        }
    }

    fun setNetData(net: List<ServiceResponse>?) {
        allData.clear()
        // A null list leaves only normalData.
        if (net != null) {
            allData.addAll(net)
        }
        allData.addAll(normalData)

        notifyDataSetChanged()
    }

    /**
     * Builds an entry from resources. The name is resolved from stringRes through App, and iconRes
     * is kept so onBindViewHolder uses it instead of loading an icon.
     */
    private fun getResponse(@StringRes stringRes: Int, @DrawableRes drawableRes: Int, isNew: Boolean = false): ServiceResponse {
        val s = ServiceResponse()
        s.name = App.getInstance().getString(stringRes)
        s.stringRes = stringRes
        s.iconRes = drawableRes
        s.isNew = isNew
        return s
    }
}
