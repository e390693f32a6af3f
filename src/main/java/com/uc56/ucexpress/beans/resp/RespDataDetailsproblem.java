/*
 * Serializable detail of a problem waybill: receiver location and contact, bill status, reason,
 * description, attached file ids and a list of reply groups. Replies are nested two levels deep:
 * each replyList holds reply entries carrying operator, outlet, date, state and text. getAddress
 * builds the display address on first use from the receiver parts, using the private isEmpty check
 * to skip blank pieces, and then keeps that result.
 */
package com.uc56.ucexpress.beans.resp;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class RespDataDetailsproblem implements Serializable {

	/**
	 * 运单号
	 */
	private String billCode;
	/**
	 * 更新时间
	 */
	private String updateTime;
	/**
	 * 接收地行政省
	 */
	private String receiverProvince;
	/**
	 * 接收地行政地市
	 */
	private String receiverCity;
	/**
	 * 接收人
	 */
	private String receiverName;
	/**
	 * 接收地行政县
	 */
	private String receiverCounty;
	/**
	 * 接收人地址
	 */
	private String receiverAddress;
	/**
	 * 接收人电话
	 */
	private String receiverPhone;
	/**
	 * 运单状态
	 */
	private String billStatus;
	/**
	 * 回复列表
	 */
	private ArrayList<replyList> replyList;

	private String reason;

	/**
	 * 问题单描述
	 */
	private String content;

	/**
	 * 收件地址，为空时由省市县和详细地址拼接
	 */
	private String address;

	/**
	 * 图片
	 */
	private String fileIds;


	/**
	 * Non-static inner class, so each instance holds a reference to an enclosing
	 * RespDataDetailsproblem, and Java serialization of a reply also writes that outer object.
	 */
	public class reply implements Serializable {
		/**
		 * Plain int, so it reads 0 when never set.
		 */
		private int state;
		/**
		 * 操作网点
		 */
		private String optOrgName;
		/**
		 * 操作时间
		 */
		private String optDate;
		/**
		 * 操作人
		 */
		private String optEmpName;
		private String content;

		public String getOptOrgName() {
			return optOrgName;
		}

		public void setOptOrgName(String optOrgName) {
			this.optOrgName = optOrgName;
		}

		public String getOptDate() {
			return optDate;
		}

		public void setOptDate(String optDate) {
			this.optDate = optDate;
		}

		public String getOptEmpName() {
			return optEmpName;
		}

		public void setOptEmpName(String optEmpName) {
			this.optEmpName = optEmpName;
		}

		public int getState() {
			return state;
		}

		public void setState(int state) {
			this.state = state;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}
	}

	/**
	 * Groups a list of reply entries; the list is null until set.
	 */
	public class replyList implements Serializable {
		private ArrayList<reply> reply;

		public ArrayList<reply> getReply() {
			return reply;
		}

		public void setReply(ArrayList<reply> reply) {
			this.reply = reply;
		}
	}

	public String getReceiverCounty() {
		return receiverCounty;
	}

	public void setReceiverCounty(String receiverCounty) {
		this.receiverCounty = receiverCounty;
	}

	public String getReceiverName() {
		return receiverName;
	}

	public void setReceiverName(String receiverName) {
		this.receiverName = receiverName;
	}

	public ArrayList<replyList> getReplyList() {
		return replyList;
	}

	public void setReplyList(ArrayList<replyList> replyList) {
		this.replyList = replyList;
	}

	public String getBillStatus() {
		return billStatus;
	}

	public void setBillStatus(String billStatus) {
		this.billStatus = billStatus;
	}

	public String getReceiverAddress() {
		return receiverAddress;
	}

	public void setReceiverAddress(String receiverAddress) {
		this.receiverAddress = receiverAddress;
	}

	public String getReceiverPhone() {
		return receiverPhone;
	}

	public void setReceiverPhone(String receiverPhone) {
		this.receiverPhone = receiverPhone;
	}

	public String getBillCode() {
		return billCode;
	}

	public void setBillCode(String billCode) {
		this.billCode = billCode;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getReceiverProvince() {
		return receiverProvince;
	}

	public void setReceiverProvince(String receiverProvince) {
		this.receiverProvince = receiverProvince;
	}

	public String getReceiverCity() {
		return receiverCity;
	}

	public void setReceiverCity(String receiverCity) {
		this.receiverCity = receiverCity;
	}


	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * When the field is null, concatenates province, city, county and detail with no separator,
	 * skipping any part that is empty or the text null. Example: province A, city null, county
	 * "null", detail 12 gives A12. The result is then stored, so later changes to the receiver
	 * fields do not show until setAddress(null) clears it.
	 */
	public String getAddress() {
		if (address == null) {
			StringBuffer buffer = new StringBuffer();

			if (!isEmpty(receiverProvince)) {
				buffer.append(receiverProvince);
			}
			if (!isEmpty(receiverCity)) {
				buffer.append(receiverCity);
			}
			if (!isEmpty(receiverCounty)) {
				buffer.append(receiverCounty);
			}
			if (!isEmpty(receiverAddress)) {
				buffer.append(receiverAddress);
			}

			// An empty result is stored too, so a receiver with all parts blank yields an empty
			// string, never null, and is not rebuilt.
			address = buffer.toString();
		}
		return address;
	}

	/**
	 * Passing null makes the next getAddress call derive the address again.
	 */
	public void setAddress(String address) {
		this.address = address;
	}

	public String getFileIds() {
		return fileIds;
	}

	public void setFileIds(String fileIds) {
		this.fileIds = fileIds;
	}

	// Treats the literal text "null" as empty as well
	private boolean isEmpty(String value) {
		if (TextUtils.isEmpty(value)) {
			return true;
		}

		// Catches a missing value written out as the word null; the match is case-sensitive, so
		// NULL or Null is kept as text.
		if ("null".equals(value)) {
			return true;
		}

		return false;
	}

}
