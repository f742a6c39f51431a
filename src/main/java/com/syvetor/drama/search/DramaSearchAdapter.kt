/*
 * Shows drama search results as rows with a cover, a title, a description and an episode count,
 * and the title can colour the search key. pageItemViewHolder holds the holders that are created
 * or bound and not yet recycled, so onScrollStop and onResume reach every one of them. setNewData
 * replaces the whole list and always refreshes, while clearData refreshes only when it removed
 * something. Tapping a row first calls DramaTracker.trackPause, then opens DramaPlayActivity with
 * the drama id, the module name, the 1-based position and the search key.
 */
package com.syvetor.drama.search

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.syvetor.basis.utils.ImageLoader
import com.syvetor.basis.widget.RoundImageView
import com.syvetor.drama.R
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.vipgift.StringDecoder

import unnamed.DramaTracker

@SuppressLint("NotifyDataSetChanged")
class DramaSearchAdapter : RecyclerView.Adapter<DramaSearchAdapter.SearchHolder>() {

    /**
     * The list is cleared and refilled in place and is never reassigned.
     */
    private var mList = mutableListOf<DramaProgress>()
    /**
     * Each holder gets this value when it is created, so setting it later does not reach holders
     * that already exist.
     */
    var recyclerView: RecyclerView? = null
    var mSearchKey: String = ""
    var adapterModuleName: String = ""
    /**
     * When true, the first match of mSearchKey in each title is coloured.
     */
    var needSpannableString: Boolean = false

    /**
     * Each holder appears here at most once: it is added when created, moved to the end on every
     * bind and removed when recycled.
     */
    private val pageItemViewHolder: MutableList<BaseViewHolder> = mutableListOf()

    /**
     * 记录 RecyclerView 上一次的滚动状态
     */
    var recyclerViewOnScrollStateChangedLastState: Int = -1

    fun setNewData(newList: List<DramaProgress>) {
        if (mList.isNotEmpty()) {
            mList.clear()
        }
        if (newList.isNotEmpty()) {
            mList.addAll(newList)
        }
        // The full refresh runs even when the old list and the new list are both empty.
        notifyDataSetChanged()
    }

    fun clearData(){
        if (mList.isNotEmpty()) {
            mList.clear()
            // The refresh is skipped when the list was already empty.
            notifyDataSetChanged()
        }
    }

    fun onScrollStop(){
        pageItemViewHolder.forEach {
            it.onScrollStop()
        }
    }

    fun onResume(){
        pageItemViewHolder.forEach {
            it.onResume()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.gz_drama_search_holder, parent, false)
        val holder = SearchHolder(view)
        pageItemViewHolder.add(holder)
        holder.recyclerView = recyclerView
        return holder
    }


    override fun onViewRecycled(holder: SearchHolder) {
        super.onViewRecycled(holder)
        pageItemViewHolder.remove(holder)
    }

    override fun getItemCount(): Int = mList.size

    override fun onBindViewHolder(holder: SearchHolder, position: Int) {
        holder.onBind(mList[position], position)
        // Removing before adding stops duplicates and keeps the list ordered by most recent bind.
        pageItemViewHolder.remove(holder)
        pageItemViewHolder.add(holder)
    }

    companion object {}

    inner class SearchHolder(itemView: View) : BaseViewHolder(itemView) {

        val coverRiv by lazy { itemView.findViewById<RoundImageView>(R.id.cover_riv) }
        val titleTv by lazy { itemView.findViewById<TextView>(R.id.title_tv)!! }
        val descTv by lazy { itemView.findViewById<TextView>(R.id.desc_tv)!! }
        val totalNoTv by lazy { itemView.findViewById<TextView>(R.id.total_no_tv)!! }
        val goToWatchTv by lazy { itemView.findViewById<TextView>(R.id.go_to_watch_tv) }

        override fun onBind(bean: DramaProgress, position: Int) {
            super.onBind(bean, position)
            moduleName = adapterModuleName
            // Order is 1-based, so position 0 gives moduleOrder 1.
            moduleOrder = position + 1
            ImageLoader.loadImage(itemView.context, coverRiv, bean.dpDrama.coverUrl)
            val text = bean.dpDrama.title
            if (needSpannableString) {
                // Only the first match is found. For example, key "ab" in "xabab" gives index 1,
                // so characters 1 to 3 are coloured. An empty key gives index 0 and a span with no
                // length.
                val index = text.indexOf(mSearchKey)
                if (index == -1) {
                    titleTv.text = text
                } else {
                    val spannable = SpannableString(text)
                    spannable.setSpan(
                        ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))),
                        index,
                        index + mSearchKey.length,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                    titleTv.text = spannable
                }
            } else {
                titleTv.text = text
            }
            descTv.text = bean.dpDrama.desc
            // Status 0 picks a suffix without the total, and any other status adds the total
            // again.
            val suffix = if (bean.dpDrama.status == 0) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${bean.dpDrama.total}"
            }
            totalNoTv.text = "${bean.dpDrama.total}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$suffix"
            // The listener is replaced on every bind and captures this bind's bean and position.
            itemView.setOnClickListener {
                DramaTracker.trackPause(bean, adapterModuleName, (position+1))
                it?.let { item ->
                    DramaPlayActivity.openDramaPlay(
                        bean.dpDrama.dramaId.toString(),
                        adapterModuleName,
                        position + 1,
                        mSearchKey,
                        item.context
                    )
                }
            }
        }
    }


}
