/*
 * Shows a two-column grid of dramas for one category, chosen by a type name passed in the fragment
 * arguments. onViewCreated reads that name, builds the grid, and then loads data. If dramaList was
 * assigned beforehand it is used directly; otherwise the presenter is asked to load, and its
 * results arrive through allDramaListByHeatTypeCallback. That callback copies the matching
 * category's items into mDramaList and refreshes the adapter. Live holders are kept in
 * pageItemViewHolder so that scroll stops and onResume reach them, and scrolling fades the list
 * background in.
 */
package com.syvetor.drama.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvetor.basis.utils.ImageLoader
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.datacenter.DramaTypeList as DramaCategory
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.util.DecimalMath
import com.syvetor.drama.util.DimensionUtils
import com.syvetor.drama.util.DramaViewHelper
import com.syvetor.drama.util.GridSpaceItemDecoration
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.DramaTracker

class DramaHomeDetailFragment : BasePresenterFragment<HomeListPresenter>() , HomeListView{

    /**
     * Looked up from the fragment view on each access, so it is null before the view exists or
     * after it is destroyed.
     */
    private val mRecyclerView: RecyclerView? get() = view?.findViewById(R.id.recycler_view)

    /**
     * Running sum of every vertical scroll delta since the listener was added; it is used only to
     * compute the background alpha.
     */
    private var recyclerViewScrollY = 0

    /**
     * Backing list for the adapter; it is cleared and refilled in place, so the adapter always
     * reads this same instance.
     */
    private val mDramaList: MutableList<DramaProgress> = mutableListOf()

    internal var mTypeName = ""

    /**
     * Holders created or bound and not yet recycled, which receive onScrollStop and onResume.
     */
    private val pageItemViewHolder = mutableListOf<BaseViewHolder>()

    /**
     * Starts at -1, so the first change to the idle state still counts as a stop.
     */
    protected var recyclerViewOnScrollStateChangedLastState = -1

    /**
     * Scroll distance in pixels over which the background goes from transparent to opaque.
     */
    private val gradientHeight: Int = DimensionUtils.getDimensionPixelSize(R.dimen.gz_dp_584)


    override fun layoutResID(): Int {
        return R.layout.gz_drama_home_detail_fragment
    }

