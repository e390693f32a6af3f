/*
 * Shows a list of app versions in a RecyclerView, marking the row whose version matches the
 * installed one and offering an update button on the first row when the installed version differs
 * from it. The list comes from the constructor or setqOrgs and the click listener from
 * setItemClickListener; both are read at bind or click time, so either can be set after
 * construction. Each bind first resets the row to layout defaults saved in its holder, then
 * applies the version label and button, then fills remark, version number and upload time.
 */
package com.uc56.ucexpress.adpter

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.uc56.ucexpress.R
import com.uc56.ucexpress.activitys.base.CoreActivity
import com.uc56.ucexpress.beans.resp.RespVersionData
import com.uc56.ucexpress.beans.resp.RespversionList
import com.uc56.ucexpress.listener.ItemClickListener
import com.uc56.ucexpress.util.DeviceUtil

class VerisonUpdateAdpter(private val context: CoreActivity, private var qOrgs: RespversionList?): RecyclerView.Adapter<VerisonUpdateAdpter.MviewHolder>() {
    private var itemClickListener: ItemClickListener?=null
    /**
     * Replaces the list only; rows change when the adapter is next notified or rebound.
     */
    fun setqOrgs(qOrgs: RespversionList){
        this.qOrgs=qOrgs
    }
    fun setItemClickListener(mItemClickListener: ItemClickListener){
        itemClickListener=mItemClickListener
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MviewHolder {
        val view=View.inflate(parent.context, R.layout.layout_verison_item,null)
        return MviewHolder(view)
    }

    override fun onBindViewHolder(holder: MviewHolder, position: Int) {
        // Holders are recycled, so the label and button are reset before each bind; otherwise a
        // reused row could keep another row's state.
        holder.itemView.findViewById<Button>(R.id.version_button).visibility=View.GONE
        holder.itemView.findViewById<TextView>(R.id.version_Text).visibility=View.GONE
        holder.itemView.findViewById<TextView>(R.id.version_Text).text=holder.defaultVersionText
        holder.itemView.findViewById<TextView>(R.id.version_Text).setTextColor(holder.defaultVersionColors)
        // Only the first row can offer an update. If data[0] is not the installed version, its
        // button reads "更新" and the label shows with its default text.
        if(position==0){
            if(!qOrgs!!.data[position].versionNo.equals(DeviceUtil.getAppInfo(context as Context))){
                holder.itemView.findViewById<Button>(R.id.version_button).text="更新"
                holder.itemView.findViewById<TextView>(R.id.version_Text).visibility=View.VISIBLE
                holder.itemView.findViewById<Button>(R.id.version_button).visibility=View.VISIBLE
            }
        }
        // If the installed version equals data[2], row 0 shows the update button and row 2 shows
        // an orange "当前版本" label. If it equals data[0], row 0 shows only that label.
        if(qOrgs!!.data[position].versionNo.equals(DeviceUtil.getAppInfo(context as Context))){
            holder.itemView.findViewById<TextView>(R.id.version_Text).text="当前版本"
            holder.itemView.findViewById<TextView>(R.id.version_Text).setTextColor(Color.parseColor("#fe8400"))
            holder.itemView.findViewById<TextView>(R.id.version_Text).visibility=View.VISIBLE
        }
        holder.itemView.findViewById<TextView>(R.id.version_more).text=qOrgs?.data?.get(position)?.remark
        holder.itemView.findViewById<TextView>(R.id.version_num).text=qOrgs?.data?.get(position)?.versionNo+"更新内容"
        holder.itemView.findViewById<TextView>(R.id.version_time).text=qOrgs?.data?.get(position)?.uploadTime
        // Reports the position captured at bind time, with null for the other two arguments.
        holder.itemView.findViewById<Button>(R.id.version_button).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                if(itemClickListener!=null){
                    itemClickListener!!.onItemClick(null,position,null)
                }
            }

        })
    }

    override fun getItemCount(): Int {
        // Returns 0 when qOrgs or its data is null, so no row is bound without data.
        return qOrgs?.data?.size?:0
    }

    inner class MviewHolder(itemView:View):RecyclerView.ViewHolder(itemView){
        /**
         * Read at holder creation, before any bind changes the view, so the reset can restore the
         * layout's own text and colour.
         */
        val defaultVersionText: CharSequence? = itemView.findViewById<TextView>(R.id.version_Text).text
        val defaultVersionColors: android.content.res.ColorStateList = itemView.findViewById<TextView>(R.id.version_Text).textColors
        init {
            itemView.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    if(itemClickListener!=null){

                    }

                }
            })
        }
    }
}
