/*
 * Fills the bill screen's sender and receiver region fields (province, city, district, town) from
 * orders, free-text addresses, address-book entries and customer addresses. All state lives on the
 * BillActivity given to the constructor: its cached region list (aeraListBean) and the fields and
 * views of its openSendPresenter and openRecPresenter. Free text goes through initAreaSendRec,
 * then the string overload of initAreaAddressPCA, then initAreaAddressSend. On that path the text
 * is split on "-", the region list is loaded first if not cached, and each level is matched by
 * substring against candidates keyed by the previous level's code. Address-book and
 * customer-address paths skip matching and build DistrictBean values straight from the codes they
 * carry.
 */
package com.uc56.ucexpress.activitys.bill;

import android.text.TextUtils;

import com.uc56.ucexpress.beans.base.okgo.AddressBookDataBean;
import com.uc56.ucexpress.beans.crm.CustomerAddress;
import com.uc56.ucexpress.beans.dao.PartnerVo;
import com.uc56.ucexpress.beans.logic.AeraListBean;
import com.uc56.ucexpress.beans.order.OrderItem;
import com.uc56.ucexpress.ormlite.area.DistrictBean;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.db.AreaDataUtil;
import com.uc56.ucexpress.util.db.AreaHelper;

import java.util.ArrayList;

/**
 * @package com.uc56.ucexpress.activitys.bill
 * @describe 地址
 */
public class BillAreaPresenter {

    /**
     * Activity whose fields every method reads and writes; no method checks it for null, so the
     * constructor must receive a live activity.
     */
    private BillActivity coreActivity;

    public BillAreaPresenter(BillActivity activity) {
        coreActivity = activity;
    }

    /**
     * Makes sure the region list is available, then fills the sender region from the order's
     * sender address; a null order does nothing.
     */
    public void initOrderArea(OrderItem respWaitSigIn) {
        if (respWaitSigIn == null) {
            return;
        }
        if (coreActivity.aeraListBean == null) {
            // When no region list is cached yet, it is loaded and stored on the activity so later
            // calls skip the load; filling continues only inside onSuccess, so if that callback
            // never fires nothing is filled.
            new AreaDataUtil(coreActivity, false) {
                @Override
                public void onSuccess(AeraListBean areaList) {
                    coreActivity.aeraListBean = areaList;
                    // 发件人地址
                    initAreaAddressPCA(respWaitSigIn);
                }
            }.execute();
        } else {
            // 发件人地址
            initAreaAddressPCA(respWaitSigIn);
        }
    }

    /**
     * 功能描述: 发件地址初始化省市区
     */
    public void initAreaAddressPCA(OrderItem item) {
        if (item == null) {
            return;
        }

        String senderStr = StringUtil.getValueEmpty(item.senderAddress);
        // Always the sender side with location false, so the matched region prefix is later
        // stripped from the detailed address field.
        initAreaSendRec(senderStr, true, false);
    }

    /**
     * 功能描述: 发或收件地址初始化省市区
     *
     * @param address :完整的地址
     * @param isSend  : 是否是发件地址？
     */
    public void initAreaSendRec(final String address, final boolean isSend, final boolean isLocation) {
        // TextUtils.isEmpty covers null as well as "", so either ends here without touching the
        // UI.
        if (TextUtils.isEmpty(address)) {
            return;
        }
        final String provincestr;
        final String citystr;
        final String areastr;
        String townStr = address;
        // Example: "P-C-D-T-No.5" splits into five parts; P, C and D become province, city and
        // district, T becomes town, and the rest is ignored. With exactly three parts the town
        // stays the whole address. With fewer than three, all four levels get the whole address
        // and rely on substring matching against the full text.
        final String[] strArr = address.split("-");
        if (strArr.length >= 4) {
            provincestr = strArr[0];
            citystr = strArr[1];
            areastr = strArr[2];
            townStr = strArr[3];
        } else if (strArr.length >= 3) {
            provincestr = strArr[0];
            citystr = strArr[1];
            areastr = strArr[2];

        } else {
            townStr = provincestr = citystr = areastr = address;
        }
        // townStr is reassigned above, so it is not effectively final; these copies let the
        // anonymous callback capture all four values.
        if (coreActivity.aeraListBean == null) {
            final String finalProvincestr = provincestr;
            final String finalCitystr = citystr;
            final String finalAreastr = areastr;
            final String finalTownStr = townStr;
            new AreaDataUtil(coreActivity, false) {
                @Override
                public void onSuccess(AeraListBean areaList) {
                    coreActivity.aeraListBean = areaList;
                    initAreaAddressPCA(finalProvincestr, finalCitystr, finalAreastr, finalTownStr, isSend, isLocation);
                }
            }.execute();
        } else {
            initAreaAddressPCA(provincestr, citystr, areastr, townStr, isSend, isLocation);
        }
    }

