/*
 * Shows the app's version-update history as a vertically scrolling list that loads one page at a
 * time from YmpApi.versionPage. initView sets up the list and requests the first page. The first
 * response is kept in respList, and each later page is appended to its data, so the adapter always
 * gets the whole list. A scroll listener asks for the next page when the last item sits flush at
 * the bottom and more pages remain. Tapping any item starts an update check through
 * UpdateApkPresenter, and touches are blocked while that presenter's popup is showing.
 */
package com.uc56.ucexpress.activitys

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View

import com.uc56.ucexpress.R
import com.uc56.ucexpress.activitys.base.CoreActivity
import com.uc56.ucexpress.adpter.VerisonUpdateAdpter
import com.uc56.ucexpress.beans.other.VersionPageReq
import com.uc56.ucexpress.beans.resp.RespversionList
import com.uc56.ucexpress.config.BMSApplication
import com.uc56.ucexpress.https.YmpApi
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback
import com.uc56.ucexpress.listener.ItemClickListener
import com.uc56.ucexpress.presenter.UpdateApkPresenter
import com.uc56.ucexpress.util.NumberUtils
import com.uc56.ucexpress.util.UIUtil

import java.math.BigDecimal

import kotlinx.android.synthetic.main.activity_update_version.*

//版本升级记录
class UpdateVersionActivity : CoreActivity(), ItemClickListener {

    // Stays null until the first item click, so dispatchTouchEvent checks for null before reading
    // its popup.
    var updateApkPresenter: UpdateApkPresenter? = null
    var ympApi= YmpApi()
    // Null means the first page has not loaded yet, and deNet uses that to choose between
    // replacing and appending; once set, later pages are added to its data list.
    var respList: RespversionList? = null  //记录型数据
    // Page number of the most recent request, starting at 1; deNet raises it before each
    // later-page request.
    var pageIndex = 1
    // Sent as the page size and used as the divisor when deciding whether more pages remain.
    var size = 10
    var verison_update: VerisonUpdateAdpter? = null

    // The result does not depend on which row was tapped: each click builds a new presenter and
    // looks up the update URL for the logged-in employee's code.
    override fun onItemClick(view: View?, postion: Int, `object`: Any?) {
        updateApkPresenter = object : UpdateApkPresenter(this){
            override fun onLastVersion(lastVersion: String, Time: String) {

            }

        }

        updateApkPresenter!!.qUpdUrl(BMSApplication.sBMSApplication.daoInfoYh.ymEmpCode)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_version)
        initView()

    }

    override fun initView() {
        super.initView()
        initTitle(R.string.update)
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        updataVersionList.layoutManager = linearLayoutManager
        verison_update = VerisonUpdateAdpter(this, null)
        updataVersionList.adapter = verison_update
        updataVersionList.setItemViewCacheSize(3)
        verison_update!!.setItemClickListener(this)
        // Loading more requires two things: the last attached child's bottom equals the list's
        // bottom minus its bottom padding, and that child is the adapter's final item.
        updataVersionList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val canScrollVertically = recyclerView.layoutManager!!.getChildAt(recyclerView.layoutManager!!.childCount - 1)
                if (canScrollVertically != null) {
                    if (canScrollVertically.bottom == recyclerView.bottom - recyclerView.paddingBottom && recyclerView.layoutManager!!.getPosition(canScrollVertically) == recyclerView.layoutManager!!.itemCount - 1) {
                        //是否加载更多
                        if (NumberUtils.getValueModel_2(BigDecimal(respList!!.getTotal()).divide(BigDecimal( size),2, BigDecimal.ROUND_HALF_UP)).toInt() > respList!!.currentPage) {
                            // Total is divided by size to two decimals, rounding half up (total
                            // 25, size 10 gives 2.50). That value goes through
                            // NumberUtils.getValueModel_2 and then toInt, and another page is
                            // fetched only if the result exceeds currentPage.
                            deNet()
                        }
                    }
                }
            }
        })
        // Runs with respList still null, so the first-page branch is taken.
        deNet()
    }

    private fun deNet() {
        // Both branches send the same page size and the same filter: one fixed system code and
        // systemType 2.
        var respPageVersionReq= VersionPageReq()
        respPageVersionReq.pageSize=size
        var data=VersionPageReq.Data()
        data.appSysCodeList= mutableListOf("UCB-AHC")
        data.systemType=2
        if (respList==null){
            respPageVersionReq.pageIndex=pageIndex
            respPageVersionReq.data=data
            ympApi.versionPage(respPageVersionReq,object : RestfulHttpCallback<RespversionList>(){
                override fun onSucess(respVersion: RespversionList) {
                    super.onSucess(respVersion)
                    // The first page replaces the adapter's contents with the response object
                    // itself.
                    verison_update!!.setqOrgs(respVersion)
                    verison_update!!.notifyDataSetChanged()
                    respList=respVersion
                    respList!!.currentPage = pageIndex
                    // The empty-list note is hidden only when at least one record came back, so it
                    // stays visible for an empty first page.
                    if (respList!!.data.size > 0) linear_note.visibility = View.GONE
                }

                override fun onFaile(ex: Exception?) {
                    super.onFaile(ex)
                    UIUtil.showToast(ex?.message)
                    respList?.currentPage = pageIndex
                }

            })
        }else{
            // pageIndex advances before the request. currentPage is set to it on success, and a
            // failure steps pageIndex back so the same page is requested again.
            pageIndex++
            respPageVersionReq.pageIndex=pageIndex
            respPageVersionReq.data=data
            ympApi.versionPage(respPageVersionReq,object :RestfulHttpCallback<RespversionList>(){
                override fun onSucess(respVersion: RespversionList) {
                    super.onSucess(respVersion)
                    // When data is null nothing is appended, but currentPage still moves to the
                    // new pageIndex.
                    if (respVersion.data!=null){
                        respList!!.data.addAll(respVersion.data)
                        verison_update!!.setqOrgs(respList!!)
                        verison_update!!.notifyDataSetChanged()
                    }
                    respList!!.currentPage = pageIndex
                }

                override fun onFaile(ex: Exception?) {
                    super.onFaile(ex)
                    UIUtil.showToast(ex?.message)
                    pageIndex--
                }
            })
        }

    }

    // While the update popup is showing, returning false skips super.dispatchTouchEvent, so the
    // activity's own views get no touch events.
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (updateApkPresenter != null && updateApkPresenter!!.popupWindow != null && updateApkPresenter!!.popupWindow!!.isShowing()) {
            return false
        }
        return super.dispatchTouchEvent(event)
    }
}
