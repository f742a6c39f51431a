/*
 * Shows a drama's episodes as a three-column grid of cells. The host sets episodes, currentIndex
 * and onItemClickListener before the view is created. onViewCreated first asks DramaDataCenter
 * whether membership is active. Only in that callback does it build the adapter with the current
 * index and the member flag, and attach spacing, the grid layout and click forwarding. Each cell
 * is styled by precedence: the current episode first, then member users, then locked episodes,
 * then everything else.
 */
package com.syvetor.drama.play

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.datacenter.DramaProgress.Episode
import com.syvetor.drama.util.DimensionUtils
import com.syvetor.drama.util.GridSpaceItemDecoration
import com.syvetor.vipgift.StringDecoder

class TabEpisodePageFragment : LayoutBaseFragment() {

    /**
     * This list is also used to look up clicked items by position, so it must be the same list the
     * adapter shows.
     */
    var episodes: List<DramaProgress.Episode>? = null
    var currentIndex: Int? = null

    var onItemClickListener: ((Episode?) -> Unit)? = null
    private var tabEpisodePageAdapter: TabEpisodePageAdapter? = null
    /**
     * Set from the fetchMemberActive callback; the adapter copies the value when it is
     * constructed.
     */
    private var memberUserWhetherItWorks: Boolean = false
    override fun layoutResID(): Int {
        return R.layout.gz_fragment_tab_episode_page
    }

    /**
     * Both values are fixed at construction, so a later change to the fragment's currentIndex does
     * not restyle the cells.
     */
    class TabEpisodePageAdapter(
        val currentIndex: Int?, //当前播放
        val memberUserWhetherItWorks: Boolean //是否为vip
    ) :
        BaseQuickAdapter<Episode, BaseViewHolder>(R.layout.gz_fragment_tab_episode_page_item) {
        override fun convert(helper: BaseViewHolder, item: Episode?) {
            item?.let { episode ->
                episode.title?.let {
                    helper.setText(R.id.tv_title, it)
                }
                // The current episode wins even if it is locked, and the member flag overrides the
                // locked state; the member, locked and default cells share the same background and
                // differ only in text color.
                if (episode.index == currentIndex) {
                    //当前选中
                    helper.setBackgroundRes(
                        R.id.fl_item, R.drawable.gz_fragment_tab_episode_page_select_item
                    )
                    helper.setTextColor(
                        R.id.tv_title,
                        Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    )
                } else if (memberUserWhetherItWorks) {
                    //会员用户
                    helper.setTextColor(
                        R.id.tv_title,
                        Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    )
                    helper.setBackgroundRes(
                        R.id.fl_item, R.drawable.gz_fragment_tab_episode_page_unlock_item
                    )
                } else if (episode.locked){
                    //未解锁
                    helper.setTextColor(
                        R.id.tv_title,
                        Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    )
                    helper.setBackgroundRes(R.id.fl_item, R.drawable.gz_fragment_tab_episode_page_unlock_item)
                } else{
                    helper.setTextColor(
                        R.id.tv_title,
                        Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    )
                    helper.setBackgroundRes(
                        R.id.fl_item, R.drawable.gz_fragment_tab_episode_page_unlock_item
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rvContent = view.findViewById<RecyclerView>(R.id.rv_content)!!
        // The grid stays empty until this callback runs; its boolean is stored as the member flag.
        DramaDataCenter.getInstance().fetchMemberActive { isLocked ->
            memberUserWhetherItWorks = isLocked
            tabEpisodePageAdapter = TabEpisodePageAdapter(currentIndex,memberUserWhetherItWorks)
            tabEpisodePageAdapter?.setNewData(episodes)
            // Spacing uses the gz_dp_8 dimension for all four arguments, with a span count of 3
            // that matches the GridLayoutManager below.
            rvContent.addItemDecoration(
                GridSpaceItemDecoration(
                    3,
                    DimensionUtils.getDimensionPixelSize(R.dimen.gz_dp_8),
                    DimensionUtils.getDimensionPixelSize(R.dimen.gz_dp_8),
                    DimensionUtils.getDimensionPixelSize(R.dimen.gz_dp_8),
                    DimensionUtils.getDimensionPixelSize(R.dimen.gz_dp_8)
                )
            )
            // The adapter position indexes straight into episodes; if episodes is null, the
            // listener receives null.
            tabEpisodePageAdapter?.setOnItemClickListener { _, _, position ->
                onItemClickListener?.invoke(episodes?.get(position))

            }
            rvContent.layoutManager =
                GridLayoutManager(context, 3)
            rvContent.adapter = tabEpisodePageAdapter

        }


    }


}
