/*
 * Holds the same string literals as LocalContactConstants: sentinel group names, item type tags
 * and a preferences-style key. Its nested interface is spelled PhoneAdaper and lists the same
 * system group titles in English and Chinese.
 */
package com.welravia.ipcall.data.localontact;

public class LocalContactDataAdapter {

	public final static String LOACL_CONTACT_SPRE = "local_contact_spre";

	/**
	 * Equal to LocalContactConstants.LOCALCONT, so code comparing with equals treats either
	 * constant alike.
	 */
	public final static String LOCALCONT = "个人通讯录";
	public final static String NOT_IN_GROUPS = "未分组";
	public final static String ALL_CONTACT_GROUP = "全部联系人";

	public final static String GROUP = "group";
	public final static String CONTACT = "contact";

	// 对不同品牌手机系统的适配
	public interface PhoneAdaper {
		String SYS_GROUP_FRIEND = "Friends";
		String SYS_GROUP_FAMILY = "Family";
		String SYS_GROUP_WORK = "Coworkers";

		String NOT_IDENTIFY_1 = "Frequent Contacts";// 常用联系人
		String NOT_IDENTIFY_2 = "Favorite_8656150684447252476_6727701920173350445";// 收藏夹
		String NOT_IDENTIFY_3 = "Starred in Android";// 收藏夹

		String SYS_GROUP_FRIEND_CHIN = "好友";
		String SYS_GROUP_FAMILY_CHIN = "家庭";
		String SYS_GROUP_WORK_CHIN = "工作";
	}

}