    /**
     * 功能描述: 初始化省市区
     *
     * @param provinceStr :
     * @param cityStr     :
     * @param areaStr     :
     */
    public void initAreaAddressPCA(String provinceStr, String cityStr, String areaStr, String townStr, boolean isSend, boolean location) {
        // Without a loaded top-level list nothing can be matched, so the sender fields are left
        // unchanged.
        if (coreActivity.aeraListBean == null || coreActivity.aeraListBean.getOneList() == null) {
            return;
        }
        // 默认地址省市区
        DistrictBean areaSendProvince = null;
        DistrictBean areaSendCity = null;
        DistrictBean areaSendDistrict = null;
        DistrictBean areaSendTown = null;
        ArrayList<DistrictBean> aeraOneList = coreActivity.aeraListBean.getOneList();
        int iIndexProvice = -1;
        // The first province whose name appears inside provinceStr wins, so list order decides
        // ties; matching here is one-way, unlike the two-way test used for the lower levels.
        for (int i = 0; i < aeraOneList.size(); i++) {
            DistrictBean oneAera = aeraOneList.get(i);
            if (!TextUtils.isEmpty(provinceStr) && provinceStr.contains(oneAera.getName())) {
                iIndexProvice = i;
                areaSendProvince = oneAera;
                break;
            }
        }

        // An unmatched province stops the whole lookup, leaving the previously shown region in
        // place.
        if (iIndexProvice == -1) return;

        // City candidates come from the list keyed by the matched province's code, so a city is
        // only matched within that province.
        ArrayList<DistrictBean> aeraTwoList = coreActivity.aeraListBean.getTwoListFilter(areaSendProvince.getCode());
        int iIndexCity = -1;
        for (int i = 0; i < aeraTwoList.size(); i++) {
            DistrictBean twoAera = aeraTwoList.get(i);
            if (!TextUtils.isEmpty(cityStr) && !TextUtils.isEmpty(twoAera.getName())) {
                // Matches when either string contains the other; e.g. cityStr "XCity" matches a
                // candidate named "X", and cityStr "X" matches a candidate named "XCity".
                if (twoAera.getName().contains(cityStr) || cityStr.contains(twoAera.getName())) {
                    iIndexCity = i;
                    areaSendCity = twoAera;
                    break;
                }
            }
        }
        // Province alone is never applied; a city match is required before anything reaches the
        // UI.
        if (iIndexCity == -1) return;

        ArrayList<DistrictBean> aeraThreeList = coreActivity.aeraListBean.getThreeListFilter(areaSendCity.getCode());
        int iIndexCounty = -1;
        for (int i = 0; i < aeraThreeList.size(); i++) {
            DistrictBean threeAera = aeraThreeList.get(i);
            if (!TextUtils.isEmpty(areaStr) && !TextUtils.isEmpty(threeAera.getName())) {
                // Same two-way containment as for the city, over candidates keyed by the matched
                // city's code.
                if (areaStr.contains(threeAera.getName()) || threeAera.getName().contains(areaStr)) {
                    iIndexCounty = i;
                    areaSendDistrict = threeAera;
                    break;
                }
            }
        }
        if (iIndexCounty == -1) return;

        ArrayList<DistrictBean> aeraFourList = coreActivity.aeraListBean.getFourListFilter(areaSendDistrict.getCode());
        // A null town list ends here, so even a fully matched province, city and district is then
        // not applied.
        if (iIndexCounty == -1 || aeraFourList == null) {
            return;
        }

        // The town is optional: if none matches, areaSendTown stays null and the call below still
        // applies the three upper levels.
        for (int i = 0; i < aeraFourList.size(); i++) {
            DistrictBean fourAera = aeraFourList.get(i);
            if (!TextUtils.isEmpty(townStr) && !TextUtils.isEmpty(fourAera.getName())) {
                if (townStr.contains(fourAera.getName()) || fourAera.getName().contains(townStr)) {
                    areaSendTown = fourAera;
                    break;
                }
            }
        }
        initAreaAddressSend(areaSendProvince, areaSendCity, areaSendDistrict, areaSendTown, isSend, location);
    }

