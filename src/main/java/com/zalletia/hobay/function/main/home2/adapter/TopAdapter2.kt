/*
 * Builds the single header row of the home list from a looping banner pager, a notice flipper, a
 * paged grid of service entries and two promotional images. onBeanSet copies the bean's banner
 * list into bannerData, and each bind then reads that list plus mBean and homeBean. Views that
 * already hold an adapter are reused, and updateTagIfChanged, given a string of the data, decides
 * whether their content is rebuilt. The banner pager is remembered so that hiding or destroying
 * can stop its auto-scroll.
 */
package com.zalletia.hobay.function.main.home2.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BViewHolder
import com.zalletia.hobay.data.response.main.home.CustomizeResp
import com.zalletia.hobay.function.main.home.view.CustomViewPager
import com.zalletia.hobay.function.main.home.view.RoundViewPager
import com.zalletia.hobay.function.main.home2.Home2Bean
import com.zalletia.hobay.function.main.home2.HomeAdapter
import com.zalletia.hobay.function.main.home2.adapter.item.HomeTypeAdapter
import com.zalletia.hobay.function.main.home2.adapter.layoutmanage.PagerGridLayoutManager
import com.zalletia.hobay.function.main.home2.adapter.layoutmanage.PagerSnapHelper
import com.zalletia.hobay.function.main.home2.view.HomeGlassView
import com.zalletia.hobay.utils.DensityUtils
import com.zalletia.hobay.utils.getDp
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.utils.setGone
import java.util.LinkedList

class TopAdapter2(viewType: Int) : HomeAdapter(viewType) {

