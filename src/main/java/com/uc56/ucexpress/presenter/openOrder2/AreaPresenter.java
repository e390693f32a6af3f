/*
 * Resolves province, city, district and town choices for an order-opening screen and writes them
 * into the sender and receiver presenters that the activity holds. Dash-separated address text,
 * from an order, an ID card or a location fill, is split into levels and matched against the
 * region tree cached on the activity as aeraListBean. When that cache is empty it is loaded first
 * through AreaDataUtil, and matching runs in onSuccess. Each level is searched in the list
 * filtered by the parent's code, and the chain stops at the first level that matches nothing.
 * Address-book entries skip matching and copy their codes and names straight across.
 */
package com.uc56.ucexpress.presenter.openOrder2;

import android.text.TextUtils;

import com.thinkcore.utils.TStringUtils;
import com.uc56.ucexpress.activitys.openOrder.OpenOrderActivity;
import com.uc56.ucexpress.beans.base.okgo.AddressBookDataBean;
import com.uc56.ucexpress.beans.dao.PartnerVo;
import com.uc56.ucexpress.beans.logic.AeraListBean;
import com.uc56.ucexpress.beans.order.OrderItem;
import com.uc56.ucexpress.ormlite.area.DistrictBean;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.db.AreaDataUtil;

import java.util.ArrayList;

public class AreaPresenter{
    /**
     * Shared hub for every method here: its aeraListBean cache is read and filled, and its
     * openSendPresenter and openRecPresenter fields and views are the outputs.
     */
    private OpenOrderActivity coreActivity;

    public AreaPresenter(OpenOrderActivity coreActivity) {
        this.coreActivity = coreActivity;
    }

    //根据订单信息获取寄件人和收件人的省市区
    public void initArea(final OrderItem respWaitSigIn){
        // A null order neither loads the region tree nor touches any view.
        if (respWaitSigIn == null){
            return;
        }

        //获取省市区数据 1.初始化地址列表
        if(coreActivity.aeraListBean == null){
            // The display step sits inside onSuccess so that it only runs once the tree exists.
            // The tree is stored on the activity first, so later calls in the same activity take
            // the else branch and skip loading.
            new AreaDataUtil(coreActivity, false) {
                @Override
                public void onSuccess(AeraListBean aeraListBean) {
                    coreActivity.aeraListBean = aeraListBean;
                    //2.展示订单中的寄件人和收件人省市区
                    initAreaAddressPCA(respWaitSigIn);
                }
            }.execute();
        }else{
            initAreaAddressPCA(respWaitSigIn);
        }
    }

    //寄件人和收件人地址信息加载
    public void initAreaAddressPCA(OrderItem item) {
        if(item == null){
            return;
        }

        // The sender side is resolved from senderAddress and the receiver side from consigneeArea.
        // isLocation is false, so an existing sender place text is replaced rather than kept. An
        // empty value stops at the isEmpty check in initAreaSendRec.
        initAreaSendRec(StringUtil.getValueEmpty(item.senderAddress),true,false);
        initAreaSendRec(StringUtil.getValueEmpty(item.consigneeArea),false,false);
    }