    /**
     * 功能描述: 初始化发件人省市区
     *
     * @param areaProvince :
     * @param areaCity     :
     * @param areaDistrict :
     * @param areaSendTown :
     */
    public void initAreaAddressSend(DistrictBean areaProvince, DistrictBean areaCity, DistrictBean areaDistrict, DistrictBean areaSendTown, boolean isSend, boolean location) {
        // Only the sender side is handled; with isSend false this method changes nothing.
        if (isSend) {
            if (areaProvince == null || TextUtils.isEmpty(areaProvince.getName())) {
                return;
            }
            if (areaCity == null || TextUtils.isEmpty(areaCity.getName())) {
                return;
            }

            coreActivity.openSendPresenter.areaSendProvince = areaProvince;
            coreActivity.openSendPresenter.areaSendCity = areaCity;
            coreActivity.openSendPresenter.areaSendDistrict = areaDistrict;
            coreActivity.openSendPresenter.areaSendTown = areaSendTown;
            // The display text joins the level names with "-" and adds the town only when one was
            // found.
            if (areaSendTown != null) {
                coreActivity.openSendPresenter.mechPlaceTextView.setText(areaProvince.getName() + "-" + areaCity.getName() + "-" + areaDistrict.getName() + "-" + areaSendTown.getName());
            } else {
                coreActivity.openSendPresenter.mechPlaceTextView.setText(areaProvince.getName() + "-" + areaCity.getName() + "-" + areaDistrict.getName());
            }

            // 去除原有的地址中的省市区信息
            String mechAddressStr = coreActivity.openSendPresenter.mechAddressEditText.getText().toString();
            String areaSendStr = coreActivity.openSendPresenter.mechPlaceTextView.getText().toString();
            // When location is true the detailed address is kept as it is.
            if (!location && mechAddressStr.contains(areaSendStr + "-")) {
                coreActivity.openSendPresenter.mechAddressEditText.setText(mechAddressStr.replace(areaSendStr + "-", ""));
            }
        }
    }

    /**
     * 功能描述: 根据寄件人地址簿设置其省市区
     *
     * @param book :
     */
    public PartnerVo initAreaBySendAddressBook(AddressBookDataBean.AddressBook book, boolean isSend) {
        // Returns a PartnerVo only when the entry carries a company id, otherwise null, whether or
        // not the sender fields were filled.
        if (book == null) {
            return null;
        }
        // Nulls become "" so the company field and the returned PartnerVo never receive null for
        // these three values.
        final String companyName = (book.getCompany() == null ? "" : book.getCompany());
        final String partName = (book.getPartnerName() == null ? "" : book.getPartnerName());
        final String partCode = (book.getCompanyId() == null ? "" : book.getCompanyId());
        if (isSend) {
            // Must run before the town check below, because it sets or clears areaSendTown, which
            // decides whether the area name is appended to the place text.
            setSendDistrict(book);
            coreActivity.openSendPresenter.mechNameEditText.setText(book.getUserName());
            coreActivity.openSendPresenter.mechCompanyEditText.setText(companyName);
            coreActivity.openSendPresenter.senderPhoneEditText.setText(book.getPhone());
            String areaSend = book.getProvince() + "-" + book.getCity() + "-" + book.getDistrict();
            if (coreActivity.openSendPresenter.areaSendTown != null) {
                areaSend += "-" + book.getArea();
            }
            coreActivity.openSendPresenter.mechPlaceTextView.setText(areaSend);
            coreActivity.openSendPresenter.mechAddressEditText.setText(book.getAddress());
        }
        if (!TextUtils.isEmpty(partCode)) {
            PartnerVo partnerVo = new PartnerVo();
            partnerVo.setCode(partCode);
            partnerVo.setPartnerName(partName);
            partnerVo.setCompanyName(companyName);
            return partnerVo;
        }
        return null;
    }

