/*
 * Drives a drama search screen that switches between three mutually exclusive modes
 * (recommendations with search history, live input suggestions, and final search results). Text
 * changes in the input field flow through a TextWatcher that updates mSearchKey and asks
 * SearchPresenter for suggestions, while confirm, history-tag and hint searches call
 * presenter.searchDrama with the same key. The presenter answers through the SearchView callbacks,
 * which fill the matching DramaSearchAdapter and then post a switchShow call to change the visible
 * mode. curShowType is shared state that switchShow, onResume and the scroll listeners rely on to
 * know which lists are on screen.
 */
package com.syvetor.drama.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.syvetor.basis.base.activity.TitleBarOptions
import com.syvetor.drama.review.adapter.RecycleViewDivider
import com.syvetor.basis.base.dialog.LoadingV2Dialog
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterActivity2
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.util.DimensionUtils
import com.syvetor.drama.view.ScrollStateScrollView
import com.syvetor.drama.view.SearchFlowLayout
import com.syvetor.vipgift.StringDecoder
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.DelayedTaskUtils
import unnamed.DramaStatTracker

/**
 * Activity side of a presenter/view pair: SearchPresenter is created through newBasePresenter and
 * receives this instance as its SearchView.
 */
class DramaSearchActivity : BasePresenterActivity2<SearchPresenter>(), SearchView {

    private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * Each view is looked up lazily on first access with a non-null assertion, so these properties
     * must only be read after the layout from layoutResID has been set, or the lookup fails with a
     * NullPointerException.
     */
    private val backV: View by lazy { findViewById(R.id.back_v)!! }
    private val inputEt: EditText by lazy { findViewById(R.id.input_et)!! }
    private val clearSearchKeyV: View by lazy { findViewById(R.id.clear_search_key_v)!! }
    private val searchConfirmTv: TextView by lazy { findViewById(R.id.search_confirm_tv)!! }
    private val recommendScrollView: ScrollStateScrollView by lazy { findViewById(R.id.recommend_scroll_view)!! }
    private val deleteRecordV: View by lazy { findViewById(R.id.delete_record_v)!! }
    private val searchRecordEmptyTextTv: TextView by lazy { findViewById(R.id.search_record_empty_text_tv)!! }
    private val searchRecordCfl: SearchFlowLayout by lazy { findViewById(R.id.search_record_cfl)!! }
    private val guestYouLikeRecyclerView: RecyclerView by lazy { findViewById(R.id.guest_you_like_recycler_view)!! }

    private val inputtingRecyclerView: RecyclerView by lazy { findViewById(R.id.inputting_recycler_view)!! }

    private val searchResultScrollView: ScrollStateScrollView by lazy { findViewById(R.id.search_result_scrollView)!! }
    private val searchResultNumberTv: TextView by lazy { findViewById(R.id.search_result_number_tv)!! }
    private val searchResultRecyclerView: RecyclerView by lazy { findViewById(R.id.search_result_recycler_view)!! }
    private val allSeeRecyclerView: RecyclerView by lazy { findViewById(R.id.all_see_recycler_view)!! }
    private val noResultTv: TextView by lazy { findViewById(R.id.no_result_tv)!! }

    /**
     * 当前页面展示的类型
     */
    private var curShowType: Int = 0
    /**
     * Current search term, written only by setSearchKey from the text watcher; every searchDrama
     * call reads it, so it must be updated before a search is sent.
     */
    private var mSearchKey: String = ""

    /**
     * Mode constants for curShowType; its initial value of 0 matches none of them, so the first
     * switchShow call always takes effect.
     */
    companion object {
        const val SHOW_TYPE_RECOMMEND: Int = 1
        const val SHOW_TYPE_INPUTTING: Int = 2
        const val SHOW_TYPE_SEARCH_RESULT: Int = 3

        /**
         * 启动搜索页面
         */
        fun startActivity(context: Context) {

            val intent = Intent(context, DramaSearchActivity::class.java)

            // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a
            // non-Activity context such as an application or service context.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            context.startActivity(intent)
        }
    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_search_activity
    }

