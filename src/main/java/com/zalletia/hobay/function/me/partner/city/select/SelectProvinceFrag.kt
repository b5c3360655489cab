/*
 * Lists partner provinces in a RecyclerView whose rows are plain TextViews built in code. initData
 * asks the presenter for provinces, and querySuccess stores them and refreshes the list. Tapping a
 * row opens SelectCityFrag with that province's code. An RxBus code-6 event runs the query again,
 * so the list reflects the latest data.
 */
package com.zalletia.hobay.function.me.partner.city.select

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BViewHolder
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.me.partner.PartnerCityResp
import com.zalletia.hobay.event.RxBus
import com.zalletia.hobay.general.SpaceItemDecoration
import com.zalletia.hobay.utils.getDp

/**
 * Describe: Select partner province
 *
 */
class SelectProvinceFrag : BaseFragment(), SelectContract.View {
    private val presenter: SelectPresenter = SelectPresenter(this)

    /**
     * Null until the first querySuccess. getItemCount treats null as zero rows, so no row is bound
     * before data arrives.
     */
    private var partnerCities: List<PartnerCityResp>? = null
    override fun getLayoutResId(): Int {
        return R.layout.frag_recycler
    }

    override fun bindRxPresenter(): SelectPresenter {
        return presenter
    }

    override fun configViews() {
        requireView().findViewById<RecyclerView>(R.id.recycler).apply {
            adapter = object : RecyclerView.Adapter<BViewHolder>() {
                override fun onBindViewHolder(holder: BViewHolder, position: Int) {
                    // The !! depends on getItemCount returning zero while the list is null.
                    var city = partnerCities!![position]
                    holder.itemView.apply {
                        // Rows are always TextViews from onCreateViewHolder, so this check holds
                        // for every row.
                        if (this is TextView) {
                            text = city.provinceName
                        }
                        // The listener is replaced on each bind and captures this bind's city, so
                        // a recycled row opens the province it now shows.
                        setOnClickListener {
                            val bundle = Bundle()
                            // SelectCityFrag receives the province code under the key infoId.
                            bundle.putString("infoId", city.provinceCode)
                            startFragment(
                                getString(R.string.select_areas),
                                SelectCityFrag::class.java,
                                bundle,
                                0
                            )
                        }
                    }
                }

                override fun getItemCount(): Int {
                    return partnerCities?.size ?: 0
                }

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BViewHolder {
                    return BViewHolder(TextView(parent.context).apply {
                        // Each row is full width and 45 dp tall, with getDp converting the dp
                        // values to pixels.
                        layoutParams = RecyclerView.LayoutParams(
                            RecyclerView.LayoutParams.MATCH_PARENT, 45.getDp()
                        )
                        setBackgroundColor(Color.WHITE)
                        textSize = 15F
                        setTextColor(
                            ContextCompat.getColor(
                                mBaseActivity,
                                R.color.register_et_textcolror
                            )
                        )
                        setPadding(15.getDp(), 0, 15.getDp(), 0)
                        gravity = Gravity.CENTER_VERTICAL
                        // Places the arrow drawable on the right of the text. A zero means no
                        // drawable on that side.
                        setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right, 0)
                    })
                }
            }

        }.addItemDecoration(SpaceItemDecoration())
    }

    override fun initData() {
        presenter.queryProvince()
    }

    /**
     * The subscription is kept through addDisposable with the fragment's other subscriptions.
     */
    override fun initRxBus() {
        // code 6 is posted by ConfirmFragKT after a successful payment
        addDisposable(RxBus.newBuilderWithCode(6).subscribe { initData() }.build())
    }

    override fun querySuccess(data: List<PartnerCityResp>?) {
        // The whole list is replaced and every row is rebound. A null result leaves the list
        // empty.
        partnerCities = data
        requireView().findViewById<RecyclerView>(R.id.recycler).adapter?.notifyDataSetChanged()
    }
}
