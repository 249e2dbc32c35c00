/*
 * Shows a focusable list of FAQ entries stored in shared preferences as a JSON array. initViews
 * parses that array into JSONObjects and hands them to the adapter, while bindListeners attaches a
 * key interceptor to the grid. The fragment registers with the default EventBus in onCreate and
 * unregisters in onDestroy, so a FeedbackItemEvent with index 1 moves focus into the grid.
 */
package app.feedback

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.leanback.widget.VerticalGridView
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.FeedbackItemEvent
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.SPUtils
import com.google.heatvod.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FeedbackFaqFragment : BaseFeedbackFragment() {
    lateinit var recyclerView: VerticalGridView
    lateinit var tvPosition: TextView
    lateinit var faqAdapter: FeedbackFaqAdapter
    lateinit var list: ArrayList<JSONObject>

    override fun getLayoutId(): Int {
        return R.layout.fragment_feedback_faq
    }

    override fun initViews(view: View) {
        tvPosition = view.findViewById<TextView>(R.id.tv_fragment_feedback_faq_position)!!
        recyclerView = view.findViewById<VerticalGridView>(R.id.rv_fragment_feedback_faq)!!

        // FAQ entries are stored as a JSON array under the "faq" key
        val items = JSON.parseArray(SPUtils.getInstance().getString("faq", "[]"))

        list = ArrayList()
        // A missing key falls back to "[]", leaving the list empty; a non-object element makes the
        // cast throw.
        for (item in items) {
            list.add(item as JSONObject)
        }

        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        faqAdapter = FeedbackFaqAdapter(recyclerView)
        recyclerView.adapter = faqAdapter
        faqAdapter.setItems(list)
        tvPosition.text = ""
    }

    override fun bindListeners() {
        recyclerView.setOnKeyInterceptListener(TypedDispatcher(2))
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onFeedbackItemForceEvent(event: FeedbackItemEvent) {
        // Sticky events are delivered during register in onCreate, which can come before initViews
        // sets recyclerView, so this check prevents an uninitialized-property exception.
        if (event.index == 1 && ::recyclerView.isInitialized) {
            // getChildAt returns null when no rows are attached, for example with an empty list,
            // so focus is then left unchanged.
            recyclerView.getChildAt(INITIAL_POSITION)?.requestFocus()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        const val INITIAL_POSITION = 0
    }
}
