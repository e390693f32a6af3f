/*
 * Fills the sender or receiver part of the order-modification screen from an address-book entry.
 * It writes text into views held by the activity's send and receive presenters and rebuilds their
 * province, city, county and town district beans from the entry's numeric codes. Both fill methods
 * show the place as names joined by hyphens and add the town only when a town bean is set. The
 * sender method also turns the entry's company id into a partner, and the receiver method returns
 * the town code it applied.
 */
package com.uc56.ucexpress.activitys.openOrder;

import android.text.TextUtils;

import com.uc56.ucexpress.beans.base.okgo.AddressBookDataBean;
import com.uc56.ucexpress.beans.dao.PartnerVo;
import com.uc56.ucexpress.ormlite.area.DistrictBean;
import com.uc56.ucexpress.util.StringUtil;

/**
 * ModifyOrderActivity区域相关
 */
public class ModifyAreaPresenter {
    /**
     * Every write goes through this activity's two presenter fields, so those presenters and their
     * views must exist before either fill method runs.
     */
    private ModifyOrderActivity coreActivity;

    public ModifyAreaPresenter(ModifyOrderActivity activity) {
        coreActivity = activity;
    }

    /**
     * Returns null for a null entry or an empty company id; otherwise it returns a partner built
     * from the company id, partner name and company name, whatever isSelect is. Only isSelect true
     * overwrites the sender views and districts.
     */
    public PartnerVo initAreaBySendAddressBook(AddressBookDataBean.AddressBook data, boolean isSelect) {
        if (data == null) {
            return null;
        }
        String partnerCode, partnerName, companyName;
        // Null values become empty strings, so a missing company id ends in the empty check below
        // and the partner holds no nulls.
        companyName = data.getCompany() == null ? "" : data.getCompany();
        partnerName = data.getPartnerName() == null ? "" : data.getPartnerName();
        partnerCode = data.getCompanyId() == null ? "" : data.getCompanyId();
        if (isSelect) {
            // Must come before the place text, since it sets or clears sendAreaTown, which decides
            // below whether the town name is added.
            setSendDistrict(data);
            coreActivity.modifySendInfoPresenter.mechNameEditText.setText(data.getUserName());
            coreActivity.modifySendInfoPresenter.mechCompanyEditText.setText(companyName);
            coreActivity.modifySendInfoPresenter.senderPhoneEditText.setText(data.getPhone());
            StringBuilder builder = new StringBuilder();
            builder.append(data.getProvince()).append("-").append(data.getCity())
                    .append("-").append(data.getDistrict());
            // Example: province P, city C, district D and area T with a non-empty area code give
            // P-C-D-T; with an empty area code the town was just cleared, giving P-C-D.
            if (coreActivity.modifySendInfoPresenter.sendAreaTown != null) {
                builder.append("-").append(data.getArea());
            }
            coreActivity.modifySendInfoPresenter.mechPlaceTextView.setText(builder.toString());
            coreActivity.modifySendInfoPresenter.mechAddressEditText.setText(data.getAddress());
        }
        if (!TextUtils.isEmpty(partnerCode)) {
            PartnerVo partnerVo = new PartnerVo();
            partnerVo.setCode(partnerCode);
            partnerVo.setPartnerName(partnerName);
            partnerVo.setCompanyName(companyName);
            return partnerVo;
        } else {
            return null;
        }
    }

