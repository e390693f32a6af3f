/*
 * Pending-delivery response that turns the first raw list entry into a cached Vector with
 * time-limited records placed first. The Vector is built lazily on the first getStayDelivery call
 * and returned as the same instance afterwards.
 */
package com.uc56.ucexpress.beans.resp;

import com.google.gson.annotations.Expose;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.base.RespWaitSigIn;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Vector;

public class RespQStayDelivery extends RespBase {
	/**
	 *  派送集合：有预约时间的排在前面
	 */
	@Expose(serialize = false)
	Vector<RespWaitSigIn> arrayList = new Vector<RespWaitSigIn>();

	//待派送集合
	public Vector<RespWaitSigIn> getStayDelivery() {
		if(list==null || list.length==0 || list[0]==null)
			return arrayList;

		// The build runs only while the cache is empty. Later calls therefore skip the reordering,
		// and changes to the source list are not reflected.
		if(arrayList.isEmpty()) {
			if (list[0].stayDelivery == null || list[0].stayDelivery.size() == 0) {
				return arrayList;
			}

			ArrayList<RespDataQStayDelivery> tempArrayList;
			tempArrayList = new ArrayList<>();

			// The two-bucket split keeps the original order within each group. Example: A (no
			// limit), B (limit), C (limit) becomes B, C, A.
			for (RespDataQStayDelivery stayDelivery : list[0].stayDelivery) {
				//有预约时间
				if (stayDelivery.isLimitTime()) {
					arrayList.add(stayDelivery);
				} else {
					tempArrayList.add(stayDelivery);

				}

			}

			arrayList.addAll(tempArrayList);
			tempArrayList.clear();
		}

		return arrayList;
	}

	private ListData[] list;

	private class ListData implements Serializable{
		private ArrayList<RespDataQStayDelivery> stayDelivery;
	}


}