    /**
     * 根据证件地址获取省市区
     * @param value
     */
    public void initAreaIdCard(String value){
        // Empty card address: nothing is loaded and the papers fields keep their previous values.
        if (TextUtils.isEmpty(value)){
            return;
        }

        // Each name starts as the whole string so short input still gets matched. "A-B-C-D" gives
        // four levels; "A-B-C" gives three and town stays "A-B-C". "A-B" has only two parts, so
        // province, city, district and town all stay "A-B", and each level is then found by
        // containment inside the full text.
        final String[] areaArray = value.split("-");
        String provincestr = value;
        String citystr = value;
        String areastr = value;
        String townStr = value;

        if(areaArray.length>=4){
            provincestr = areaArray[0];
            citystr = areaArray[1];
            areastr = areaArray[2];
            townStr = areaArray[3];
        }else if (areaArray.length >= 3){
            provincestr = areaArray[0];
            citystr = areaArray[1];
            areastr = areaArray[2];
        }

        //省市区镇数据未加载时先加载
        if(coreActivity.aeraListBean == null){
            // These copies exist because the anonymous callback can only capture effectively final
            // locals, and provincestr and the others are reassigned above.
            final String finalProvincestr = provincestr;
            final String finalCitystr = citystr;
            final String finalAreastr = areastr;
            final String finalTownStr = townStr;
            new AreaDataUtil(coreActivity, false) {
                @Override
                public void onSuccess(AeraListBean aeraListBean) {
                    coreActivity.aeraListBean = aeraListBean;
                    //2.展示身份证信息回填的省市区
                    initAreaAddressPCAIdCard(finalProvincestr,finalCitystr,finalAreastr,finalTownStr);
                }
            }.execute();
        }else{
            //2.展示身份证信息回填的省市区
            initAreaAddressPCAIdCard(provincestr,citystr,areastr,townStr);
        }
    }


    //展示身份证信息回填的省市区
    public void initAreaAddressPCAIdCard(String provinceName,String cityName,String areaName,String townName) {
        // Without a loaded tree or a first-level list, the call does nothing, so the papers fields
        // keep whatever they held.
        if (coreActivity.aeraListBean != null && coreActivity.aeraListBean.getOneList() != null) {
            //初始化
            ArrayList<DistrictBean> oneList = coreActivity.aeraListBean.getOneList();
            DistrictBean areaSendProvince = null;
            int serderProvincePosition = -1;
            for (int i = 0 ; i<oneList.size() ; i++){
                areaSendProvince = oneList.get(i);

                // An empty province name ends the search with position -1, which returns below.
                if (TextUtils.isEmpty(provinceName)){
                    break;
                }


                // Province matching is one-way: the input must contain the list entry's name. The
                // first entry in list order that fits wins.
                if (provinceName.contains(areaSendProvince.getName())){
                    serderProvincePosition = i;
                    break;
                }
            }

            if (serderProvincePosition == -1){
                return;
            }

            // Cities come only from those under the matched province code. A match in either
            // direction counts, so "B" matches an entry named "BX" and "BX" matches an entry named
            // "B". Empty input or empty entry names are skipped.
            ArrayList<DistrictBean> sendCityList = coreActivity.aeraListBean.getTwoListFilter(areaSendProvince.getCode());
            DistrictBean areaSendCity = null;
            int serderCityPosition = -1;
            for (int i =0 ; i<sendCityList.size() ; i++){
                areaSendCity = sendCityList.get(i);
                if ( !TextUtils.isEmpty(cityName) && !TextUtils.isEmpty(areaSendCity.getName())){
                    if (areaSendCity.getName().contains(cityName) || cityName.contains(areaSendCity.getName())){
                        serderCityPosition = i;
                        break;
                    }
                }
            }

            // No city match means the papers fields are left as they were.
            if (serderCityPosition == -1){
                return;
            }

            // Districts are filtered by the matched city's code and use the same two-way
            // containment. A miss returns here without writing anything.
            ArrayList<DistrictBean> sendAreaList = coreActivity.aeraListBean.getThreeListFilter(areaSendCity.getCode());
            DistrictBean areaSendDistrict = null;
            int serderAreaPosition = -1;
            for (int i =0 ; i<sendAreaList.size() ; i++){
                areaSendDistrict = sendAreaList.get(i);
                if ( !TextUtils.isEmpty(areaName) && !TextUtils.isEmpty(areaSendDistrict.getName())){
                    if (areaName.contains(areaSendDistrict.getName()) || areaSendDistrict.getName().contains(areaName)){
                        serderAreaPosition = i;
                        break;
                    }
                }
            }

            if (serderAreaPosition == -1){
                return;
            }

            // Town matching never blocks the result: if no town fits, areaSendTown stays null and
            // the province, city and district are still applied. A null town list, though, skips
            // the assignment entirely.
            ArrayList<DistrictBean> sendAreaList1 = coreActivity.aeraListBean.getFourListFilter(areaSendDistrict.getCode());
            DistrictBean areaSendTown = null;

            //(只需要判断区是否可以为空)
            if (serderAreaPosition != -1 && sendAreaList1 != null) {
                //镇未匹配时为空
                for (int i =0 ; i<sendAreaList1.size() ; i++){
                    DistrictBean townBean = sendAreaList1.get(i);
                    if ( !TextUtils.isEmpty(townName) && !TextUtils.isEmpty(townBean.getName())){
                        if (townName.contains(townBean.getName()) || townBean.getName().contains(townName)){
                            areaSendTown = townBean;
                            break;
                        }
                    }
                }
                initAreaAddressPCAnew(areaSendProvince, areaSendCity, areaSendDistrict, areaSendTown);
            }
        }
    }

