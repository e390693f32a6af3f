/*
 * Shows two waybill task pages in a ViewPager kept in step with a TabLayout, and uses the title
 * bar's right-hand reset text both as a clear button and as an indicator. The adapter creates or
 * restores the two page fragments and stores them in fragment1 and fragment2, which the page
 * listener, the reset click and the refresh event all read. Each fragment reports back through
 * MessageClickListener to recolor the reset text, and selecting a page recolors it from that
 * page's count. setContentView must run before initView, because the title and pager lookups go
 * through findViewById.
 */
package com.uc56.ucexpress.activitys

import android.graphics.Color
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.thinkcore.utils.TScreenUtils
import com.uc56.lib.event.TEvent
import com.uc56.ucexpress.R
import com.uc56.ucexpress.activitys.base.CoreActivity
import com.uc56.ucexpress.config.Config
import com.uc56.ucexpress.fragments.RookieelectronicWaybillFragment
import com.uc56.ucexpress.fragments.WatTaskFragmentNew
import com.uc56.ucexpress.listener.MessageClickListener

import java.lang.reflect.Field

class ElectronicWaybillActivity : CoreActivity() {
    var fragment1: WatTaskFragmentNew? = null
    var fragment2: RookieelectronicWaybillFragment? = null
    /**
     * Tracks which page was last selected: true for page 0 and false for page 1. It starts true
     * because the pager opens on page 0.
     */
    var isWatTask: Boolean? = true
    fun getIsWatTask():Boolean?{
        return isWatTask
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_electronic_waybill)
        initView()
    }

    override fun initView() {
        super.initView()
        initTitle(R.string.electronic_waybill_scan)
        val tabLayout = findViewById<TabLayout>(R.id.tabLayout)
         reflex(tabLayout);
        val manager = supportFragmentManager
        var adapter = ViewPagerAdapter(manager)
        // With only two pages, a limit of 1 keeps both fragments alive, so swiping does not
        // rebuild either one.
        findViewById<ViewPager>(R.id.viewpager).offscreenPageLimit = 1
        findViewById<ViewPager>(R.id.viewpager).adapter = adapter
        // Together with the next line, this keeps the pager and tabs in step in both directions:
        // swiping moves the tab indicator, and tapping a tab scrolls the pager.
        findViewById<ViewPager>(R.id.viewpager).addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(findViewById<TabLayout>(R.id.tabLayout)))
        findViewById<TabLayout>(R.id.tabLayout).setOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(findViewById<ViewPager>(R.id.viewpager)))
        findViewById<ViewPager>(R.id.viewpager).addOnPageChangeListener(object :ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(position: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // The reset text turns the #fe8400 color when the newly shown page's fragment exists
            // and has a count above zero, and grey otherwise. For example, a first page whose
            // count is 0 turns it grey.
            override fun onPageSelected(position: Int) {
                if (position==0){
                    if (fragment1!=null&&fragment1?.count!!>0){
                        setTextViewColorO()
                    }else{
                        setTextViewG()
                    }
                    isWatTask = true
                }else if (position==1){
                    if (fragment2!=null&&fragment2?.count!!>0){
                        setTextViewColorO()
                    }else{
                        setTextViewG()
                    }
                    isWatTask = false
                }
            }

        })
    }

    override fun processEvent(event: TEvent) {
        super.processEvent(event)
        // Asks the task list to refresh
        if (event.mainEvent==Config.EVBUS_ELEREFRESH){
            // Only the page 0 fragment is refreshed; page 1 ignores this event.
            fragment1!!.updata()
        }
    }

    override fun initTitle(id: Int) {
        super.initTitle(id)
        titleBar!!.rightTextView.setText(this@ElectronicWaybillActivity.getText(R.string.reset))
        titleBar!!.rightTextView.visibility = View.VISIBLE
        titleBar!!.rightTextView.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // The reset click clears only the fragment on the page currently shown, chosen by
                // the pager's current item.
                if (findViewById<ViewPager>(R.id.viewpager).currentItem == 0){
                    fragment1?.clear()
                }else if (findViewById<ViewPager>(R.id.viewpager).currentItem == 1){
                    fragment2?.clear()
                }
            }
        })
    }

    fun setTextViewColorO(){
        titleBar!!.rightTextView.setTextColor(Color.parseColor("#fe8400"))
    }
    fun setTextViewG(){
        titleBar!!.rightTextView.setTextColor(Color.parseColor("#B6B6B6"))
    }

    /**
     * Posting defers the work until after the TabLayout has been laid out, so the tab views and
     * their text widths exist. The support library's private mTabStrip and mTextView fields are
     * read by reflection. A missing or inaccessible field is printed and the tabs keep their
     * default layout.
     */
    fun reflex(tabLayout: TabLayout) {
        tabLayout.post(Runnable() {
            try {

                //拿到tabLayout的mTabStrip属性
                var mTabStripField: Field
                mTabStripField = tabLayout.javaClass.getDeclaredField("mTabStrip")
                mTabStripField.isAccessible = true

                var mTabStrip: LinearLayout = mTabStripField.get(tabLayout) as LinearLayout
                var dp40: Int = TScreenUtils.dip2px(tabLayout.context, 40f).toInt()

                for (i in 0..mTabStrip.childCount - 1) {
                    var tabView: View = mTabStrip.getChildAt(i)
                    var mTextViewField: Field
                    mTextViewField = tabView.javaClass.getDeclaredField("mTextView")
                    mTextViewField.isAccessible = true

                    var mTextView: TextView = mTextViewField.get(tabView) as TextView

                    tabView.setPadding(0, 0, 0, 0)
                    //获取文字宽度
                    var width: Int = mTextView.width
                    // A width of 0 means the text has not been laid out yet. measure(0, 0) passes
                    // UNSPECIFIED specs, which gives the text's natural width instead.
                    if (width == 0) {
                        mTextView.measure(0, 0)
                        width = mTextView.measuredWidth
                    }

                    var params: LinearLayout.LayoutParams = tabView.layoutParams as LinearLayout.LayoutParams
                    // Each tab becomes exactly as wide as its text, with 40dp on each side,
                    // replacing the default fixed or equal tab widths.
                    params.width = width
                    params.leftMargin = dp40
                    params.rightMargin = dp40
                    tabView.layoutParams = params
                    tabView.invalidate()

                }

            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
        })
    }

    inner class ViewPagerAdapter : FragmentPagerAdapter {
        val PAGE_COUNT = 2

        constructor(fm: FragmentManager) : super(fm)

        /**
         * A listener value of 1 turns the reset text grey, and any other value turns it #fe8400.
         * Positions other than 0 and 1 return null, but with PAGE_COUNT at 2 the pager never asks
         * for them.
         */
        override fun getItem(position: Int): Fragment? {
            // FragmentPagerAdapter calls this only when a page's fragment is first created;
            // instantiateItem also assigns fragment1 and fragment2 for restored fragments.
            if (position == 0) {
                fragment1 = WatTaskFragmentNew(object :MessageClickListener{
                    override fun onMessageClick(currency: Int) {
                        if (currency==1){
                            setTextViewG();
                        }else{
                            setTextViewColorO();
                        }
                    }
                })
                return fragment1
            }
            else if (position == 1) {
                fragment2 = RookieelectronicWaybillFragment(object :MessageClickListener{
                    override fun onMessageClick(currency: Int) {
                        if (currency==1){
                            setTextViewG();
                        }else{
                            setTextViewColorO();
                        }
                    }
                })
                return fragment2
            }
            return null
        }

        /**
         * super.instantiateItem returns either a fresh fragment from getItem or one the
         * FragmentManager already holds. Casting here keeps fragment1 and fragment2 pointing at
         * the live instances. The safe cast leaves the field null if the fragment has an
         * unexpected type.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val fragment = super.instantiateItem(container, position)
            if (position == 0) {
                fragment1 = fragment as? WatTaskFragmentNew
            } else if (position == 1) {
                fragment2 = fragment as? RookieelectronicWaybillFragment
            }
            return fragment
        }

        override fun getCount(): Int {
            return PAGE_COUNT
        }
    }
}
