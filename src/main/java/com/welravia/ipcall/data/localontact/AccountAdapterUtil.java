/*
 * Finds which device account holds the phone's own address book, returning either its name or its
 * Account object, and looks up an account's type by name. Both lookups run the same ordered
 * fallback over AccountManager.getAccounts(). First comes a fixed per-model table keyed by
 * getPhoneModelLong(), then the names in the R.array.local_account_names resource, then the first
 * account with an empty name, then the first account of one fixed type literal. They return null
 * when nothing matches. The static model table is filled once at class load and is only read
 * afterwards.
 */
package com.welravia.ipcall.data.localontact;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.welravia.ipcall.R;

import java.util.HashMap;
import java.util.Map;

public class AccountAdapterUtil {

	// 机型 -> 本地通讯录帐号名
	private static Map<String, String> extraPhones = new HashMap<String, String>();
	static {

		extraPhones.put("GIONEE C500", "null");
		extraPhones.put("GIONEE C600", "null");
		extraPhones.put("unknown GiONEE C900", "null");

		extraPhones.put("POSTCOM D656", "null");
		extraPhones.put("KYOCERA KSP8000", "null");

	}

	/**
	 * 获取本地通讯录的帐号名
	 */
	public static String getLocalAccountName(Context context) {

		AccountManager mana = AccountManager.get(context);
		Account[] accountArr = mana.getAccounts();
		String[] localAccountNames = context.getResources().getStringArray(R.array.local_account_names);
		String currentPhoneMode = getPhoneModelLong();

		// 先在额外的手机中去找
		for (String tmpPhoneModel : extraPhones.keySet()) {
			if (tmpPhoneModel.equals(currentPhoneMode)) {
				return extraPhones.get(tmpPhoneModel);
			}
		}

		// The outer loop runs over accounts, so the winner is the first account in getAccounts()
		// order whose name is in the resource list, not the first listed resource name.
		for (Account act : accountArr) {
			for (String localAccountName : localAccountNames) {
				if (localAccountName.equals(act.name)) {
					return act.name;
				}
			}
		}
		// TextUtils.isEmpty is true for both a null and a "" name, so this step can return either.
		for (Account act : accountArr) {
			if (TextUtils.isEmpty(act.name)) {
				return act.name;
			}
		}

		for (Account act : accountArr) {
			if ("com.xiaomi".equals(act.type)) {
				return act.name;
			}
		}
		// Null tells LocalContactDao to drop the account_name filter and query across all
		// accounts.
		return null;
	}

	/**
	 * 获取本地通讯录的帐号
	 */
	public static Account getPhoneAccount(Context context) {

		AccountManager mana = AccountManager.get(context);
		Account[] accountArr = mana.getAccounts();
		String[] localAccountNames = context.getResources().getStringArray(R.array.local_account_names);
		String currentPhoneMode = getPhoneModelLong();

		// 先在额外的手机中去找
		for (String tmpPhoneModel : extraPhones.keySet()) {
			// Unlike getLocalAccountName, the mapped name must also belong to a present account;
			// if none matches, the search falls through to the later steps.
			if (tmpPhoneModel.equals(currentPhoneMode)) {
				String accountName = extraPhones.get(tmpPhoneModel);
				for (Account account : accountArr) {
					if (accountName.equals(account.name)) {
						return account;
					}
				}
			}
		}

		for (Account act : accountArr) {
			for (String localAccountName : localAccountNames) {
				if (localAccountName.equals(act.name)) {
					return act;
				}
			}
		}
		for (Account act : accountArr) {
			if (TextUtils.isEmpty(act.name)) {
				return act;
			}
		}

		for (Account act : accountArr) {
			if ("com.xiaomi".equals(act.type)) {
				return act;
			}
		}
		return null;
	}

	public static String getPhoneModelLong() {
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		// Manufacturer and model are joined by one space and every '&' becomes '_'; for example
		// "A&B" and "X1" give "A_B X1".
		return (manufacturer + " " + model).replace("&", "_");
	}

	/**
	 * 获取帐号的类型
	 */
	public static String getTypeByAccountName(Context context, String accountName) {

		AccountManager mana = AccountManager.get(context);
		Account[] accountArr = mana.getAccounts();

		String type = null;
		// The loop does not stop at a match, so when several accounts share the name the last
		// one's type is returned; with no match the result is null.
		for (int i = 0; i < accountArr.length; i++) {
			if (accountArr[i].name.equals(accountName)) {
				type = accountArr[i].type;
			}
		}

		return type;
	}
}