    //证件地址赋值
    public void initAreaAddressPCAnew(DistrictBean areaPapersProvince,
                                       DistrictBean areaPapersCity,
                                       DistrictBean areaPapersCounty,DistrictBean areaPapersTown) {

        // A missing province or city clears all three papers codes and returns without changing
        // the view text or the stored DistrictBean objects.
        if(areaPapersProvince == null || TextUtils.isEmpty(areaPapersProvince.getName())){
            coreActivity.openSendPresenter.papersProvinceCode = "";
            coreActivity.openSendPresenter.papersCityCode = "";
            coreActivity.openSendPresenter.papersCountyCode = "";
            return;
        }

        if(areaPapersCity == null || TextUtils.isEmpty(areaPapersCity.getName())){
            coreActivity.openSendPresenter.papersProvinceCode = "";
            coreActivity.openSendPresenter.papersCityCode = "";
            coreActivity.openSendPresenter.papersCountyCode = "";
            return;
        }

        // Codes are cleared before being reassigned, so a result without a district leaves the
        // county code as "" instead of a stale value from an earlier card.
        coreActivity.openSendPresenter.papersProvinceCode = "";
        coreActivity.openSendPresenter.papersCityCode = "";
        coreActivity.openSendPresenter.papersCountyCode = "";
        coreActivity.openSendPresenter.areaPapersProvince = areaPapersProvince;
        coreActivity.openSendPresenter.areaPapersCity = areaPapersCity;
        coreActivity.openSendPresenter.areaPapersCounty = areaPapersCounty;
        // A named district sets all three codes and shows "P-C-D". Otherwise only the province and
        // city codes are set and the view shows "P-C". The town argument is not used here.
        if(areaPapersProvince !=null && areaPapersCity != null && areaPapersCounty != null && !TextUtils.isEmpty(areaPapersCounty.getName())){
            coreActivity.openSendPresenter.papersProvinceCode = areaPapersProvince.getCode();
            coreActivity.openSendPresenter.papersCityCode = areaPapersCity.getCode();
            coreActivity.openSendPresenter.papersCountyCode = areaPapersCounty.getCode();
            coreActivity.openSendPresenter.sendIdCardAreaView.setText(areaPapersProvince.getName()+"-"+areaPapersCity.getName()+"-"+areaPapersCounty.getName());
        }else if(areaPapersProvince !=null && areaPapersCity != null){
            coreActivity.openSendPresenter.papersProvinceCode = areaPapersProvince.getCode();
            coreActivity.openSendPresenter.papersCityCode = areaPapersCity.getCode();
            coreActivity.openSendPresenter.sendIdCardAreaView.setText(areaPapersProvince.getName()+"-"+areaPapersCity.getName());
        }else{
            coreActivity.openSendPresenter.sendIdCardAreaView.setText("");
        }
    }

