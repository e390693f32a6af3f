/*
 * Matches a sender address against the area hierarchy cached on BillPreActivity and fills the
 * pre-bill screen's sender and receiver area fields. The order path runs initOrderArea, then
 * initAreaAddressPCA(OrderItem), then initAreaSendRec. That last method splits a "-" separated
 * string and calls the four-level matcher, which hands the matched beans to initAreaAddressSend to
 * write into openSendPresenter. Whenever the cached area list (aeraListBean) is still null, it is
 * fetched first through AreaDataUtil, stored on the activity, and matching resumes in the
 * callback. The address-book and CustomerAddress methods skip matching and copy codes and names
 * straight into the send or receive presenter fields and views.
 */
package com.uc56.ucexpress.activitys.prebill;

import android.text.TextUtils;

import com.uc56.ucexpress.beans.base.okgo.AddressBookDataBean;
import com.uc56.ucexpress.beans.crm.CustomerAddress;
import com.uc56.ucexpress.beans.dao.PartnerVo;
import com.uc56.ucexpress.beans.logic.AeraListBean;
import com.uc56.ucexpress.beans.order.OrderItem;
import com.uc56.ucexpress.ormlite.area.DistrictBean;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.db.AreaDataUtil;

import java.util.ArrayList;

public class BillPreAreaPresenter {
    /**
     * The presenter keeps no state of its own; every read and write goes through public fields of
     * this activity and of its openSendPresenter and openRecPresenter.
     */
    private BillPreActivity coreActivity;

    public BillPreAreaPresenter(BillPreActivity context) {
        this.coreActivity = context;
    }

    /**
     * 订单地址匹配
     */
    public void initOrderArea(final OrderItem respWaitSigIn) {
        if (respWaitSigIn == null) return;
        // The area list is loaded lazily: the first call fetches it and caches it on the activity
        // in onSuccess, so later calls go straight to matching.
        if (coreActivity.aeraListBean == null) {
            AreaDataUtil areaDataUtil = new AreaDataUtil(coreActivity, false) {
                @Override
                public void onSuccess(AeraListBean aeraListBean) {
                    coreActivity.aeraListBean = aeraListBean;
                    initAreaAddressPCA(respWaitSigIn);
                }
            };
            areaDataUtil.execute();
        } else {
            initAreaAddressPCA(respWaitSigIn);
        }
    }

    /**
     * 根据订单寄件地址匹配省市区
     *
     * @param respWaitSigIn 订单实体
     */
    public void initAreaAddressPCA(OrderItem respWaitSigIn) {
        if (respWaitSigIn == null) return;

        // Only the sender address is matched, with isSend true and location false, so existing
        // place text may be overwritten and the place prefix may be stripped from the detail
        // address field.
        initAreaSendRec(
                StringUtil.getValueEmpty(respWaitSigIn.senderAddress),
                true,
                false);

    }

    /**
     * 根据地址，检索省市区乡镇
     */

    public void initAreaSendRec(String address, final boolean isSend, final boolean location) {
        if (TextUtils.isEmpty(address)) return;
        // Each level defaults to the whole address. With fewer than three segments, such as "A-B",
        // neither branch below runs and every level is matched by containment against "A-B" as a
        // whole.
        String province = address;
        String city = address;
        String district = address;
        String town = address;
        // "P-C-D-T" fills all four levels. "P-C-D" fills three, and town keeps the full string
        // "P-C-D", so a town can still match if its name occurs in it.
        String[] strAddress = address.split("-");
        if (strAddress.length >= 4) {
            province = strAddress[0];
            city = strAddress[1];
            district = strAddress[2];
            town = strAddress[3];
        } else if (strAddress.length >= 3) {
            province = strAddress[0];
            city = strAddress[1];
            district = strAddress[2];
        }

        if (coreActivity.aeraListBean == null) {
            // These final copies exist so the anonymous AreaDataUtil callback can capture the
            // split values and match once the area data arrives.
            final String finalProvince = province;
            final String finalCity = city;
            final String finalDistrict = district;
            final String finalTown = town;
            AreaDataUtil areaDataUtil = new AreaDataUtil(coreActivity, false) {
                @Override
                public void onSuccess(AeraListBean aeraListBean) {
                    coreActivity.aeraListBean = aeraListBean;
                    initAreaAddressPCA(finalProvince, finalCity,
                            finalDistrict, finalTown, isSend, location);
                }
            };
            areaDataUtil.execute();
        } else {
            initAreaAddressPCA(province, city,
                    district, town, isSend, location);
        }
    }