    /**
     * For each level with a non-empty code, replaces the sender bean with one holding the parsed
     * integer code and the name; levels with an empty code keep their previous bean.
     * Integer.parseInt throws NumberFormatException on a non-numeric code.
     */
    private void setSendDistrict(AddressBookDataBean.AddressBook book) {
        if (!TextUtils.isEmpty(book.getProvinceCode())) {
            coreActivity.openSendPresenter.areaSendProvince = new DistrictBean();
            coreActivity.openSendPresenter.areaSendProvince.setCode(Integer.parseInt(book.getProvinceCode()));
            coreActivity.openSendPresenter.areaSendProvince.setName(StringUtil.getValueEmpty(book.getProvince()));
        }
        if (!TextUtils.isEmpty(book.getCityCode())) {
            coreActivity.openSendPresenter.areaSendCity = new DistrictBean();
            coreActivity.openSendPresenter.areaSendCity.setCode(Integer.parseInt(book.getCityCode()));
            coreActivity.openSendPresenter.areaSendCity.setName(StringUtil.getValueEmpty(book.getCity()));
        }
        if (!TextUtils.isEmpty(book.getDistrictCode())) {
            coreActivity.openSendPresenter.areaSendDistrict = new DistrictBean();
            coreActivity.openSendPresenter.areaSendDistrict.setCode(Integer.parseInt(book.getDistrictCode()));
            coreActivity.openSendPresenter.areaSendDistrict.setName(StringUtil.getValueEmpty(book.getDistrict()));
        }
        if (!TextUtils.isEmpty(book.getAreaCode())) {
            coreActivity.openSendPresenter.areaSendTown = new DistrictBean();
            coreActivity.openSendPresenter.areaSendTown.setCode(Integer.parseInt(book.getAreaCode()));
            coreActivity.openSendPresenter.areaSendTown.setName(StringUtil.getValueEmpty(book.getArea()));
        } else {
            coreActivity.openSendPresenter.areaSendTown = null;
        }
    }

    /**
     * Same level-by-level rebuild as setSendDistrict but from a customer address, and it also
     * refreshes the place text and detailed address; the address argument is dereferenced without
     * a null check.
     */
    public void setSendDistrictByAddress(CustomerAddress address) {
        if (!TextUtils.isEmpty(address.provinceCode)) {
            coreActivity.openSendPresenter.areaSendProvince = new DistrictBean();
            coreActivity.openSendPresenter.areaSendProvince.setCode(Integer.parseInt(address.provinceCode));
            coreActivity.openSendPresenter.areaSendProvince.setName(StringUtil.getValueEmpty(address.province));
        }
        if (!TextUtils.isEmpty(address.cityCode)) {
            coreActivity.openSendPresenter.areaSendCity = new DistrictBean();
            coreActivity.openSendPresenter.areaSendCity.setCode(Integer.parseInt(address.cityCode));
            coreActivity.openSendPresenter.areaSendCity.setName(StringUtil.getValueEmpty(address.city));
        }
        if (!TextUtils.isEmpty(address.districtCode)) {
            coreActivity.openSendPresenter.areaSendDistrict = new DistrictBean();
            coreActivity.openSendPresenter.areaSendDistrict.setCode(Integer.parseInt(address.districtCode));
            coreActivity.openSendPresenter.areaSendDistrict.setName(StringUtil.getValueEmpty(address.district));
        }
        if (!TextUtils.isEmpty(address.townCode)) {
            coreActivity.openSendPresenter.areaSendTown = new DistrictBean();
            coreActivity.openSendPresenter.areaSendTown.setCode(Integer.parseInt(address.townCode));
            coreActivity.openSendPresenter.areaSendTown.setName(StringUtil.getValueEmpty(address.town));
        } else {
            coreActivity.openSendPresenter.areaSendTown = null;
        }
        String areaSend = address.province + "-" + address.city + "-" + address.district;
        // The town is appended only when a town code was present, mirroring the choice made just
        // above.
        if (coreActivity.openSendPresenter.areaSendTown != null) {
            areaSend += "-" + address.town;
        }
        coreActivity.openSendPresenter.mechPlaceTextView.setText(areaSend);
        coreActivity.openSendPresenter.mechAddressEditText.setText(address.address);
    }

