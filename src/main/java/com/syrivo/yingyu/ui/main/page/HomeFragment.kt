/*
 * Builds the home screen. initialView wires the image buttons, two RecyclerView lists and the
 * study buttons to navigation actions. initialInfo, run from onResume, reads the current word book
 * name and its saved progress from quick and fills in the progress texts. The shared name field
 * links the two: initialInfo sets it, and the study button reads it at click time to pick the book
 * and decide whether checkVip gates the navigation. Several destinations are reached only inside a
 * checkVip or checkComment callback.
 */
package com.syrivo.yingyu.ui.main.page

import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syrivo.yingyu.BR
import com.syrivo.yingyu.R
import com.syrivo.yingyu.base.BaseFragment
import com.syrivo.yingyu.constants.allArticle
import com.syrivo.yingyu.constants.allResItems
import com.syrivo.yingyu.recycler.GridItemDecoration
import com.syrivo.yingyu.recycler.deployAdapter
import com.syrivo.yingyu.ui.books.complete.Book

class HomeFragment : BaseFragment() {

    /**
     * 获取上次进入的词书
     */
    private var name = "新概念英语"

    /**
     * Runs on every return to this fragment, so the progress and the book name reflect changes
     * made on other screens.
     */
    override fun onResume() {
        super.onResume()
        /**
         * 更新用户信息（词书进度，当前的词书名称）
         */
        initialInfo()
    }

    override fun layout(): Int = R.layout.fragment_home

    override fun initialView() {
        requireView().findViewById<ImageView>(R.id.zhichangImage).setOnClickListener {
            findNavController().navigate(R.id.action_mainFragment_to_videoFragment, bundleOf("pid" to "iqy_a_19rrgjdpr9"))
        }
        /**
         * 语法小课堂
         */
        requireView().findViewById<ImageView>(R.id.yufaImage).setOnClickListener {
            checkVip {
                findNavController().navigate(R.id.action_mainFragment_to_videoFragment, bundleOf("pid" to "iqy_a_19rrhayrdt"))
            }
        }
        /**
         * 实用口语课
         */
        requireView().findViewById<ImageView>(R.id.duihuaImage).setOnClickListener {
            checkVip {
                findNavController().navigate(R.id.action_mainFragment_to_videoFragment, bundleOf("pid" to "iqy_a_19rrh5as6p"))
            }
        }
        /**
         * 精选视听
         */
        requireView().findViewById<RecyclerView>(R.id.hotRecyclerView).addItemDecoration(
            GridItemDecoration(resources.getDimensionPixelSize(R.dimen.interval), 2)
        )
        // A two-column grid holding at most the first four entries of allResItems. Each tap passes
        // the item's pid to the video screen, but only through checkVip.
        requireView().findViewById<RecyclerView>(R.id.hotRecyclerView).deployAdapter(R.layout.item_vertical, BR.itemData) {
            layoutManager = GridLayoutManager(context, 2)
            dataList = allResItems.take(4).toMutableList()
            onItemClick { v, item, position ->
                checkVip {
                    findNavController().navigate(R.id.action_mainFragment_to_videoFragment, bundleOf("pid" to item.pid))
                }
            }
        }
        /**
         * 热门文章
         */
        requireView().findViewById<RecyclerView>(R.id.oralRecyclerView).deployAdapter(R.layout.item_article, BR.itemData) {
            dataList = allArticle.take(10).toMutableList()
            onItemClick { v, item, position ->
                if (position == 0)
                    findNavController().navigate(R.id.action_mainFragment_to_webFragment, bundleOf("url" to item.url))
                else
                    checkComment {
                        findNavController().navigate(R.id.action_mainFragment_to_webFragment, bundleOf("url" to item.url))
                    }
            }
        }
        /**
         * 带我去背单词
         */
        requireView().findViewById<TextView>(R.id.englishTitle).setOnClickListener(Navigation.createNavigateOnClickListener(R.id.action_mainFragment_to_booksFragment))
        requireView().findViewById<TextView>(R.id.studyButton).setOnClickListener {
            // name is read at click time, so it holds whatever initialInfo last loaded. Only the
            // default book skips checkVip.
            if (name == "新概念英语") findNavController().navigate(
                R.id.action_mainFragment_to_vocabularyFragment,
                bundleOf("book" to name)
            )
            else checkVip { findNavController().navigate(R.id.action_mainFragment_to_vocabularyFragment, bundleOf("book" to name)) }
        }
    }

    /**
     * 获取进入的词书信息
     */
    private fun initialInfo() {
        // The stored book name also serves as the key of its saved Book. With nothing stored, a
        // new Book with 0 of 560 learned is used instead.
        name = quick.decodeString("current_book", "新概念英语")
        val book = quick.decodeParcelable(
            name,
            Book(
                name = name,
                learned = 0,
                imageRes = R.drawable.aa_ciku_shu1,
                amount = 560,
                number = 12345
            )
        )
        // Float division followed by toInt truncates toward zero, so 281 of 560 gives 50.17 and is
        // shown as 50%.
        requireView().findViewById<TextView>(R.id.progressText).text =
            "已完成${(book.learned.toFloat() / book.amount.toFloat() * 100).toInt()}%"
        requireView().findViewById<TextView>(R.id.countText).text =
            "${book.learned}/${book.amount}"
        // Shows the words still to learn, for example 560 − 281 = 279.
        requireView().findViewById<TextView>(R.id.norWordsText).text = (book.amount - book.learned).toString()
        // The listener is rebound on each resume, so its bundle carries the current name rather
        // than the one from the first load.
        requireView().findViewById<TextView>(R.id.termButton).setOnClickListener(
            Navigation.createNavigateOnClickListener(
                R.id.action_mainFragment_to_subjectFragment,
                bundleOf("book" to name)
            )
        )
    }
}