    public void initAreaAddressPCA(String province, String city, String district, String town,
                                   boolean isSend, boolean location) {
        // Without loaded area data this returns silently; nothing is matched or filled.
        if (coreActivity.aeraListBean == null || coreActivity.aeraListBean.getOneList() == null)
            return;

        int index = -1;
        DistrictBean districtBean;
        ArrayList<DistrictBean> districtBeanArrayList = coreActivity.aeraListBean.getOneList();

        districtBean = null;
        // A province matches only when the given text contains the list entry's name, and the
        // first hit in list order wins. When nothing matches, index stays -1 and the method
        // returns before districtBean, which then holds the last entry, is used.
        for (int i = 0; i < districtBeanArrayList.size(); i++) {
            districtBean = districtBeanArrayList.get(i);
            if (!TextUtils.isEmpty(province) && province.contains(districtBean.getName())) {
                index = i;
                break;
            }
        }

        if (index == -1) {
            return;//没有匹配到省份，放弃匹配后面的
        }
        DistrictBean districtBean2 = null;
        // Only cities under the matched province's code are searched, so a city name shared by two
        // provinces resolves within the chosen province.
        ArrayList<DistrictBean> districtBean2ArrayList = coreActivity.aeraListBean.getTwoListFilter(districtBean.getCode());
        index = -1;
        for (int i = 0; i < districtBean2ArrayList.size(); i++) {
            districtBean2 = districtBean2ArrayList.get(i);
            if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(districtBean2.getName())) {
                // City matching works in both directions, so "C" matches an entry named "C City"
                // and "C City" matches an entry named "C". Entries with an empty name are skipped
                // because every string contains "".
                if (districtBean2.getName().contains(city)
                        || city.contains(districtBean2.getName())) {
                    index = i;
                    break;
                }
            }
        }

        if (index == -1) {
            return;//没有匹配到城市
        }

        DistrictBean districtBean3 = null;
        // Districts are searched only under the matched city's code, with the same two-way
        // containment rule as cities.
        ArrayList<DistrictBean> districtBean3ArrayList = coreActivity.aeraListBean.getThreeListFilter(districtBean2.getCode());
        index = -1;
        for (int i = 0; i < districtBean3ArrayList.size(); i++) {
            districtBean3 = districtBean3ArrayList.get(i);
            if (!TextUtils.isEmpty(district) && !TextUtils.isEmpty(districtBean3.getName())) {
                if (district.contains(districtBean3.getName())
                        || districtBean3.getName().contains(district)) {
                    index = i;
                    break;
                }
            }
        }

        if (index == -1) {
            return;//没有匹配到区县
        }


        DistrictBean districtBean4 = null;
        // A null town list stops everything, even though province, city and district were already
        // matched; nothing is filled in that case.
        ArrayList<DistrictBean> districtBean4ArrayList = coreActivity.aeraListBean.getFourListFilter(districtBean3.getCode());
        if (districtBean4ArrayList == null) {
            return;
        }
        // 乡镇未匹配时为 null
        for (int i = 0; i < districtBean4ArrayList.size(); i++) {
            DistrictBean candidate = districtBean4ArrayList.get(i);
            // The town is optional. When no candidate matches, districtBean4 stays null and
            // filling goes ahead with three levels.
            if (!TextUtils.isEmpty(town) && !TextUtils.isEmpty(candidate.getName())) {
                if (town.contains(candidate.getName())
                        || candidate.getName().contains(town)) {
                    districtBean4 = candidate;
                    break;
                }
            }
        }