    //寄（收）件人地址信息获取——处理
    public void initAreaSendRec(String unitedAddress,boolean isSend,boolean isLocation){
        // Empty input returns at once, so neither the tree load nor any view update happens.
        if(TextUtils.isEmpty(unitedAddress)){
            return;
        }

        // The split works as in initAreaIdCard. For example "A-B" keeps the full "A-B" for every
        // level, while "A-B-C-D" fills all four.
        final String[] areaArray = unitedAddress.split("-");
        String provincestr = unitedAddress;
        String citystr = unitedAddress;
        String areastr = unitedAddress;
        String townStr = unitedAddress;

        if(areaArray.length>=4){
            provincestr = areaArray[0];
            citystr = areaArray[1];
            areastr = areaArray[2];
            townStr = areaArray[3];
        }else if (areaArray.length >= 3){
            provincestr = areaArray[0];
            citystr = areaArray[1];
            areastr = areaArray[2];
        }

        //省市区镇数据未加载时先加载
        if(coreActivity.aeraListBean == null){
            // Final copies are needed for capture by the callback. isSend and isLocation are
            // parameters that are never reassigned, so they can be used directly.
            final String finalProvincestr = provincestr;
            final String finalCitystr = citystr;
            final String finalAreastr = areastr;
            final String finalTownStr = townStr;
            new AreaDataUtil(coreActivity, false) {
                @Override
                public void onSuccess(AeraListBean aeraListBean) {
                    coreActivity.aeraListBean = aeraListBean;
                    //2.展示寄（收）件人的省市区
                    initAreaAddressPCA(finalProvincestr,finalCitystr,finalAreastr,finalTownStr,isSend,isLocation);
                }
            }.execute();
        }else{
            //2.展示寄（收）件人的省市区
            initAreaAddressPCA(provincestr,citystr,areastr,townStr,isSend,isLocation);
        }
    }

    //寄（收）件人地址信息获取
    public void initAreaAddressPCA(String provinceName,String cityName,String areaName,String townName,boolean isSend,boolean isLocation) {
        // Same level-by-level search as initAreaAddressPCAIdCard: one-way containment for the
        // province, and two-way for the city, district and town. It returns quietly at the first
        // level that has no match.
        if (coreActivity.aeraListBean != null && coreActivity.aeraListBean.getOneList() != null) {
            //初始化
            ArrayList<DistrictBean> oneList = coreActivity.aeraListBean.getOneList();
            DistrictBean areaSendProvince = null;
            int serderProvincePosition = -1;
            for (int i = 0 ; i<oneList.size() ; i++){
                areaSendProvince = oneList.get(i);

                if (TextUtils.isEmpty(provinceName)){
                    break;
                }


                if (provinceName.contains(areaSendProvince.getName())){
                    serderProvincePosition = i;
                    break;
                }
            }

            if (serderProvincePosition == -1){
                return;
            }

            ArrayList<DistrictBean> sendCityList = coreActivity.aeraListBean.getTwoListFilter(areaSendProvince.getCode());
            DistrictBean areaSendCity = null;
            int serderCityPosition = -1;
            for (int i =0 ; i<sendCityList.size() ; i++){
                areaSendCity = sendCityList.get(i);
                if ( !TextUtils.isEmpty(cityName) && !TextUtils.isEmpty(areaSendCity.getName())){
                    if (areaSendCity.getName().contains(cityName) || cityName.contains(areaSendCity.getName())){
                        serderCityPosition = i;
                        break;
                    }
                }
            }

            if (serderCityPosition == -1){
                return;
            }

            ArrayList<DistrictBean> sendAreaList = coreActivity.aeraListBean.getThreeListFilter(areaSendCity.getCode());
            DistrictBean areaSendDistrict = null;
            int serderAreaPosition = -1;
            for (int i =0 ; i<sendAreaList.size() ; i++){
                areaSendDistrict = sendAreaList.get(i);
                if ( !TextUtils.isEmpty(areaName) && !TextUtils.isEmpty(areaSendDistrict.getName())){
                    if (areaName.contains(areaSendDistrict.getName()) || areaSendDistrict.getName().contains(areaName)){
                        serderAreaPosition = i;
                        break;
                    }
                }
            }

            if (serderAreaPosition == -1){
                return;
            }

            // When the district has towns, the first one that matches either way is used.
            // Otherwise the town is null and the result shows three levels.
            ArrayList<DistrictBean> sendAreaList1 = coreActivity.aeraListBean.getFourListFilter(areaSendDistrict.getCode());
            DistrictBean areaSendTown = null;

            //(只需要判断区是否可以为空)
            if (serderAreaPosition != -1 && sendAreaList1 != null) {
                //镇未匹配时为空
                for (int i =0 ; i<sendAreaList1.size() ; i++){
                    DistrictBean townBean = sendAreaList1.get(i);
                    if ( !TextUtils.isEmpty(townName) && !TextUtils.isEmpty(townBean.getName())){
                        if (townName.contains(townBean.getName()) || townBean.getName().contains(townName)){
                            areaSendTown = townBean;
                            break;
                        }
                    }
                }
                //定位回填时，若寄件地址已有内容则不覆盖
                if(isLocation && !StringUtil.isNullEmpty(coreActivity.openSendPresenter.sendPlaceTextView.getText().toString())){
                    return;
                }else {
                    initAreaAddressSend(areaSendProvince, areaSendCity, areaSendDistrict, areaSendTown, isSend);
                }
            }
        }
    }