    /**
     * 功能描述: 根据收件人地址设置省市区
     *
     * @param book :
     */
    public String initAreaByRecAddressBook(AddressBookDataBean.AddressBook book) {
        // Fills the receiver fields from an address-book entry and returns the town code kept, or
        // "" when none is kept; returns null for a null entry.
        if (book == null) {
            return null;
        }

        // The name field's tag carries the entry's address id as an Integer, and the phone field's
        // tag keeps the phone as given.
        coreActivity.openRecPresenter.recNameEditText.setTag(Integer.valueOf(book.getAddressId()));
        coreActivity.openRecPresenter.recNameEditText.setText(book.getUserName());
        coreActivity.openRecPresenter.recPhoneEditText.setText(book.getPhone());
        coreActivity.openRecPresenter.recPhoneEditText.setTag(book.getPhone());
        coreActivity.openRecPresenter.recCompanyEditText.setText(book.getCompany());

        // 记录当前的地址信息
        coreActivity.openRecPresenter.recProvinceCode1 = book.getProvinceCode();
        coreActivity.openRecPresenter.recProvinceName1 = book.getProvince();
        coreActivity.openRecPresenter.recCityCode1 = book.getCityCode();
        coreActivity.openRecPresenter.recCityName1 = book.getCity();
        coreActivity.openRecPresenter.recCountyCode1 = book.getDistrictCode();
        coreActivity.openRecPresenter.recCountyName1 = book.getDistrict();

        String placeString = book.getProvince() + "-" + book.getCity() + "-" + book.getDistrict();
        // The town is kept only when its code is non-empty and AreaHelper finds a district for it;
        // otherwise town code and name become "" and the place text has three parts.
        if (StringUtil.isNullEmpty(book.getAreaCode()) || AreaHelper.getDistrictBean(book.getAreaCode()) == null) {
            coreActivity.openRecPresenter.recTownCode1 = "";
            coreActivity.openRecPresenter.recTownName1 = "";
        } else {
            coreActivity.openRecPresenter.recTownCode1 = book.getAreaCode();
            coreActivity.openRecPresenter.recTownName1 = book.getArea();
            placeString += "-" + book.getArea();
        }
        coreActivity.openRecPresenter.recPlaceTextView.setText(placeString);
        coreActivity.openRecPresenter.recAddressEditText.setText(book.getAddress());
        return coreActivity.openRecPresenter.recTownCode1;
    }

    /**
     * Customer-address version of the receiver fill: here the name field's tag holds the user name
     * instead of an id, the company field is not set, and the argument is not null-checked.
     */
    public String setRecDistrictByAddress(CustomerAddress address) {

        coreActivity.openRecPresenter.recNameEditText.setTag(address.userName);
        coreActivity.openRecPresenter.recNameEditText.setText(address.userName);
        coreActivity.openRecPresenter.recPhoneEditText.setText(address.phone);
        coreActivity.openRecPresenter.recPhoneEditText.setTag(address.phone);

        coreActivity.openRecPresenter.recProvinceCode1 = address.provinceCode;
        coreActivity.openRecPresenter.recProvinceName1 = address.province;
        coreActivity.openRecPresenter.recCityCode1 = address.cityCode;
        coreActivity.openRecPresenter.recCityName1 = address.city;
        coreActivity.openRecPresenter.recCountyCode1 = address.districtCode;
        coreActivity.openRecPresenter.recCountyName1 = address.district;

        String placeString = address.province + "-" + address.city + "-" + address.district;

        // Same town rule as the address-book path: a missing or unknown town code leaves town code
        // and name as "" and the returned value is then "".
        if (StringUtil.isNullEmpty(address.townCode) || AreaHelper.getDistrictBean(address.townCode) == null) {
            coreActivity.openRecPresenter.recTownCode1 = "";
            coreActivity.openRecPresenter.recTownName1 = "";
        } else {
            coreActivity.openRecPresenter.recTownCode1 = address.townCode;
            coreActivity.openRecPresenter.recTownName1 = address.town;
            placeString += "-" + address.town;
        }
        coreActivity.openRecPresenter.recPlaceTextView.setText(placeString);
        coreActivity.openRecPresenter.recAddressEditText.setText(address.address);
        return coreActivity.openRecPresenter.recTownCode1;
    }
}
