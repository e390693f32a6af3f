/*
 * Lists message categories for the logged-in user and lets them open or delete a category.
 * Pull-to-refresh and load-more both call requestData, which sends the user's codes without a page
 * number, and pass the result to mQuickAdapterDecorator along with the isRefreshing and currPage
 * flags. Tapping a row opens MessageCenterNewActivity for that category's code. A child result of
 * 1, a RefreshMessageCenter event or a successful deletion resets currPage to 1 and reloads. Both
 * back paths set result 1 before finishing.
 */
package com.uc56.ucexpress.activitys.message

import android.content.Intent
import android.view.View
import android.widget.ImageView

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.uc56.ucexpress.R
import com.uc56.ucexpress.activitys.base.BaseListActivity
import com.uc56.ucexpress.activitys.message.entity.MessageTypeNewInfo
import com.uc56.ucexpress.beans.base.RespBase
import com.uc56.ucexpress.beans.base.RespTListBase
import com.uc56.ucexpress.beans.login.LoginInfoBean
import com.uc56.ucexpress.config.BMSApplication
import com.uc56.ucexpress.eventbus.RefreshMessageCenter
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback
import com.uc56.ucexpress.https.pub.MessgaeService
import com.uc56.ucexpress.util.UIUtil
import com.uc56.ucexpress.widgets.CustomBuilder
import com.uc56.ucexpress.widgets.CustomDialog

import java.text.SimpleDateFormat
import java.util.Locale

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

//新消息中心分类页
class MessageCategoryNewActivity : BaseListActivity<MessageTypeNewInfo>() {
    override fun getTitleString(): String? {
        return "消息中心"
    }


    override fun showWaterMark(): Boolean {
        return false
    }

    private val ympApi = MessgaeService()

    private val loginInfoBean: LoginInfoBean

    /**
     * Login data is read once, when the activity is constructed, and reused for every request.
     */
    init {
        loginInfoBean = BMSApplication.sBMSApplication.daoInfoYh
    }

    //刷新
    override fun onRefreshing() {
        super.onRefreshing()

        requestData()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The position indexes the adapter's current data, and the item's code is passed on as the
        // "messageCode" extra.
        val item = getAdapter().data[position]
        //消息中心
        val clickIntent = Intent(this, MessageCenterNewActivity::class.java)
        clickIntent.putExtra("messageCode", item.code)
        // Request code 112 is the one onActivityResult checks.
        startActivityForResult(clickIntent, 112)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result of 1 for request 112 triggers a reload. The refresh flag and page 1 are
        // set before autoRefresh, so the reload counts as a first-page refresh.
        if (requestCode == 112 && resultCode == 1) {
            isRefreshing = true
            currPage = 1
            refreshLayout.autoRefresh()
        }
    }

    override fun getBaseQuickAdapter(): BaseQuickAdapter<MessageTypeNewInfo, BaseViewHolder> {
        return object : BaseQuickAdapter<MessageTypeNewInfo, BaseViewHolder>(R.layout.item_message_center) {
            override fun convert(helper: BaseViewHolder?, item: MessageTypeNewInfo?) {
                // Click and long-click are both registered on rl_root, which routes them to
                // onItemChildClick and onItemChildLongClick.
                helper?.addOnClickListener(R.id.rl_root)
                helper?.addOnLongClickListener(R.id.rl_root)
                helper?.setText(R.id.tv_title, item?.name)
                helper?.setText(R.id.tv_desc, item?.messageContent)
                val simpleDateFormat = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())
                // A null datetime is formatted as epoch 0 in the default time zone rather than
                // left blank.
                helper?.setText(R.id.tv_date, simpleDateFormat.format(item?.datetime ?: 0L))
                Glide.with(mContext)
                        .load(item?.iconUrl)
                        .placeholder(R.drawable.icon_news1)
                        .error(R.drawable.icon_news1)
                        .into(helper?.getView<ImageView>(R.id.iv_icon)!!)
                //隐藏红点视图
                helper?.setVisible(R.id.iv_red_point, false)

            }
        }
    }

    override fun onLoadMoreRequested() {
        // Load-more is skipped while a refresh is in progress, so the two do not feed the
        // decorator at the same time.
        if (isRefreshing) {
            return
        }

        requestData()
    }

    override fun getPageLimit(): Int {
        return Int.MAX_VALUE
    }

    override fun onBackPressed() {
        // Both back routes report result 1 to the caller before the activity closes.
        setResult()
        super.onBackPressed()
    }

    override fun onBackClick() {
        setResult()
        super.onBackClick()
    }

    private fun setResult() {
        setResult(1)
    }

    override fun onItemChildLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int): Boolean {
        // The item's code is taken when the dialog opens, so a reload while it shows does not
        // change which category is deleted.
        val messageCode = getAdapter().data[position].code
        CustomDialog(
                CustomBuilder(mContext)
                        .content("是否删除该消息")
                        .positiveText(R.string.confirm)
                        .negativeText(R.string.cancel)
                        .neutralText("")
                        .onPositive(object : MaterialDialog.SingleButtonCallback {
                            override fun onClick(dialog: MaterialDialog, which: DialogAction?) {
                                if (dialog.contentView != null) {
                                    val contentView = dialog.contentView!!
                                    contentView.tag = true
                                }

                                deleteMessageType(messageCode)
                            }
                        })
        ).show()


        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMessage(refreshMessageCenter: RefreshMessageCenter) {
        isRefreshing = true
        // Performs the same reset-and-reload as a child result of 1, on the main thread.
        currPage = 1
        refreshLayout.autoRefresh()
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    private fun requestData() {
        //装载请求参数
        val params = HashMap<String, String?>()
        // No page index or size is sent, so each call asks for the whole category list, whatever
        // currPage is.
        params["systemCode"] = "UCB-AHC"
        params["empCode"] = loginInfoBean.ymEmpCode
        params["deptCode"] = loginInfoBean.deptCode
        params["phoneNumber"] = loginInfoBean.phoneNum
        params["postCode"] = loginInfoBean.job


        ympApi.findMessageTypeList(params, object : RestfulHttpCallback<RespTListBase<MessageTypeNewInfo>>() {
            override fun onSucess(response: RespTListBase<MessageTypeNewInfo>) {
                mQuickAdapterDecorator.onGetData(response.data, isRefreshing, currPage)
            }

            override fun onFaile(ex: Exception?) {
                // On failure the decorator gets null data with the same flags, and the error
                // message is shown.
                mQuickAdapterDecorator.onGetData(null, isRefreshing, currPage)

                UIUtil.showToast(ex?.message)
            }
        })

    }

    /**
     * The keys differ from requestData: the system code goes under "sysCode" and the category
     * under "messageCd".
     */
    private fun deleteMessageType(messageCd: String) {

        val params = HashMap<String, String?>()
        params["messageCd"] = messageCd
        params["sysCode"] = "UCB-AHC"
        params["empCode"] = loginInfoBean.ymEmpCode
        params["deptCode"] = loginInfoBean.deptCode
        params["phoneNumber"] = loginInfoBean.phoneNum
        params["postCode"] = loginInfoBean.job



        ympApi.deleteMessageType(params, object : RestfulHttpCallback<RespBase>() {
            override fun onSucess(respDelete: RespBase) {
                // On success the list reloads from page 1; on failure only a toast appears and the
                // shown list stays as it was.
                currPage = 1
                isRefreshing = true
                requestData()
            }

            override fun onFaile(ex: Exception?) {
                UIUtil.showToast(ex?.message)
            }
        })
    }
}