    /**
     * 设置区域
     */
    private void setSendDistrict(AddressBookDataBean.AddressBook data) {
        // Province, city and county are replaced only when their code is non-empty, so an empty
        // code keeps the bean of an earlier selection; a non-numeric code makes Integer.parseInt
        // throw NumberFormatException.
        if (!TextUtils.isEmpty(data.getProvinceCode())) {
            coreActivity.modifySendInfoPresenter.sendAreaProvince = new DistrictBean();
            coreActivity.modifySendInfoPresenter.sendAreaProvince.setCode(Integer.parseInt(data.getProvinceCode()));
            coreActivity.modifySendInfoPresenter.sendAreaProvince.setName(StringUtil.getValueEmpty(data.getProvince()));
        }
        if (!TextUtils.isEmpty(data.getCityCode())) {
            coreActivity.modifySendInfoPresenter.sendAreaCity = new DistrictBean();
            coreActivity.modifySendInfoPresenter.sendAreaCity.setCode(Integer.parseInt(data.getCityCode()));
            coreActivity.modifySendInfoPresenter.sendAreaCity.setName(StringUtil.getValueEmpty(data.getCity()));
        }
        if (!TextUtils.isEmpty(data.getDistrictCode())) {
            coreActivity.modifySendInfoPresenter.sendAreaCounty = new DistrictBean();
            coreActivity.modifySendInfoPresenter.sendAreaCounty.setCode(Integer.parseInt(data.getDistrictCode()));
            coreActivity.modifySendInfoPresenter.sendAreaCounty.setName(StringUtil.getValueEmpty(data.getDistrict()));
        }
        if (!TextUtils.isEmpty(data.getAreaCode())) {
            coreActivity.modifySendInfoPresenter.sendAreaTown = new DistrictBean();
            coreActivity.modifySendInfoPresenter.sendAreaTown.setCode(Integer.parseInt(data.getAreaCode()));
            coreActivity.modifySendInfoPresenter.sendAreaTown.setName(StringUtil.getValueEmpty(data.getArea()));
        } else {
            // The town alone is cleared when its code is empty, so an earlier entry's town is not
            // shown with this entry's place.
            coreActivity.modifySendInfoPresenter.sendAreaTown = null;
        }
    }

    /**
     * Returns the applied town code, an empty string when the entry has none, or null only for a
     * null entry.
     */
    public String initAreaByRecAddressBook(AddressBookDataBean.AddressBook data) {
        if (data == null) {
            return null;
        }
        // The address id goes into the name view's tag as an Integer, and the phone goes into the
        // phone view's tag as well as its text.
        coreActivity.modifyRecInfoPresenter.recNameEditText.setTag(Integer.valueOf(data.getAddressId()));
        coreActivity.modifyRecInfoPresenter.recNameEditText.setText(data.getUserName());
        coreActivity.modifyRecInfoPresenter.recPhoneEditText.setText(data.getPhone());
        coreActivity.modifyRecInfoPresenter.recPhoneEditText.setTag(data.getPhone());
        coreActivity.modifyRecInfoPresenter.recCompanyEditText.setText(data.getCompany());
        // Unlike the sender path, these three levels are always replaced with no empty check, so
        // an empty or non-numeric code throws NumberFormatException.
        coreActivity.modifyRecInfoPresenter.recAreaProvince = new DistrictBean();
        coreActivity.modifyRecInfoPresenter.recAreaProvince.setCode(Integer.parseInt(data.getProvinceCode()));
        coreActivity.modifyRecInfoPresenter.recAreaProvince.setName(StringUtil.getValueEmpty(data.getProvince()));
        coreActivity.modifyRecInfoPresenter.recAreaCity = new DistrictBean();
        coreActivity.modifyRecInfoPresenter.recAreaCity.setCode(Integer.parseInt(data.getCityCode()));
        coreActivity.modifyRecInfoPresenter.recAreaCity.setName(StringUtil.getValueEmpty(data.getCity()));
        coreActivity.modifyRecInfoPresenter.recAreaCounty = new DistrictBean();
        coreActivity.modifyRecInfoPresenter.recAreaCounty.setCode(Integer.parseInt(data.getDistrictCode()));
        coreActivity.modifyRecInfoPresenter.recAreaCounty.setName(StringUtil.getValueEmpty(data.getDistrict()));
        StringBuilder builder = new StringBuilder();
        builder.append(data.getProvince()).append("-").append(data.getCity())
                .append("-").append(data.getDistrict());
        String areaCode;
        // Same town rule as the sender: a present code sets the bean and adds -T to the place; an
        // absent one clears it.
        if (!StringUtil.isNullEmpty(data.getAreaCode())) {
            coreActivity.modifyRecInfoPresenter.recAreaTown = new DistrictBean();
            coreActivity.modifyRecInfoPresenter.recAreaTown.setCode(Integer.parseInt(data.getAreaCode()));
            coreActivity.modifyRecInfoPresenter.recAreaTown.setName(StringUtil.getValueEmpty(data.getArea()));
            builder.append("-").append(data.getArea());
            areaCode = data.getAreaCode();
        } else {
            coreActivity.modifyRecInfoPresenter.recAreaTown = null;
            areaCode = "";
        }
        coreActivity.modifyRecInfoPresenter.recPlaceTextView.setText(builder.toString());
        coreActivity.modifyRecInfoPresenter.recAddressEditText.setText(data.getAddress());
        return areaCode;
    }
}
