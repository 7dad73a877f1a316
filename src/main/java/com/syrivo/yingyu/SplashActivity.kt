/*
 * Shows the first-run onboarding as a four-page ViewPager2. Each page binds a SplashData item and
 * draws a row of dot indicators with its own dot selected. The row is hidden on the last page. The
 * page button moves to the next page, or on the last page opens MainActivity and finishes. Setup
 * also writes start_flag as false, which StartActivity reads to skip this screen on later
 * launches.
 */
package com.syrivo.yingyu

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.viewpager2.widget.ViewPager2
import com.github.zackratos.ultimatebar.UltimateBar
import com.syrivo.yingyu.entities.SplashData
import com.syrivo.yingyu.extensions.invisible
import com.syrivo.yingyu.extensions.show
import com.syrivo.yingyu.recycler.deployAdapter
import com.syrivo.yingyu.tools.Quick
import org.koin.android.ext.android.inject

class SplashActivity : AppCompatActivity() {
    private val quick: Quick by inject()
    /**
     * The list order is the page order. Only the last entry's button text differs, matching the
     * button's switch to opening MainActivity.
     */
    private val splashs: ArrayList<SplashData> by lazy {
        arrayListOf(
            SplashData(
                R.drawable.aa_yingdao1, "零基础学英语","音标 语法 词汇 全盘搞定","下一页"
            ),
            SplashData(
                R.drawable.aa_yingdao2, "地道学习素材", "情景对话 加强口语输出","下一页"
            ),
            SplashData(
                R.drawable.aa_yingdao3, "最全单词词库", "四六级 &面试求职 必背","下一页"
            ),
            SplashData(
                R.drawable.aa_yingdao4, "英语每日文章", "新鲜实用碎片化学习","立即体验"
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        UltimateBar.with(this).create().immersionBar()
        initialView()
    }

    private fun initialView() {
        deployAdapter<SplashData>(findViewById<ViewPager2>(R.id.viewPager), R.layout.item_splash, BR.splashData) {
            dataList = splashs
            onConvert { holder, data, pos ->
                holder.convertView.findViewById<LinearLayout>(R.id.pointLayout).show()
                // Any position from 3 up falls into else, which hides the row. For example, pos 3
                // makes the row invisible and selects point3.
                val view = when (pos) {
                    0 -> holder.convertView.findViewById<ImageView>(R.id.point0)
                    1 -> holder.convertView.findViewById<ImageView>(R.id.point1)
                    2 -> holder.convertView.findViewById<ImageView>(R.id.point2)
                    else -> {
                        holder.convertView.findViewById<LinearLayout>(R.id.pointLayout).invisible()
                        holder.convertView.findViewById<ImageView>(R.id.point3)
                    }
                }
                // All four dots are reset before one is selected, so a reused holder keeps no
                // earlier page's selection.
                holder.convertView.findViewById<ImageView>(R.id.point0).setImageResource(R.drawable.nor)
                holder.convertView.findViewById<ImageView>(R.id.point1).setImageResource(R.drawable.nor)
                holder.convertView.findViewById<ImageView>(R.id.point2).setImageResource(R.drawable.nor)
                holder.convertView.findViewById<ImageView>(R.id.point3).setImageResource(R.drawable.nor)
                view.setImageResource(R.drawable.sel)
                holder.convertView.findViewById<AppCompatButton>(R.id.button).setOnClickListener {
                    // With four pages, lastIndex is 3. On pos 1 the click sets currentItem to 2,
                    // and only on pos 3 does it leave.
                    if (dataList.lastIndex == pos){
                        startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                        finish()
                    }else{
                        findViewById<ViewPager2>(R.id.viewPager).currentItem = pos + 1
                    }
                }
                Unit
            }
        }
        // The flag is written at setup rather than on finishing, so leaving before the last page
        // still skips onboarding next time.
        quick.encode("start_flag", false)
    }
}
