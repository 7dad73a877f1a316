/*
 * Shows a book's vocabulary as a ViewPager2 of cards that the user cannot swipe and can only step
 * through with the know and don't-know buttons. initialView marks the study day and asks the view
 * model for the book's words. When the list arrives, the observer set up in initialSubscribe
 * builds the pager, the adapter and the page counter. Advancing from index 20 onward is wrapped in
 * checkVip. A lazily created ExoPlayer plays each card's audio and is released in onDestroy.
 */
package com.syrivo.yingyu.ui.vocabulary

import android.graphics.Color
import android.net.Uri
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.syrivo.yingyu.BR
import com.syrivo.yingyu.R
import com.syrivo.yingyu.base.BaseFragment
import com.syrivo.yingyu.db.Vocabulary
import com.syrivo.yingyu.recycler.RecyclerAdapter
import com.syrivo.yingyu.recycler.deployAdapter
import com.syrivo.yingyu.ui.books.complete.Book
import org.koin.androidx.viewmodel.ext.android.getViewModel

class VocabularyFragment : BaseFragment() {
    private lateinit var adapter: RecyclerAdapter<Vocabulary>
    /**
     * Book name from the fragment arguments; it is both the query passed to obtainLearns and the
     * key for decoding the stored Book.
     */
    private val name by lazy { arguments?.getString("book").orEmpty() }
    private val model by lazy { getViewModel<VocabularyViewModel>() }
    /**
     * Created on first access and reused for every card's audio.
     */
    private val player by lazy { ExoPlayerFactory.newSimpleInstance(context) }
    /**
     * Builds the HTTP user agent from the app's package name.
     */
    private val dataSourceFactory by lazy {
        DefaultDataSourceFactory(
            context,
            Util.getUserAgent(context, context?.packageName)
        )
    }

    override fun layout() = R.layout.vocabulary_fragment
    override fun title() = getString(R.string.title_vocabulart)
    override fun statusDark() = false

    override fun initialToolbar() {
        appBarLayout?.setBackgroundResource(R.drawable.toolbar_background_shape)
        toolbar?.setNavigationIcon(R.drawable.ic_arrow_back_white)
        toolbar?.setTitleTextColor(Color.WHITE)
        toolbar?.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
    }

    override fun initialView() {
        quick.markStudyDay()
        requireView().findViewById<TextView>(R.id.knowButton).setOnClickListener {
            nextPage(true)
        }
        requireView().findViewById<TextView>(R.id.unKnowButton).setOnClickListener {
            nextPage()
        }
        model.obtainLearns(name)
    }

    /**
     * The default false lets the don't-know button advance without recording anything.
     */
    private fun nextPage(isKnow: Boolean = false) {
        val currentPage = requireView().findViewById<ViewPager2>(R.id.viewPager).currentItem
        // Moving past the 20th page requires a VIP check
        if (currentPage >= 20) {
            checkVip {
                study(isKnow)
            }
        } else {
            study(isKnow)
        }
    }

    private fun study(isKnow: Boolean = false) {
        // The word is recorded before the page moves, so currentItem still points at the card
        // being judged.
        if (isKnow)
            model.knowVocabulary(adapter.dataList[requireView().findViewById<ViewPager2>(R.id.viewPager).currentItem])
        requireView().findViewById<ViewPager2>(R.id.viewPager)
            .setCurrentItem(requireView().findViewById<ViewPager2>(R.id.viewPager).currentItem + 1)
    }

    override fun initialSubscribe() {
        // Each emitted list rebuilds the pager through initialViewPager.
        model.vocabularies.observe(viewLifecycleOwner, Observer {
            initialViewPager(it)
        })
    }

    private fun initialViewPager(vocabularies: List<Vocabulary>) {
        val viewPager2 = requireView().findViewById<ViewPager2>(R.id.viewPager)
        // With swiping off, every step goes through nextPage, so neither the VIP check nor the
        // know-recording can be bypassed.
        viewPager2.isUserInputEnabled = false
        // Keeps one neighbour on each side laid out, so the transformer's offset cards are
        // visible.
        viewPager2.offscreenPageLimit = 1
        // ViewPager2's first child is its internal RecyclerView. Side padding with clipToPadding
        // off lets neighbouring cards show at the edges.
        val recyclerView = viewPager2.getChildAt(0) as RecyclerView
        val padding = recyclerView.resources.getDimensionPixelOffset(R.dimen.page_interval)
        recyclerView.setPadding(padding, 0, padding, 0)
        recyclerView.clipToPadding = false
        viewPager2.setPageTransformer(PageTransformer)
        // deployAdapter binds each item to the layout's vocabulary variable. onConvert wires each
        // card's play button to that item's mp3Url.
        adapter = viewPager2.deployAdapter(R.layout.page_vicavylary, BR.vocabulary) {
            dataList = vocabularies.toMutableList()
            onConvert { holder, item, _ ->
                holder.convertView.findViewById<ImageView>(R.id.playButton).setOnClickListener {
                    playVocabulary(item.mp3Url)
                }
            }
        }
        // The list must be non-empty, because first() throws otherwise.
        val vocabulary = adapter.dataList.first()
        // Book's amount gives the total after the slash, and the decode may return null.
        val book = quick.decodeParcelable(name, Book::class.java)
        requireView().findViewById<TextView>(R.id.hitText).text =
            "${vocabulary.type} ${vocabulary.chapter}   1 / ${book?.amount}"
        requireView().findViewById<ViewPager2>(R.id.viewPager)
            .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Position is zero-based, so position 4 shows "5 / amount".
                    val info = adapter.dataList[position]
                    requireView().findViewById<TextView>(R.id.hitText).text =
                        "${info.type} ${info.chapter}   ${position + 1} / ${book?.amount}"
                }
            })
    }

    fun playVocabulary(url: String) {
        // Setting playWhenReady first makes playback start as soon as the new source is prepared.
        player.playWhenReady = true
        val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(Uri.parse(url))
        // Preparing a fresh source replaces whatever was playing, so tapping another card switches
        // audio.
        player.prepare(mediaSource)
    }

    override fun onDestroy() {
        // Releases the player when the fragment itself is destroyed, not when its view is.
        player.release()
        super.onDestroy()
    }
}
