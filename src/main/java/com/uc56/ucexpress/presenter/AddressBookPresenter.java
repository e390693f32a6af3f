/*
 * Filters an address-book response by a substring key and keeps a static cache of single address
 * entries shared by every instance. getDataBook returns a new AddressBookDataBean that holds only
 * the entries whose address parts, company id, user name, phone or company contain the key.
 * getTypeKey builds the cache keys that isFirst and getAddressLocalSite use, and clearCache
 * empties the shared map for all callers.
 */
package com.uc56.ucexpress.presenter;

import com.uc56.ucexpress.beans.base.okgo.AddressBookDataBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddressBookPresenter {

    //通讯录的缓存，key是类型前缀+公司id，value是通讯录对象
    private static HashMap<String, AddressBookDataBean.AddressBook> respAddressBookHashMapOld = new HashMap<>();

    public AddressBookPresenter() {

    }

    /**
     * 过滤通讯录信息
     *
     * @param respAddressBook 源数据
     * @param key             过滤关键字
     * @return 过滤后的通讯录，源数据为空时返回null
     */
    public AddressBookDataBean getDataBook(AddressBookDataBean respAddressBook, String key, int type) {
        // Stays null when the source, its data or its list is empty, so callers must handle a null
        // result.
        AddressBookDataBean addressBookDataBeen = null;

        List<AddressBookDataBean.AddressBook> addressBookList = new ArrayList<>();
        // getData().getList() is read without its own null check, so the list must be non-null
        // whenever data is.
        if (respAddressBook != null && respAddressBook.getData() != null && respAddressBook.getData().getList().size() > 0) {
            for (int i = 0; i < respAddressBook.getData().getList().size(); i++) {
                AddressBookDataBean.AddressBook b = respAddressBook.getData().getList().get(i);
                if (b == null) {
                    continue;
                }
                // contains(key) is called on each field directly, so key and every tested field
                // must be non-null, and an empty key matches every entry. The four address parts
                // are joined first, so a key that spans a boundary still matches: city "A" plus
                // district "B" matches "AB".
                if (b != null && ((b.getProvince() + b.getCity() + b.getDistrict() + b.getAddress()).contains(key) || b.getCompanyId().contains(key) || b.getUserName().contains(key)
                        || b.getPhone().contains(key) || b.getUserName().contains(key) || b.getCompany().contains(key))) {
                    addressBookList.add(respAddressBook.getData().getList().get(i));
                }
            }

            // The result wraps only the matches and leaves the source untouched. If nothing
            // matches, the bean is still non-null and holds an empty list.
            addressBookDataBeen = new AddressBookDataBean();
            AddressBookDataBean.AddressBookData a = new AddressBookDataBean.AddressBookData();
            a.setList(addressBookList);
            addressBookDataBeen.setData(a);
        }

        return addressBookDataBeen;
    }

    /**
     * 由type和id组合的key,用于缓存
     */
    public static String getTypeKey(int type, int type1, String id) {
        // Example with id "7": type 1 and type1 1 give "sender_select&7", type 1 with any other
        // type1 gives "mech_select&7", and any other type gives "receiver_select&7" whatever type1
        // is.
        String typeKey = type == 1 ? (type1 == 1 ? "sender_select&" : "mech_select&") + id : "receiver_select&" + id;
        return typeKey;
    }

    /**
     * 该类型和公司id是否已有缓存
     */
    public static boolean isFirst(int type, int type1, String id) {
        // Returns true when an entry already exists for this key.
        if (respAddressBookHashMapOld.containsKey(getTypeKey(type, type1, id))) {
            return true;
        }
        return false;
    }

    /**
     * 缓存该类型的地址，已存在时不覆盖
     */
    public static void getAddressLocalSite(int type, int type1, String id, AddressBookDataBean.AddressBook addressBookUser) {
        // The first write wins, and later calls with the same key leave the stored address in
        // place until clearCache runs.
        if (!respAddressBookHashMapOld.containsKey(getTypeKey(type, type1, id))) {
            respAddressBookHashMapOld.put(getTypeKey(type, type1, id), addressBookUser);
        }
    }

    /**
     * 清空备份
     */
    public static void clearCache() {
        respAddressBookHashMapOld.clear();
    }

}