    //寄（收）件人省市区信息赋值
    public void initAreaAddressSend(DistrictBean areaSendProvince,
                                     DistrictBean areaSendCity,
                                     DistrictBean areaSendDistrict,
                                     DistrictBean areaSendTown,
                                     boolean isSend) {
        // The sender path stores the DistrictBean objects themselves, while the receiver path
        // below copies codes and names into separate fields. Both require a named province and
        // city and otherwise change nothing.
        if (isSend) {
            if(areaSendProvince == null || TextUtils.isEmpty(areaSendProvince.getName())){
                return;
            }

            if(areaSendCity == null || TextUtils.isEmpty(areaSendCity.getName())){
                return;
            }

            coreActivity.openSendPresenter.areaSendProvince = areaSendProvince;
            coreActivity.openSendPresenter.areaSendCity = areaSendCity;
            coreActivity.openSendPresenter.areaSendDistrict = areaSendDistrict;
            coreActivity.openSendPresenter.areaSendTown = areaSendTown;

            //有第四级时显示四级，否则显示到区
            if(areaSendTown != null){
                coreActivity.openSendPresenter.sendPlaceTextView.setText(areaSendProvince.getName()+"-"+areaSendCity.getName()+"-"+areaSendDistrict.getName()+"-" + areaSendTown.getName());
            }else{
                coreActivity.openSendPresenter.sendPlaceTextView.setText(areaSendProvince.getName()+"-"+areaSendCity.getName()+"-"+areaSendDistrict.getName());
            }
        } else {
            if(areaSendProvince == null || TextUtils.isEmpty(areaSendProvince.getName())){
                return;
            }

            if(areaSendCity == null || TextUtils.isEmpty(areaSendCity.getName())){
                return;
            }

            // The district is dereferenced without a null check, so this path relies on the caller
            // passing a matched district, as initAreaAddressPCA does.
            coreActivity.openRecPresenter.recProvinceCode1 = areaSendProvince.getCode();
            coreActivity.openRecPresenter.recProvinceName1 = areaSendProvince.getName();
            coreActivity.openRecPresenter.recCityCode1 = areaSendCity.getCode();
            coreActivity.openRecPresenter.recCityName1 = areaSendCity.getName();
            coreActivity.openRecPresenter.recCountyCode1 = areaSendDistrict.getCode();
            coreActivity.openRecPresenter.recCountyName1 = areaSendDistrict.getName();

            //有第四级时显示四级，否则显示到区
            if(areaSendTown != null){
                coreActivity.openRecPresenter.recTownCode1 = areaSendTown.getCode();
                coreActivity.openRecPresenter.recTownName1 = areaSendTown.getName();
                coreActivity.openRecPresenter.recPlaceTextView.setText(areaSendProvince.getName()+"-"+areaSendCity.getName()+"-"+areaSendDistrict.getName()+"-" + areaSendTown.getName());
            }else{
                // The town fields are cleared, not left alone, so a town from an earlier receiver
                // selection cannot outlive a new three-level choice.
                coreActivity.openRecPresenter.recTownCode1 = "";
                coreActivity.openRecPresenter.recTownName1 = "";
                coreActivity.openRecPresenter.recPlaceTextView.setText(areaSendProvince.getName()+"-"+areaSendCity.getName()+"-"+areaSendDistrict.getName());
            }
        }
    }