        // 定位时不覆盖已填写的寄件地区
        if (location && !StringUtil.isNullEmpty(coreActivity.openSendPresenter.mechPlaceTextView.getText().toString())) {
            return;
        }
        // Reaching this line means province, city and district all matched and are non-null; only
        // districtBean4 may be null.
        initAreaAddressSend(districtBean, districtBean2, districtBean3, districtBean4, isSend, location);
    }

    /**
     * 填充寄件省市区乡镇
     */
    public void initAreaAddressSend(DistrictBean districtBean, DistrictBean districtBean2,
                                    DistrictBean districtBean3, DistrictBean districtBean4,
                                    boolean isSend, boolean location) {

        // Only the sender side is written, and only when province and city carry names; with
        // isSend false this method changes nothing.
        if (isSend && districtBean != null
                && !TextUtils.isEmpty(districtBean.getName())
                && districtBean2 != null
                && !TextUtils.isEmpty(districtBean2.getName())) {

            coreActivity.openSendPresenter.areaSendProvince = districtBean;
            coreActivity.openSendPresenter.areaSendCity = districtBean2;
            coreActivity.openSendPresenter.areaSendDistrict = districtBean3;
            coreActivity.openSendPresenter.areaSendTown = districtBean4;

            // The place text becomes "P-C-D-T" when a town was matched, otherwise "P-C-D".
            if (coreActivity.openSendPresenter.areaSendTown != null) {
                coreActivity.openSendPresenter.mechPlaceTextView.setText(districtBean.getName()
                        + "-" + districtBean2.getName()
                        + "-" + districtBean3.getName()
                        + "-" + coreActivity.openSendPresenter.areaSendTown.getName());
            } else {
                coreActivity.openSendPresenter.mechPlaceTextView.setText(districtBean.getName()
                        + "-" + districtBean2.getName()
                        + "-" + districtBean3.getName());
            }


            String address = coreActivity.openSendPresenter.mechAddressEditText.getText().toString();
            String place = coreActivity.openSendPresenter.mechPlaceTextView.getText().toString();
            // Removes the just-written place prefix from the detail address. For example, with
            // place "P-C-D" and address "P-C-D-No.5 Road", the field becomes "No.5 Road". This is
            // skipped for location fills so typed text is left alone.
            if (!location && address.contains(place + "-")) {
                coreActivity.openSendPresenter.mechAddressEditText.setText(
                        address.replace(place + "-", ""));
            }
        }

    }

    /**
     * 填充寄件联系人地址簿
     */
    public PartnerVo initAreaBySendAddressBook(AddressBookDataBean.AddressBook senderbean, boolean openSenceBill) {
        // A null entry yields null and touches no fields.
        if (senderbean == null) return null;

        // Null company, partner name and company id become "" so the returned PartnerVo never
        // holds null for them.
        String companyStr = senderbean.getCompany() == null ? "" : senderbean.getCompany();
        String contactNameStr = senderbean.getPartnerName() == null ? "" : senderbean.getPartnerName();
        String payStr = senderbean.getCompanyId() == null ? "" : senderbean.getCompanyId();

        if (openSenceBill) {
            // setSendDistrict runs first because its handling of areaSendTown decides whether the
            // area name is appended as a fourth place segment below.
            setSendDistrict(senderbean);

            coreActivity.openSendPresenter.mechNameEditText.setText(senderbean.getUserName());
            coreActivity.openSendPresenter.mechCompanyEditText.setText(companyStr);
            coreActivity.openSendPresenter.senderPhoneEditText.setText(senderbean.getPhone());

            String placeStr = senderbean.getProvince() + "-" + senderbean.getCity() + "-" + senderbean.getDistrict();
            if (coreActivity.openSendPresenter.areaSendTown != null)
                placeStr = placeStr + "-" + senderbean.getArea();
            coreActivity.openSendPresenter.mechPlaceTextView.setText(placeStr);
            coreActivity.openSendPresenter.mechAddressEditText.setText(senderbean.getAddress());
        }

        // A partner is returned only when the entry has a company id. That id becomes the partner
        // code, and the result does not depend on openSenceBill.
        if (payStr != null && !TextUtils.isEmpty(payStr)) {
            PartnerVo partnerBean = new PartnerVo();
            partnerBean.setCode(payStr);
            partnerBean.setPartnerName(contactNameStr);
            partnerBean.setCompanyName(companyStr);
            return partnerBean;
        } else {
            return null;
        }

    }

    /**
     * Each code is parsed with Integer.parseInt, so a non-numeric code throws
     * NumberFormatException. Province, city and district are replaced only when their code is
     * present, leaving earlier values otherwise, while the town is cleared to null when no area
     * code exists.
     */
    private void setSendDistrict(AddressBookDataBean.AddressBook senderbean) {

        if (!TextUtils.isEmpty(senderbean.getProvinceCode())) {
            coreActivity.openSendPresenter.areaSendProvince = new DistrictBean();
            coreActivity.openSendPresenter.areaSendProvince.setCode(Integer.parseInt(senderbean.getProvinceCode()));
            coreActivity.openSendPresenter.areaSendProvince.setName(StringUtil.getValueEmpty(senderbean.getProvince()));
        }
        if (!TextUtils.isEmpty(senderbean.getCityCode())) {
            coreActivity.openSendPresenter.areaSendCity = new DistrictBean();
            coreActivity.openSendPresenter.areaSendCity.setCode(Integer.parseInt(senderbean.getCityCode()));
            coreActivity.openSendPresenter.areaSendCity.setName(StringUtil.getValueEmpty(senderbean.getCity()));
        }

        if (!TextUtils.isEmpty(senderbean.getDistrictCode())) {
            coreActivity.openSendPresenter.areaSendDistrict = new DistrictBean();
            coreActivity.openSendPresenter.areaSendDistrict.setCode(Integer.parseInt(senderbean.getDistrictCode()));
            coreActivity.openSendPresenter.areaSendDistrict.setName(StringUtil.getValueEmpty(senderbean.getDistrict()));
        }
        if (!TextUtils.isEmpty(senderbean.getAreaCode())) {
            coreActivity.openSendPresenter.areaSendTown = new DistrictBean();
            coreActivity.openSendPresenter.areaSendTown.setCode(Integer.parseInt(senderbean.getAreaCode()));
            coreActivity.openSendPresenter.areaSendTown.setName(StringUtil.getValueEmpty(senderbean.getArea()));
        } else {
            coreActivity.openSendPresenter.areaSendTown = null;
        }
    }

    /**
     * Same code-to-bean copying as setSendDistrict, using a CustomerAddress. The argument must be
     * non-null because it is dereferenced directly, and this method also writes the place text and
     * detail address.
     */
    public void setSendDistrictByAddress(CustomerAddress customerAddress) {
        if (!TextUtils.isEmpty(customerAddress.provinceCode)) {
            coreActivity.openSendPresenter.areaSendProvince = new DistrictBean();
            coreActivity.openSendPresenter.areaSendProvince.setCode(Integer.parseInt(customerAddress.provinceCode));
            coreActivity.openSendPresenter.areaSendProvince.setName(StringUtil.getValueEmpty(customerAddress.province));
        }
        if (!TextUtils.isEmpty(customerAddress.cityCode)) {
            coreActivity.openSendPresenter.areaSendCity = new DistrictBean();
            coreActivity.openSendPresenter.areaSendCity.setCode(Integer.parseInt(customerAddress.cityCode));
            coreActivity.openSendPresenter.areaSendCity.setName(StringUtil.getValueEmpty(customerAddress.city));
        }

        if (!TextUtils.isEmpty(customerAddress.districtCode)) {
            coreActivity.openSendPresenter.areaSendDistrict = new DistrictBean();
            coreActivity.openSendPresenter.areaSendDistrict.setCode(Integer.parseInt(customerAddress.districtCode));
            coreActivity.openSendPresenter.areaSendDistrict.setName(StringUtil.getValueEmpty(customerAddress.district));
        }
        if (!TextUtils.isEmpty(customerAddress.townCode)) {
            coreActivity.openSendPresenter.areaSendTown = new DistrictBean();
            coreActivity.openSendPresenter.areaSendTown.setCode(Integer.parseInt(customerAddress.townCode));
            coreActivity.openSendPresenter.areaSendTown.setName(StringUtil.getValueEmpty(customerAddress.town));
        } else {
            coreActivity.openSendPresenter.areaSendTown = null;
        }
        String placeStr = customerAddress.province + "-" + customerAddress.city + "-" + customerAddress.district;
        // The fourth segment follows whether a town code was present, not whether the town name is
        // non-empty.
        if (coreActivity.openSendPresenter.areaSendTown != null)
            placeStr = placeStr + "-" + customerAddress.town;
        coreActivity.openSendPresenter.mechPlaceTextView.setText(placeStr);

        coreActivity.openSendPresenter.mechAddressEditText.setText(customerAddress.address);

    }

    /**
     * 填充收件联系人地址簿
     */
    public String initAreaByRecAddressBook(AddressBookDataBean.AddressBook addressBook) {
        // The name field's tag holds the address id and the phone field's tag holds the phone.
        // Town code and name fall back to "" when the entry has no area code, and that town code
        // ("" if none) is returned.
        if (addressBook == null) return null;
        coreActivity.openRecPresenter.recNameEditText.setTag(addressBook.getAddressId());
        coreActivity.openRecPresenter.recNameEditText.setText(addressBook.getUserName());
        coreActivity.openRecPresenter.recPhoneEditText.setText(addressBook.getPhone());
        coreActivity.openRecPresenter.recPhoneEditText.setTag(addressBook.getPhone());
        coreActivity.openRecPresenter.recCompanyEditText.setText(addressBook.getCompany());
        coreActivity.openRecPresenter.recProvinceCode1 = addressBook.getProvinceCode();
        coreActivity.openRecPresenter.recProvinceName1 = addressBook.getProvince();
        coreActivity.openRecPresenter.recCityCode1 = addressBook.getCityCode();
        coreActivity.openRecPresenter.recCityName1 = addressBook.getCity();
        coreActivity.openRecPresenter.recCountyCode1 = addressBook.getDistrictCode();
        coreActivity.openRecPresenter.recCountyName1 = addressBook.getDistrict();

        String place = addressBook.getProvince()
                + "-" + addressBook.getCity()
                + "-" + addressBook.getDistrict();
        if (!StringUtil.isNullEmpty(addressBook.getAreaCode())) {
            coreActivity.openRecPresenter.recTownCode1 = addressBook.getAreaCode();
            coreActivity.openRecPresenter.recTownName1 = addressBook.getArea();
            place = place + "-" + addressBook.getArea();
        } else {
            coreActivity.openRecPresenter.recTownCode1 = "";
            coreActivity.openRecPresenter.recTownName1 = "";
        }
        coreActivity.openRecPresenter.recPlaceTextView.setText(place);
        coreActivity.openRecPresenter.recAddressEditText.setText(addressBook.getAddress());
        return coreActivity.openRecPresenter.recTownCode1;
    }

    /**
     * Mirrors initAreaByRecAddressBook for a CustomerAddress. Here the name tag is the user name,
     * the company field is not set, and a null argument is not guarded.
     */
    public String setRecDistrictByAddress(CustomerAddress addressBook) {

        coreActivity.openRecPresenter.recNameEditText.setTag(addressBook.userName);
        coreActivity.openRecPresenter.recNameEditText.setText(addressBook.userName);
        coreActivity.openRecPresenter.recPhoneEditText.setText(addressBook.phone);
        coreActivity.openRecPresenter.recPhoneEditText.setTag(addressBook.phone);
        coreActivity.openRecPresenter.recProvinceCode1 = addressBook.provinceCode;
        coreActivity.openRecPresenter.recProvinceName1 = addressBook.province;
        coreActivity.openRecPresenter.recCityCode1 = addressBook.cityCode;
        coreActivity.openRecPresenter.recCityName1 = addressBook.city;
        coreActivity.openRecPresenter.recCountyCode1 = addressBook.districtCode;
        coreActivity.openRecPresenter.recCountyName1 = addressBook.district;

        String place = addressBook.province
                + "-" + addressBook.city
                + "-" + addressBook.district;
        if (!StringUtil.isNullEmpty(addressBook.townCode)) {
            coreActivity.openRecPresenter.recTownCode1 = addressBook.townCode;
            coreActivity.openRecPresenter.recTownName1 = addressBook.town;
            place = place + "-" + addressBook.town;
        } else {
            coreActivity.openRecPresenter.recTownCode1 = "";
            coreActivity.openRecPresenter.recTownName1 = "";
        }
        coreActivity.openRecPresenter.recPlaceTextView.setText(place);
        coreActivity.openRecPresenter.recAddressEditText.setText(addressBook.address);
        return coreActivity.openRecPresenter.recTownCode1;
    }
}