    /**
     * mTypeName must be set before requestData, because the callback filters categories by it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            mTypeName = it.getString(TYPE_NAME) ?: ""
        }
        initRecyclerView()
        requestData()
    }

    override fun newBasePresenter(): HomeListPresenter {
        presenter =  HomeListPresenter()
        presenter.view = this

        return presenter
    }

    /**
     * A preassigned dramaList skips the presenter call entirely.
     */
    private fun requestData() {
        dramaList?.let {
            allDramaListByHeatTypeCallback(it)
            return
        }

        LogUtils.log(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        presenter.loadAllDramaList()

    }

    /**
     * Every category whose typeName equals mTypeName and has items replaces the list, so when
     * several match the last one wins. A category with null or empty items leaves the current list
     * untouched.
     */
    override fun allDramaListByHeatTypeCallback(dramaList: List<DramaCategory>) {
        dramaList.forEach {
            if (it.typeName == mTypeName) {
                if (!it.items.isNullOrEmpty()) {
                    mDramaList.clear()
                    mDramaList.addAll(it.items)
                    mAdapter?.notifyDataSetChanged()
                }
            }
        }

    }
    /**
     * Null until initRecyclerView runs with a view present; until then the callback fills
     * mDramaList without a refresh.
     */
    private var mAdapter : RecyclerView.Adapter<DramaHolder>? = null


    private fun initRecyclerView() {
        mRecyclerView?.let {recyclerView ->
            recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 2)
            recyclerView.addItemDecoration(
                GridSpaceItemDecoration(
                    2,
                    DimensionUtils.getDimensionPixelSize(R.dimen.gz_dp_10),
                    DimensionUtils.getDimensionPixelSize(R.dimen.gz_dp_4),
                    DimensionUtils.getDimensionPixelSize(R.dimen.gz_dp_12),
                    DimensionUtils.getDimensionPixelSize(R.dimen.gz_dp_12)
                )
            )

            // The adapter reads mDramaList and mTypeName from the fragment at bind time.
            mAdapter = object: RecyclerView.Adapter<DramaHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DramaHolder {
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.gz_drama_holder_home_detail, parent, false)
                    val dramaHolder = DramaHolder(view)
                    // A holder is registered on creation, so it gets events even before its first
                    // bind.
                    pageItemViewHolder.add(dramaHolder)
                    dramaHolder.recyclerView = recyclerView
                    return dramaHolder
                }

                override fun onViewRecycled(holder: DramaHolder) {
                    super.onViewRecycled(holder)
                    // Recycled holders stop receiving scroll-stop and resume events.
                    pageItemViewHolder.remove(holder)
                }

                override fun getItemCount(): Int {
                    return mDramaList.size
                }

                override fun onBindViewHolder(holder: DramaHolder, position: Int) {
                    holder.onBind(mDramaList[position], mTypeName, position)
                    // Removing before adding keeps each holder listed once and moves the most
                    // recently bound holder to the end.
                    pageItemViewHolder.remove(holder)
                    pageItemViewHolder.add(holder)
                }
            }

            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // onScrollStop fires only on a transition into idle; an idle report that
                    // follows idle does nothing.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (recyclerViewOnScrollStateChangedLastState != RecyclerView.SCROLL_STATE_IDLE) {
                            for (holder in pageItemViewHolder) {
                                holder.onScrollStop()
                            }
                        }
                    }
                    recyclerViewOnScrollStateChangedLastState = newState
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Multiplying before dividing keeps integer precision. For example, with
                    // gradientHeight 600 and 150 pixels scrolled, alpha is 255*150/600 = 63; past
                    // 600 pixels it stays at 255.
                    recyclerViewScrollY += dy
                    // Background fades in over the first gradientHeight pixels of scrolling
                    val alpha =
                        if (recyclerViewScrollY > gradientHeight) 255 else 255 * recyclerViewScrollY / gradientHeight

                    LogUtils.log(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + recyclerViewScrollY +
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + gradientHeight +
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + alpha
                    )
                    // This recyclerView is the listener's parameter, the same list the listener
                    // was added to.
                    recyclerView.background?.alpha = alpha
                }
            })

            // Starts fully transparent to match zero scroll.
            mRecyclerView?.background?.alpha = 0
            recyclerView.adapter = mAdapter
            recyclerView.setHasFixedSize(true)
        }

    }

    /**
     * Inner class, so the click handler can read the fragment's current mTypeName.
     */
    inner class DramaHolder(itemView: View) : BaseViewHolder(itemView) {

        fun onBind(progress: DramaProgress, typeName: String, position: Int) {
            // The base holder receives the item and position before the views are filled in.
            super.onBind(progress, position)

            moduleName = typeName + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // One-based order, so position 0 is reported as 1.
            moduleOrder = position + 1


            if (position < 3) {
                noV?.background
            }

            // The rank badge is styled from the zero-based position.
            noV?.let { DramaViewHelper.applyRankStyle(it, position) }
            tipTv?.let { DramaViewHelper.setTypeTag(it, progress.gzType, progress.dpDrama.tagText) }



            ImageLoader.load(itemView.context, coverRiv, progress.dpDrama.coverUrl)
            // The raw heat number is shown in formatted form rather than as is.
            hotTv?.text = DecimalMath.formatCount(progress.heatNum)

            titleTv?.text = progress.dpDrama.title

            descTv?.text = progress.dpDrama.desc


            // On a tap, the item is tracked first and the play screen is then opened with the
            // drama id, module name and one-based position.
            itemView.setOnClickListener { v ->
                DramaTracker.trackPause(progress, mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf()), position + 1)

                v?.let {
                    DramaPlayActivity.openDramaPlay( progress.dpDrama.dramaId.toString(), mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf()), position+1, "", itemView.context)
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }

        /**
         * Each view is found once per holder and then cached; it is null if the inflated layout
         * lacks that id.
         */
        val coverRiv: ImageView? by lazy { itemView.findViewById(R.id.cover_riv) }
        val hotTv: TextView? by lazy { itemView.findViewById(R.id.hot_tv) }
        val noV: View? by lazy { itemView.findViewById(R.id.no_v) }
        val tipTv: TextView? by lazy { itemView.findViewById(R.id.tip_tv) }
        val titleTv: TextView? by lazy { itemView.findViewById(R.id.title_tv) }
        val descTv: TextView? by lazy { itemView.findViewById(R.id.desc_tv) }

    }

    /**
     * Optional preloaded categories; it takes effect only if set before onViewCreated calls
     * requestData.
     */
    var dramaList: List<DramaCategory>? = null

    /**
     * Forwards resume to every tracked holder, so visible items can refresh their state.
     */
    override fun onResume() {
        super.onResume()
        LogUtils.log(MY_TAG, mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        for (holder in pageItemViewHolder) {
            holder.onResume()
        }

    }

    companion object {
        @JvmField
        val TYPE_NAME: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val MY_TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        /**
         * The type name goes into the arguments bundle, which the framework keeps when it
         * recreates the fragment.
         */
        fun newInstance(typeName: String): DramaHomeDetailFragment {

            val f = DramaHomeDetailFragment()
            val bundle = Bundle()
            bundle.putString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), typeName)
            f.arguments = bundle
            return f

        }
    }
}