    /**
     * 根据地址薄获取到寄件人省市区
     *
     * @param byBean
     * @param isSend
     * @return
     */
    public PartnerVo initAreaBySendAddressBook(AddressBookDataBean.AddressBook byBean, boolean isSend) {
        // A null entry returns null and leaves the sender untouched.
        if (byBean == null){
            return null;
        }
        // Null company, partner and company-id values become "" so the text views and the
        // PartnerVo get empty strings instead of null.
        String company = byBean.getCompany() == null ? "" : byBean.getCompany();
        String partnerName = byBean.getPartnerName() == null ? "" : byBean.getPartnerName();
        String companyId = byBean.getCompanyId() == null ? "" : byBean.getCompanyId();

        if (isSend) {
            // The entry fills the person fields only when the person section is visible and
            // userType is 1. It fills the mech fields only when that section is hidden and
            // userType is 2. Any other mix leaves the sender untouched, but a PartnerVo can still
            // be returned.
            if (coreActivity.openSendPresenter.isPersonVisible() && TStringUtils.toInt(byBean.getUserType()) == 1) {
            //id转省市区
            setSendDistrict(byBean);
            coreActivity.openSendPresenter.senderNameEditText.setText(byBean.getUserName());
           coreActivity.openSendPresenter.senderCompanyEditText.setText(company);
            coreActivity.openSendPresenter.senderPhoneEditText.setText(byBean.getPhone());
            // The shown place text comes from the entry's own names, not from the region tree. For
            // example, province P, city C and district D give "P-C-D", and a non-empty area code
            // adds "-" plus the area name.
            String sendEditText = byBean.getProvince() + "-" + byBean.getCity() + "-" + byBean.getDistrict();
            if (coreActivity.openSendPresenter.areaSendTown != null) {
                sendEditText = sendEditText + "-" + byBean.getArea();
            }
            coreActivity.openSendPresenter.sendPlaceTextView.setText(sendEditText);
            coreActivity.openSendPresenter.sendAddressEditText.setText(byBean.getAddress());
            } else if(!coreActivity.openSendPresenter.isPersonVisible() && TStringUtils.toInt(byBean.getUserType()) == 2){
                //id转省市区
                setSendDistrict(byBean);
                coreActivity.openSendPresenter.mechNameEditText.setText(byBean.getUserName());
                coreActivity.openSendPresenter.mechCompanyEditText.setText(company);
                coreActivity.openSendPresenter.senderPhoneEditText.setText(byBean.getPhone());
                String sendEditText = byBean.getProvince() + "-" + byBean.getCity() + "-" + byBean.getDistrict();
                if (coreActivity.openSendPresenter.areaSendTown != null) {
                    sendEditText = sendEditText + "-" + byBean.getArea();
                }
                coreActivity.openSendPresenter.mechPlaceTextView.setText(sendEditText);
                coreActivity.openSendPresenter.mechAddressEditText.setText(byBean.getAddress());
            }
        }

        //配合登记人
        if (!TextUtils.isEmpty(companyId)){
            PartnerVo bean = new PartnerVo();
            bean.setCode(companyId);
            bean.setPartnerName(partnerName);
            bean.setCompanyName(company);
            return bean;
        }

       return null;
    }

