/*
 * Drives the home page's pinned top bar with its city label, search box, scan and cart buttons,
 * and a cart count badge. One view holder is created and cached, so changeState can restyle that
 * same bar between a transparent look with white icons and a white background with dark icons. The
 * city name and cart count are kept in fields and also pushed into views captured at bind, so
 * setCityName and setCartCount work whether they are called before or after binding. The scan
 * button asks for camera permission before opening the QR screen.
 */
package com.zalletia.hobay.function.main.home2.adapter

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.android.vlayout.layout.FloatLayoutHelper
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BViewHolder
import com.zalletia.hobay.function.chat2.input.InputUtils
import com.zalletia.hobay.function.home.qr.QRActivity
import com.zalletia.hobay.function.home.search.goodlist.SearchAct
import com.zalletia.hobay.function.main.home2.HomeAdapter
import com.zalletia.hobay.function.shoppingcart.adapter.ShoppingCartFrag
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.setGone
import com.ruffian.library.widget.RTextView
import io.reactivex.functions.Consumer

class TitleAdapter(viewType: Int) : HomeAdapter(viewType) {
    /**
     * Created once in onCreateViewHolder and returned on every later call, so changeState restyles
     * the same holder that was handed to the list.
     */
    private var titleHolder: BViewHolder? = null

    /**
     * Captured in onBindViewHolder and null until the first bind, so setCartCount before then only
     * stores its value.
     */
    private var tvCount: RTextView? = null
    private var cartCount: Int? = null

    /**
     * Starts false, so a first changeState(false) returns at once without changing any colour.
     */
    private var isTransparent: Boolean = false
    /**
     * Captured at bind; until then setCityName only stores the name.
     */
    private var city: TextView? = null
    private var cityName: String? = null
    /**
     * A floating helper with dragging turned off keeps the bar in place over the list.
     */
    override fun onCreateLayoutHelper(): FloatLayoutHelper = FloatLayoutHelper().apply {
        setDragEnable(false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BViewHolder {
        if (titleHolder == null) {
            titleHolder = BViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_home_title, parent, false
                )
            ).apply {
                val itemView = itemView
                val context = itemView.context
                val toolbarHeight = context.resources.getDimensionPixelSize(R.dimen.toolbar_height)
                // Below KitKat the bar is toolbar height with no top padding. From KitKat on it
                // grows by the status bar height and pads its content down by the same amount, so
                // a 24px status bar and a 48px toolbar give a 72px bar with 24px top padding.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    itemView.setPadding(itemView.paddingLeft, 0, itemView.paddingRight, itemView.paddingBottom)
                    val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, toolbarHeight)
                    itemView.layoutParams = layoutParams
                } else {
                    val statusBarHeight = InputUtils.getStatusBarHeight()
                    val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight + toolbarHeight)
                    itemView.layoutParams = layoutParams
                    itemView.setPadding(itemView.paddingLeft, statusBarHeight, itemView.paddingRight, itemView.paddingBottom)
                }
            }
        }
        return titleHolder!!
    }

    override fun onBindViewHolder(holder: BViewHolder, position: Int) {
        holder.setText(R.id.tv_city, cityName)
        city = holder.getView(R.id.tv_city)
        tvCount = holder.getView(R.id.tv_count)
        // Replays a count stored before this bind into the newly captured badge.
        setCartCount(cartCount)
        holder.setOnClickListener(View.OnClickListener {
            when (it.id) {
                R.id.tv_city -> callback.selectCity()
                R.id.ib_shopping -> {
                    when {
                        // The cart opens only when checkLogin returns true; otherwise this handler
                        // does nothing more.
                        callback.getBaseActivity().checkLogin() -> {
                            ShoppingCartFrag.start(callback.getBaseActivity())
                        }
                    }
                }
                R.id.ib_qr -> {
                    openScan()
                }
                R.id.tv_search -> {
                    SearchAct.start(baseActivity)
                }
                else -> {

                }
            }
        }, R.id.ib_qr, R.id.tv_city, R.id.tv_search, R.id.ib_shopping)
    }

    override fun getItemCount(): Int {
        return 1
    }

    /**
     * When CAMERA is granted the QR screen starts; a refusal shows a toast saying the camera
     * permission could not be obtained.
     */
    private fun openScan() {
        baseActivity.requestPermission(Consumer<com.tbruyelle.rxpermissions2.Permission> {
            if (it.granted) {
                baseActivity.startActivity(Intent(baseActivity, QRActivity::class.java))
            } else {
                ToastUtils.show("打开相机权限获取失败")
            }
        }, Manifest.permission.CAMERA
        )
    }

    /**
     * Stored so onBindViewHolder can apply it later; if the bar is already bound, the label
     * changes now.
     */
    fun setCityName(cityName: String?) {
        this.cityName = cityName
        city?.text = cityName
    }

    fun changeState(transparent: Boolean) {
        if (isTransparent == transparent) return
        // isTransparent is updated only inside this block, so a call before the holder exists
        // changes nothing, and a later call with the same value still restyles the bar.
        titleHolder?.let {
            var tvCity: TextView = it.getView(R.id.tv_city)
            var ibShopping: ImageView = it.getView(R.id.ib_shopping)
            var ibQr: ImageView = it.getView(R.id.ib_qr)
            it.itemView.setBackgroundColor(if (transparent) Color.TRANSPARENT else Color.WHITE)
            when {
                transparent -> {
                    tvCity.setTextColor(Color.WHITE)
                    ibQr.setImageResource(R.drawable.ic_scan)
                    ibShopping.setImageResource(R.drawable.ic_shopping)
                    tvCity.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_positioning, 0)
                }
                else -> {
                    tvCity.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.color_666666))
                    ibQr.setImageResource(R.drawable.ic_scan_black)
                    ibShopping.setImageResource(R.drawable.ic_shopping_black)
                    tvCity.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_positioning_black, 0)
                }
            }
            isTransparent = transparent
        }
    }

    fun setCartCount(resp: Int?) {
        // A null count is treated as 0. The badge is hidden at 0 or below, and counts above 99
        // show "99+" (150 shows "99+").
        // Kept, as the city name is, for a count that comes before binding.
        cartCount = resp
        val count = resp ?: 0
        tvCount?.let {
            setGone(count <= 0, it)
            it.text = if (count > 99) "99+" else count.toString()
        }
    }
}