    /**
     * Listeners and adapters are wired before switchShow and the presenter loads, because the
     * presenter callbacks look up the adapters attached here.
     */
    override fun initView() {
        BarUtils.setNavBarColor(this, Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        findViewById<ViewGroup>(R.id.root_rl)!!.setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        backV.setOnClickListener { finish() }
        initInputEditText()
        // 清除搜索框的内容
        clearSearchKeyV.setOnClickListener {
            // 清除搜索框的内容
            inputEt.setText("")
            // setText("") already makes the watcher switch to recommendations; the explicit call
            // keeps the mode change independent of the watcher.
            switchShow(SHOW_TYPE_RECOMMEND)
        }

        searchConfirmTv.setOnClickListener {
            // 点击搜索按钮
            if (inputEt.text.isNullOrBlank()) {
                // An empty field with a non-empty hint searches for the hint text itself; an empty
                // field with no hint does nothing.
                if (!TextUtils.isEmpty(inputEt.hint)) {
                    KeyboardUtils.hideSoftInput(this)
                    // setText fires onTextChanged synchronously, so while the flag is set the
                    // watcher still copies the new text into mSearchKey but skips the suggestion
                    // request; searchDrama on the next line then reads the updated key.
                    isIgnoreInputChange.set(true)
                    inputEt.setText(inputEt.hint)
                    presenter.searchDrama(mSearchKey, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    isIgnoreInputChange.set(false)
                    showLoading()
                }
                return@setOnClickListener
            }
            KeyboardUtils.hideSoftInput(this)
            showLoading()
            presenter.searchDrama(mSearchKey, StringDecoder.decode(byteArrayOf(), byteArrayOf()))

            // Records the term in the history flow layout off the click path; the whole tag list
            // is saved only when addTag reports the tag was added.
            DelayedTaskUtils.execute {
                if (searchRecordCfl.addTag(mSearchKey)) {
                    val tags = searchRecordCfl.getTags()
                    presenter.saveSearchRecords(tags)
                }
            }

        }

        // Clearing hides the tags, wipes the persisted records in the presenter, then empties the
        // layout so switchShow later sees zero tags.
        deleteRecordV.setOnClickListener {
            // 清除搜索记录
            showSearchRecordNoDataView(true)
            presenter.clearSearchRecords()
            searchRecordCfl.tags = listOf()
        }

        // A history tag is searched the same way as the hint: the ignore flag lets the watcher
        // update mSearchKey without requesting suggestions.
        searchRecordCfl.setOnItemClickListener { tagView ->
            // 点击搜索记录标签
            KeyboardUtils.hideSoftInput(this)
            isIgnoreInputChange.set(true)
            inputEt.setText(tagView)
            presenter.searchDrama(mSearchKey, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            isIgnoreInputChange.set(false)
            showLoading()
        }

        initRecommendRecyclerView()
        initInputTipRecyclerView()
        initSearchResultRecyclerView()

        initScrollView()

        switchShow(SHOW_TYPE_RECOMMEND)
        presenter.loadSearchRecords()
        presenter.loadHomeDramaList()
    }

    /**
     * Each ScrollStateScrollView forwards its scroll-stop event to the adapters whose lists it
     * contains, because those inner lists do not scroll themselves and never report their own
     * scroll state.
     */
    private fun initScrollView() {
        recommendScrollView.setOnScrollStateListener(object: ScrollStateScrollView.OnScrollStateListener{
            override fun onScrollStart() {
            }

            override fun onScrollStop() {
                LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                val adapter = guestYouLikeRecyclerView.adapter
                if(adapter is DramaSearchAdapter ){
                    adapter.onScrollStop()
                }
            }
        })

        searchResultScrollView.setOnScrollStateListener(object: ScrollStateScrollView.OnScrollStateListener{
            override fun onScrollStart() {
            }

            override fun onScrollStop() {
                LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                val adapter = searchResultRecyclerView.adapter
                if(adapter is DramaSearchAdapter ){
                    adapter.onScrollStop()
                }

                val adapter2 = allSeeRecyclerView.adapter
                if(adapter2 is DramaSearchAdapter ){
                    adapter2.onScrollStop()
                }
            }
        })
    }

    private fun initRecommendRecyclerView() {
        // Vertical scrolling is disabled so the enclosing scroll view does all scrolling and the
        // list shows all its rows at once.
        guestYouLikeRecyclerView.layoutManager = object : LinearLayoutManager(this@DramaSearchActivity) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        val adapter = DramaSearchAdapter()
        adapter.recyclerView = guestYouLikeRecyclerView
        adapter.adapterModuleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        guestYouLikeRecyclerView.adapter = adapter
        guestYouLikeRecyclerView.setHasFixedSize(true)
        guestYouLikeRecyclerView.addItemDecoration(
            RecycleViewDivider(
                this,
                LinearLayoutManager.VERTICAL,
                DimensionUtils.getDimensionPixelSize(R.dimen.gz_dp_0_5),
                Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            )
        )


        allSeeRecyclerView.layoutManager = object : LinearLayoutManager(this@DramaSearchActivity) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        val adapter2 = DramaSearchAdapter()
        adapter2.recyclerView = allSeeRecyclerView
        adapter2.adapterModuleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        allSeeRecyclerView.adapter = adapter2
        allSeeRecyclerView.setHasFixedSize(true)
        allSeeRecyclerView.addItemDecoration(
            RecycleViewDivider(
                this,
                LinearLayoutManager.VERTICAL,
                DimensionUtils.getDimensionPixelSize(R.dimen.gz_dp_0_5),
                Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            )
        )
    }

    private fun initSearchResultRecyclerView() {
        searchResultRecyclerView.layoutManager = object : LinearLayoutManager(this@DramaSearchActivity) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        val adapter = DramaSearchAdapter()
        adapter.recyclerView = searchResultRecyclerView
        adapter.adapterModuleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Only the input-suggestion and result adapters set needSpannableString, and these are the
        // same two adapters that setSearchKey keeps supplied with the current term.
        adapter.needSpannableString = true
        searchResultRecyclerView.adapter = adapter
        searchResultRecyclerView.setHasFixedSize(true)
        searchResultRecyclerView.addItemDecoration(
            RecycleViewDivider(
                this,
                LinearLayoutManager.VERTICAL,
                DimensionUtils.getDimensionPixelSize(R.dimen.gz_dp_0_5),
                Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            )
        )
    }

    /**
     * Unlike the other lists, the suggestion list keeps a scrolling LinearLayoutManager and is not
     * inside a ScrollStateScrollView, so it detects scroll stop through its own scroll listener.
     */
    private fun initInputTipRecyclerView() {
        inputtingRecyclerView.layoutManager = LinearLayoutManager(this@DramaSearchActivity)
        val adapter = DramaSearchAdapter()
        adapter.recyclerView = inputtingRecyclerView
        adapter.adapterModuleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        adapter.needSpannableString = true
        inputtingRecyclerView.adapter = adapter
        inputtingRecyclerView.setHasFixedSize(true)
        inputtingRecyclerView.addItemDecoration(
            RecycleViewDivider(
                this,
                LinearLayoutManager.VERTICAL,
                DimensionUtils.getDimensionPixelSize(R.dimen.gz_dp_0_5),
                Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            )
        )
        inputtingRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val adapter = recyclerView.adapter
                if (adapter is DramaSearchAdapter) {
                    val lastState = adapter.recyclerViewOnScrollStateChangedLastState
                    // onScrollStop fires only on a change into IDLE: DRAGGING, then SETTLING, then
                    // IDLE triggers it once, while a repeated IDLE does not; the last state is
                    // stored on the adapter so it persists between calls.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && lastState != RecyclerView.SCROLL_STATE_IDLE) {
                        (recyclerView.adapter as DramaSearchAdapter).onScrollStop()
                    }

                    (recyclerView.adapter as DramaSearchAdapter).recyclerViewOnScrollStateChangedLastState = newState
                }

            }
        })
    }

    /**
     * Set only around programmatic setText calls, so the watcher can tell typing apart from text
     * written by the activity.
     */
    private var isIgnoreInputChange = AtomicBoolean(false)

    private fun initInputEditText() {
        inputEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // The clear button is shown for any non-empty text, including whitespace only.
            override fun onTextChanged(s: CharSequence, start: Int, end: Int, count: Int) {
                if (!TextUtils.isEmpty(s)) {
                    clearSearchKeyV.visibility = View.VISIBLE
                } else {
                    clearSearchKeyV.visibility = View.GONE
                }

                // Blank text returns to recommendations before mSearchKey is touched, so the key
                // keeps its last non-blank value.
                if (s.isBlank()) {
                    switchShow(SHOW_TYPE_RECOMMEND)
                    return
                }
                // The key is updated before the ignore check, which is why programmatic setText
                // calls still refresh mSearchKey.
                this@DramaSearchActivity.setSearchKey(s.toString())
                if (isIgnoreInputChange.get()) {
                    return
                }
                LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + s)
                if (TextUtils.isEmpty(s)) {
                    val adapter = inputtingRecyclerView.adapter
                    if (adapter is DramaSearchAdapter) {
                        adapter.clearData()
                    }
                    inputEt.post {
                        showRecommendView(this@DramaSearchActivity)
                    }
                } else {
                    DramaStatTracker.trackClose()
                    presenter.searchSuggest(s.toString())
                }
            }

            private fun showRecommendView(activity: DramaSearchActivity) {
                activity.switchShow(SHOW_TYPE_RECOMMEND)
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
    }

    /**
     * Resumes only the adapters of the mode that is currently visible; with curShowType still 0
     * nothing is resumed.
     */
    override fun onResume() {
        super.onResume()
        when (curShowType) {
            SHOW_TYPE_RECOMMEND -> {
                val adapter = guestYouLikeRecyclerView.adapter
                if (adapter is DramaSearchAdapter) {
                    adapter.onResume()
                }
            }

            SHOW_TYPE_INPUTTING -> {
                val adapter = inputtingRecyclerView.adapter
                if (adapter is DramaSearchAdapter) {
                    adapter.onResume()
                }
            }

            SHOW_TYPE_SEARCH_RESULT -> {
                val adapter = searchResultRecyclerView.adapter
                if (adapter is DramaSearchAdapter) {
                    adapter.onResume()
                }

                val adapter2 = allSeeRecyclerView.adapter
                if (adapter2 is DramaSearchAdapter) {
                    adapter2.onResume()
                }
            }
        }
    }

    /**
     * Assigns and passes the key on only when it changes, so repeated setText calls with the same
     * text cause no adapter updates.
     */
    private fun setSearchKey(s: String) {
        if (mSearchKey != s) {
            mSearchKey = s
            val adapter = inputtingRecyclerView.adapter
            if (adapter is DramaSearchAdapter) {
                adapter.mSearchKey = mSearchKey
            }
            val adapter2 = searchResultRecyclerView.adapter
            if (adapter2 is DramaSearchAdapter) {
                adapter2.mSearchKey = mSearchKey
            }
        }
    }

    /**
     * An empty list shows the empty-history text and hides the delete button; a non-empty list
     * replaces all tags.
     */
    override fun searchRecordListCallback(list: List<String>) {
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + list)
        if (list.isEmpty()) {
            showSearchRecordNoDataView(true)
        } else {
            showSearchRecordNoDataView(false)
            searchRecordCfl.tags = list
        }
    }

    override fun guestYouLikeDramaListCallback(list: List<DramaProgress>) {
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + list.size)
        val adapter = guestYouLikeRecyclerView.adapter
        if (adapter is DramaSearchAdapter) {
            adapter.setNewData(list)
        }
    }

    override fun allSeeDramaListCallback(list: List<DramaProgress>) {
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + list.size)
        val adapter = allSeeRecyclerView.adapter
        if (adapter is DramaSearchAdapter) {
            adapter.setNewData(list)
        }
    }

    override fun searchDramaTipCallback(list: List<DramaProgress>) {
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + list.size)
        val adapter = inputtingRecyclerView.adapter
        if (adapter is DramaSearchAdapter) {
            adapter.setNewData(list)
        }
        // Posting the mode switch lets the adapter apply the new data before the suggestion list
        // becomes visible.
        inputtingRecyclerView.post {
            switchShow(SHOW_TYPE_INPUTTING)
        }
    }

    /**
     * This is the only place that hides the loading dialog opened by the search paths.
     */
    override fun searchDramaResultCallback(list: List<DramaProgress>) {
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + list.size)
        hideLoading()
        searchResultNumberTv.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + list.size +
            StringDecoder.decode(byteArrayOf(), byteArrayOf())

        if (list.isEmpty()) {
            noResultTv.visibility = View.VISIBLE
            searchResultRecyclerView.visibility = View.GONE
        } else {
            noResultTv.visibility = View.GONE
            searchResultRecyclerView.visibility = View.VISIBLE
            val adapter = searchResultRecyclerView.adapter
            if (adapter is DramaSearchAdapter) {
                adapter.setNewData(list)
            }
            // Because the list cannot scroll, its height is set to the row count times the
            // gz_dp_101 dimension, for example 4 results give 4 times that pixel size; an empty
            // result leaves the height unchanged and hides the list instead.
            searchResultRecyclerView.layoutParams.height =
                list.size * DimensionUtils.getDimensionPixelSize(R.dimen.gz_dp_101)
            searchResultRecyclerView.requestLayout()
        }
        searchResultRecyclerView.post {
            switchShow(SHOW_TYPE_SEARCH_RESULT)
        }
    }

    /**
     * Only one of the three containers is visible at a time; a request for the mode already shown
     * returns at once, so repeated posts from callbacks cost nothing.
     */
    private fun switchShow(showType: Int) {
        if (curShowType == showType) {
            return
        }
        when (showType) {
            SHOW_TYPE_RECOMMEND -> {
                recommendScrollView.visibility = View.VISIBLE
                inputtingRecyclerView.visibility = View.GONE
                searchResultScrollView.visibility = View.GONE

                // Reentering recommendations syncs the empty-history view with the tags currently
                // held by the flow layout.
                if (searchRecordCfl.getTags().size > 0) {
                    showSearchRecordNoDataView(false)
                } else {
                    showSearchRecordNoDataView(true)
                }

                curShowType = SHOW_TYPE_RECOMMEND
            }

            SHOW_TYPE_INPUTTING -> {
                recommendScrollView.visibility = View.GONE
                inputtingRecyclerView.visibility = View.VISIBLE
                searchResultScrollView.visibility = View.GONE
                curShowType = SHOW_TYPE_INPUTTING
            }

            SHOW_TYPE_SEARCH_RESULT -> {
                recommendScrollView.visibility = View.GONE
                inputtingRecyclerView.visibility = View.GONE
                searchResultScrollView.visibility = View.VISIBLE
                curShowType = SHOW_TYPE_SEARCH_RESULT
            }
        }
    }

    /**
     * Exceptions from showing or dismissing the dialog are swallowed, so a failed show or dismiss
     * leaves the screen state unchanged.
     */
    private fun showLoading() {
        try {
            loadingV2Dialog.show()
        } catch (e: Exception) {
        }
    }

    private fun hideLoading() {
        try {
            loadingV2Dialog.dismiss()
        } catch (e: Exception) {
        }
    }

    /**
     * Created on first use and not cancelable, so the user cannot dismiss it with back; it closes
     * through hideLoading.
     */
    private val loadingV2Dialog: LoadingV2Dialog by lazy {
        LoadingV2Dialog(this, R.color.color_000000)
            .apply {
                setCancelable(false)
            }
    }

    /**
     * true shows the empty-history text and hides the tags and delete button; false does the
     * reverse.
     */
    private fun showSearchRecordNoDataView(show: Boolean) {
        if (show) {
            searchRecordCfl.visibility = View.GONE
            searchRecordEmptyTextTv.visibility = View.VISIBLE
            deleteRecordV.visibility = View.GONE
        } else {
            searchRecordCfl.visibility = View.VISIBLE
            searchRecordEmptyTextTv.visibility = View.GONE
            deleteRecordV.visibility = View.VISIBLE
        }
    }

    /**
     * Hands this activity to the presenter as its SearchView, the target of every callback above.
     */
    override fun newBasePresenter(): SearchPresenter {
        return SearchPresenter(this)
    }

    override fun titleBarOptions(): TitleBarOptions? {
        return null
    }
}