    /**
     * Last bound banner pager, kept so onHiddenChanged can stop its auto-scroll outside a bind.
     */
    private var page: RoundViewPager? = null
    /**
     * Pool of detached banner ImageViews: destroyItem appends to it and instantiateItem takes the
     * first one before creating a new view.
     */
    private val mViewCache = LinkedList<ImageView>()
    /**
     * Filled in onBeanSet and read live by the pager adapter and listeners, so page count and
     * click targets follow the list's current contents.
     */
    private val bannerData = ArrayList<CustomizeResp>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_home_top, parent, false)
        return BViewHolder(inflate)
    }

    override fun onBindViewHolder(holder: BViewHolder, position: Int) {
        initBanner(holder)
        initVf(holder)
        initType(holder)
        initPic(holder)
    }

    override fun getItemCount(): Int {
        // The whole header is one row; the layout helper lays it out linearly.
        return 1
    }

    override fun onCreateLayoutHelper(): LinearLayoutHelper {
        return LinearLayoutHelper()
    }

    private fun initPic(holder: BViewHolder) {
        val imgDown: ImageView = holder.getView(R.id.iv_banner_down)
        val minorBanner = homeBean?.homePic?.minorBanner
        (minorBanner == null).setGone(imgDown)
        ImageLoader.load(imgDown, minorBanner?.imageUrl, 0)
        imgDown.setOnClickListener {
            clickHelper.commonClick(minorBanner, baseActivity)
        }

        val ivAcbJack: ImageView = holder.getView(R.id.iv_act_bg)
        val navigationBarBackground = homeBean?.homePic?.navigationBarBackground
        // Without a navigation background the image gets a white backing; the same null check
        // drives haveBg in initType.
        if (navigationBarBackground == null) {
            ivAcbJack.setBackgroundColor(Color.WHITE)
        }
        ImageLoader.load(ivAcbJack, navigationBarBackground?.imageUrl, 0)
        ivAcbJack.setOnClickListener {
            clickHelper.commonClick(navigationBarBackground, baseActivity)
        }
    }

    private fun initBanner(holder: BViewHolder) {
        val bannerVp: RoundViewPager = holder.getView(R.id.vp_banner)
        val bannerPb: ProgressBar = holder.getView(R.id.pb_banner)
        val bannerBg: HomeGlassView = holder.getView(R.id.iv_banner_bg)
        val adapter = bannerVp.adapter
        page = bannerVp
        // Re-registered on every bind. For example, with 3 banners a tap on real position 4 maps
        // to 4 % 3 = 1.
        bannerVp.setOnItemClickListener(object : CustomViewPager.OnItemClickListener2 {
            override fun onItemClick(viewPager: ViewPager?, view: View?, realPosition: Int) {
                if (bannerData.isEmpty()) return
                val pos = realPosition % bannerData.size
                val bean = bannerData[pos]
                clickHelper.commonClick(bean, baseActivity)
            }

        })
        // Only the first bind sees no adapter, so the listeners and the adapter below are attached
        // once per view.
        if (adapter == null) {
            bannerVp.addPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    if (bannerData.isEmpty()) return
                    val index = position % bannerData.size
                    // Progress is 1-based to match the max of size set in createPoint.
                    bannerPb.progress = index + 1
                    bannerBg.setBg(bannerData[index].imageUrl)
                }

                override fun onPageScrollStateChanged(state: Int) {
                    // When the pager comes to rest on a padding page, it jumps without animation.
                    // With 3 banners the count is 5: idle at 0 moves to 3, and idle at 4 moves to
                    // 1.
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        val currentItem = bannerVp.currentItem
                        val count = bannerVp.adapter!!.count
                        if (currentItem == 0) {
                            bannerVp.setCurrentItemSmooth(count - 2, false)
                        } else if (currentItem == count - 1) {
                            bannerVp.setCurrentItemSmooth(1, false)
                        }
                    }
                }
            })
            bannerVp.setAdapterWithCount(object : PagerAdapter() {
                override fun isViewFromObject(view: View, obj: Any): Boolean {
                    return view == obj
                }

                override fun getCount(): Int {
                    // Two extra pages pad the list for the wrap-around jump; an empty list gives
                    // no pages.
                    return if (bannerData.isNotEmpty()) bannerData.size + 2 else 0
                }

                override fun instantiateItem(container: ViewGroup, position: Int): Any {
                    val iv = if (mViewCache.size == 0) {
                        ImageView(container.context).apply {
                            scaleType = ImageView.ScaleType.CENTER_CROP
                        }
                    } else {
                        mViewCache.removeFirst()
                    }
                    // With no data the view is returned without being added to the container.
                    if (bannerData.isEmpty()) return iv
                    val index = position % bannerData.size
                    ImageLoader.loadInto(iv, bannerData[index].imageUrl)
                    container.addView(iv)
                    return iv
                }

                override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                    val view = obj as ImageView
                    container.removeView(view)
                    mViewCache.add(view)
                }
            }, bannerData.size)
            // Passing true also resets the indicator to the first item.
            createPoint(bannerData.size, bannerPb, true)
            if (bannerData.isNotEmpty()) {
                bannerBg.setBg(bannerData[0].imageUrl)
            }
        } else {
            // On later binds the pages refresh only when the banner list's string differs; the
            // progress value is left as it is.
            if (updateTagIfChanged(bannerVp, mBean?.bannerList?.toString())) {
                adapter.notifyDataSetChanged()
                createPoint(bannerData.size, bannerPb, false)
            }
        }
        // Auto-scroll runs only when there is more than one banner, and is stopped otherwise.
        if (bannerData.size > 1) {
            bannerVp.startAutoScroll()
        } else {
            bannerVp.stopAutoScroll()
        }
    }

    /**
     * Turns a progress bar into a page indicator: max becomes the item count and width is size ×
     * 10.getDp(), capped at three quarters of the screen width. For example, 100 items on a 1080
     * px wide screen are capped at 810 px. Zero or negative sizes change nothing.
     */
    private fun createPoint(size: Int, bannerPb: ProgressBar, isStart: Boolean) {
        if (size <= 0) return
        bannerPb.max = size
        if (isStart) {
            bannerPb.progress = 1
        }
        var width = size * 10.getDp()
        val maxWidth = DensityUtils.getDisplayMetrics().widthPixels * 3 / 4
        if (width >= maxWidth) {
            width = maxWidth
        }
        val pbParams = bannerPb.layoutParams as ConstraintLayout.LayoutParams
        // An unchanged width returns early, so layout params are reassigned only when needed.
        if (pbParams.width == width) return
        pbParams.width = width
        bannerPb.layoutParams = pbParams
    }

    private fun initType(holder: BViewHolder) {
        val rv: RecyclerView = holder.getView(cn.tanpinhui.R.id.rv)
        val adapter = rv.adapter
        // The service adapter and its layout manager are built only on the first bind.
        val theTypeAdapter = adapter ?: initServiceAdapter(holder)
        if (theTypeAdapter is HomeTypeAdapter) {
            // New data is pushed only when the service list's string changed, while the background
            // flag is refreshed on every bind.
            if (updateTagIfChanged(rv, mBean?.serviceList?.toString())) {
                theTypeAdapter.setNetData(mBean?.serviceList)
            }
            //用于告诉 theTypeAdapter 是否存在背景图片
            val haveBg = homeBean?.homePic?.navigationBarBackground != null
            theTypeAdapter.haveBg(haveBg)
        }
    }

    private fun initServiceAdapter(holder: BViewHolder): HomeTypeAdapter {
        val rv: RecyclerView = holder.getView(cn.tanpinhui.R.id.rv)
        val serPb: ProgressBar = holder.getView(R.id.pb_service)
        val pageGridLayoutManager = PagerGridLayoutManager(2, 5, 1)
        rv.layoutManager = pageGridLayoutManager
        val snapHelper = PagerSnapHelper()
        // The snap helper makes the grid settle on whole pages, which drive the callbacks below.
        snapHelper.attachToRecyclerView(rv)
        pageGridLayoutManager.setPageChangeListener(object : PagerGridLayoutManager.PageChangeListener {
            override fun onPageSelected(pageIndex: Int) {
                // Page indexes start at 0, so the progress shows pageIndex + 1 out of the page
                // count.
                serPb.progress = pageIndex + 1
            }

            override fun onPageCountChanged(pageSize: Int) {
                // A page count change resizes the indicator and resets it to the first page.
                createPoint(pageSize, serPb, true)
            }
        })
        val theTypeAdapter = HomeTypeAdapter()
        theTypeAdapter.click {
            clickHelper.onClick(it, baseActivity)
        }
        rv.adapter = theTypeAdapter
        return theTypeAdapter
    }

    private fun initVf(holder: BViewHolder) {
        val vf: ViewFlipper = holder.getView(R.id.vf)
        // Both animations are loaded again on every bind, before the empty check.
        vf.inAnimation = AnimationUtils.loadAnimation(vf.context, R.anim.push_up_in)
        vf.outAnimation = AnimationUtils.loadAnimation(vf.context, R.anim.push_up_out)
        val list = mBean?.noticeList
        // A null or empty list hides the notice views and skips any flipping.
        if (list == null || list.size <= 0) {
            haveNotice(holder, false)
            return
        }
        haveNotice(holder, true)
        // Children are rebuilt only when the list text differs; one TextView is added per notice
        // in list order.
        if (updateTagIfChanged(vf, list.toString())) {
            vf.removeAllViews()
            for (notice in list) {
                val tv = TextView(vf.context)
                tv.text = notice.content
                tv.setSingleLine()
                tv.ellipsize = TextUtils.TruncateAt.END
                tv.setTextColor(ContextCompat.getColor(vf.context, R.color.register_et_textcolror))
                tv.gravity = Gravity.CENTER_VERTICAL
                tv.textSize = 13f
                vf.addView(tv, ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT,
                        ViewGroup.MarginLayoutParams.MATCH_PARENT))
            }
            vf.setOnClickListener {
                // Because children follow list order, displayedChild indexes the matching notice
                // directly.
                var nowIndex = vf.displayedChild
                val customizeResp = list[nowIndex]
                this.clickHelper.commonClick(customizeResp, this.baseActivity)
            }
            vf.startFlipping()
        }
    }

    private fun haveNotice(holder: BViewHolder, have: Boolean) {
        // All four notice views are hidden when have is false and shown otherwise.
        holder.setGoneByIds(!have, R.id.bg_bottom, R.id.line_notice, R.id.vf, R.id.iv_vf)
    }

    override fun onBeanSet(bean: Home2Bean) {
        super.onBeanSet(bean)
        // Cleared first so stale banners never survive; a null bannerList leaves the list empty.
        bannerData.clear()
        bean.bannerList?.let {
            bannerData.addAll(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroying goes through the hidden path, which stops the banner auto-scroll.
        onHiddenChanged(true)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) {
            page?.stopAutoScroll()
        }else{
            // Showing again triggers a rebind, which restarts auto-scroll when there is more than
            // one banner.
            super.notifyDataSetChanged()
        }
    }
}
