/*
 * RecyclerView adapter for problem-record rows; each row is inflated from list_item_problem_layout
 * and its four text views are looked up once in the holder. It also holds a problem-record
 * response that callers can set.
 */
package com.uc56.ucexpress.adpter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.uc56.ucexpress.R
import com.uc56.ucexpress.beans.resp.problem.RespProblemRecordData

class ProblemListAdpter: RecyclerView.Adapter<ProblemListAdpter.MviewHolder>() {
    /**
     * Nullable; starts empty until a caller assigns a response.
     */
    var respProblem: RespProblemRecordData?=null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MviewHolder {
        // Inflated with a null parent, so the row is not attached here; RecyclerView attaches it
        // itself.
        val view=View.inflate(parent.context,R.layout.list_item_problem_layout,null)
        return MviewHolder(view)
    }

    override fun getItemCount(): Int {
        return 0
    }

    override fun onBindViewHolder(holder: MviewHolder, position: Int) {

    }

    /**
     * Caches the time, type, content and note views so binding does not search the row again.
     */
    inner class MviewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        var time: TextView
        var type: TextView
        var content: TextView
        var Note : TextView
        init {
            content=itemView.findViewById(R.id.content)
            time=itemView.findViewById(R.id.time)
            type=itemView.findViewById(R.id.proType)
            Note=itemView.findViewById(R.id.Note)
        }
    }
}