    /**
     * A level is replaced only when the entry has a code for it, so a missing province, city or
     * district code keeps the previous selection. Codes go through Integer.parseInt, so a
     * non-numeric code throws NumberFormatException. Names default through
     * StringUtil.getValueEmpty.
     */
    private void setSendDistrict(AddressBookDataBean.AddressBook byBean){
        if (!TextUtils.isEmpty(byBean.getProvinceCode())){
            coreActivity.openSendPresenter.areaSendProvince = new DistrictBean();
            coreActivity.openSendPresenter.areaSendProvince.setCode(Integer.parseInt(byBean.getProvinceCode()));
            coreActivity.openSendPresenter.areaSendProvince.setName(StringUtil.getValueEmpty(byBean.getProvince()));
        }

        if (!TextUtils.isEmpty(byBean.getCityCode())){
            coreActivity.openSendPresenter.areaSendCity = new DistrictBean();
            coreActivity.openSendPresenter.areaSendCity.setCode(Integer.parseInt(byBean.getCityCode()));
            coreActivity.openSendPresenter.areaSendCity.setName(StringUtil.getValueEmpty(byBean.getCity()));
        }

        if (!TextUtils.isEmpty(byBean.getDistrictCode())){
            coreActivity.openSendPresenter.areaSendDistrict = new DistrictBean();
            coreActivity.openSendPresenter.areaSendDistrict.setCode(Integer.parseInt(byBean.getDistrictCode()));
            coreActivity.openSendPresenter.areaSendDistrict.setName(StringUtil.getValueEmpty(byBean.getDistrict()));
        }

        // The town, unlike the other levels, is reset to null when the entry has no area code.
        // This is what makes the callers show three levels instead of four.
        if (!TextUtils.isEmpty(byBean.getAreaCode())){
            coreActivity.openSendPresenter.areaSendTown = new DistrictBean();
            coreActivity.openSendPresenter.areaSendTown.setCode(Integer.parseInt(byBean.getAreaCode()));
            coreActivity.openSendPresenter.areaSendTown.setName(StringUtil.getValueEmpty(byBean.getArea()));
        }else {
            coreActivity.openSendPresenter.areaSendTown = null;
        }

    }

    /**
     * 根据地址薄获取到收件人省市区
     *
     * @param bean
     */
    public void initAreaByRecAddressBook(AddressBookDataBean.AddressBook bean) {
        // A null entry leaves every receiver field unchanged.
        if (bean == null) {
            return;
        }
        // The address id and phone are also kept as view tags, next to the visible text, for code
        // that reads them back from the views.
        coreActivity.openRecPresenter.recNameEditText.setTag(bean.getAddressId());
        coreActivity.openRecPresenter.recNameEditText.setText(bean.getUserName());
        coreActivity.openRecPresenter.recPhoneEditText.setText(bean.getPhone());
        coreActivity.openRecPresenter.recPhoneEditText.setTag(bean.getPhone());
        coreActivity.openRecPresenter.recCompanyEditText.setText(bean.getCompany());
        //只需要判断区来进行
        coreActivity.openRecPresenter.recProvinceCode1 = bean.getProvinceCode();
        coreActivity.openRecPresenter.recProvinceName1 = bean.getProvince();
        coreActivity.openRecPresenter.recCityCode1 = bean.getCityCode();
        coreActivity.openRecPresenter.recCityName1 = bean.getCity();
        coreActivity.openRecPresenter.recCountyCode1 = bean.getDistrictCode();
        coreActivity.openRecPresenter.recCountyName1 = bean.getDistrict();

        // The base text is always three levels. For example "P-C-D" becomes "P-C-D-T" only when
        // the entry has an area code.
        String recEditText = bean.getProvince() + "-" + bean.getCity() + "-" + bean.getDistrict();

        if (!StringUtil.isNullEmpty(bean.getAreaCode())) {
            coreActivity.openRecPresenter.recTownCode1 = bean.getAreaCode();
            coreActivity.openRecPresenter.recTownName1 = bean.getArea();
            recEditText = recEditText + "-" + bean.getArea();
        } else {
            // Without an area code the town fields are cleared so a town from an earlier receiver
            // does not stay behind next to the new three-level address.
            coreActivity.openRecPresenter.recTownCode1 = "";
            coreActivity.openRecPresenter.recTownName1 = "";
        }

        // The place text and street address are written last, after the code fields, so the view
        // shows the same entry that the codes describe.
        coreActivity.openRecPresenter.recPlaceTextView.setText(recEditText);
        coreActivity.openRecPresenter.recAddressEditText.setText(bean.getAddress());
    }

}
