/*
 * Describes one menu entry with its title, type, ids, selection flag, navigation fields and URL,
 * and picks the icon resource to draw for it. The icon depends on the title alone: getImage and
 * getImageSmall both pass this item to getImageResourceSmall with a size flag. That method
 * compares the title, ignoring case, against localized string resources and a few fixed Chinese
 * titles. Localized titles are read through the static BMSApplication instance, which must be
 * available before either icon getter runs, and a title that matches nothing gets the generic
 * main_more icon.
 */
package com.uc56.ucexpress.beans.main;

import android.text.TextUtils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.config.BMSApplication;

public class OperateItem {
    private int id;
    private String title;
    private String titleImage;
    private String type;
    private int operId;
    private String icon;
    /**
     * Stored as text; isChoose counts only the exact value "1" as selected.
     */
    private String isSelect;

    private String viewController;

    private String filePath;

    private String appCode;
    private String url;

    /**
     * The title also decides the icon, so changing a title or its resource text can change the
     * icon shown.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        // A title the lookup does not know leaves the item with main_more, and a null title makes
        // both icon getters throw.
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitleImage() {
        return titleImage;
    }

    public void setTitleImage(String titleImage) {
        this.titleImage = titleImage;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getOperId() {
        return operId;
    }

    public void setOperId(int operId) {
        this.operId = operId;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIsSelect() {
        // Raw flag; isChoose gives the boolean reading.
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }


    public String getViewController() {
        return viewController;
    }

    public void setViewController(String viewController) {
        this.viewController = viewController;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isChoose() {
        // The emptiness test and the equality test agree, so the result is true only for "1":
        // null, "", "0" and " 1" all give false.
        return (!TextUtils.isEmpty(isSelect)) && TextUtils.equals(isSelect, "1");
    }

    /**
     * 大图
     */
    public int getImage() {
        // Large icon, from the shared lookup with the size flag false.
        return getImageResource(this);
    }

    /**
     * 小图
     */
    public int getImageSmall() {
        // Small icon, from the same title lookup with the size flag true, so the large and small
        // variants come from the same title matches.
        return getImageResourceSmall(this, true);
    }

    /**
     * Passes the given item, which its only caller makes this, with the size flag false.
     */
    private int getImageResource(OperateItem item) {
        return getImageResourceSmall(item, false);
    }

    // 按菜单标题选取图标，后一组匹配会覆盖前一组的结果
    private int getImageResourceSmall(OperateItem item, Boolean imgSmall) {

        // Kept when neither chain below matches the title.
        int imgId = R.mipmap.main_more;

        // Each comparison calls getTitle, so a null title throws NullPointerException at this
        // first test. Each branch also fetches its string resource again. Tests run in order and
        // stop at the first match within this chain.
        if (item.getTitle().equalsIgnoreCase(getString(R.string.new_no_order))) {
            imgId = imgSmall ? R.mipmap.icon_wddlj_x : R.mipmap.icon_wddlj;
        } else if (item.getTitle().equalsIgnoreCase(getString(R.string.menu_dajian_order))) {
            // Both sides of the size choice name the same resource, so this title gets one icon at
            // either size.
            imgId = imgSmall ? R.mipmap.dajian_open_order : R.mipmap.dajian_open_order;
        } else if (item.getTitle().equalsIgnoreCase(getString(R.string.menu_dajian_chaxun))) {
            // Here too the size flag does not change the result.
            imgId = imgSmall ? R.mipmap.dajian_buda : R.mipmap.dajian_buda;
        } else if (item.getTitle().equalsIgnoreCase(getString(R.string.send_repair_print))) {
            imgId = imgSmall ? R.mipmap.send_repair_x : R.mipmap.send_repair;
        } else if (item.getTitle().equalsIgnoreCase(getString(R.string.new_electronic_waybill_print))) {

            imgId = imgSmall ? R.mipmap.icon_yddy_x : R.mipmap.icon_yddy;
        } else if (item.getTitle().equalsIgnoreCase(getString(R.string.send_message_package))) {
            // Reuses the resources of the send_repair_print branch, so both titles show the same
            // icons.
            imgId = imgSmall ? R.mipmap.send_repair_x : R.mipmap.send_repair;
        } else if (item.getTitle().equalsIgnoreCase(getString(R.string.new_merchants_to_print))) {
            imgId = imgSmall ? R.mipmap.icon_yxjdy_x : R.mipmap.icon_yxjdy;
        } else if (item.getTitle().equalsIgnoreCase(getString(R.string.new_problem_upload))) {
            imgId = imgSmall ? R.mipmap.icon_wtjsb_x : R.mipmap.icon_wtjsb;
        } else if (item.getTitle().equalsIgnoreCase(getString(R.string.new_sign))) {
            imgId = imgSmall ? R.mipmap.icon_qs_x : R.mipmap.icon_qs;
        } else if (item.getTitle().equalsIgnoreCase(getString(R.string.new_send_scan))) {
            imgId = imgSmall ? R.mipmap.icon_pjsm_x : R.mipmap.icon_pjsm;
        } else if (item.getTitle().equalsIgnoreCase(getString(R.string.new_electronic_waybill))) {

            imgId = imgSmall ? R.mipmap.home_yundan_s : R.mipmap.home_yundan;
        } else if (item.getTitle().equalsIgnoreCase(getString(R.string.new_Waybill_tracking))) {
            imgId = imgSmall ? R.mipmap.icon_ydgz_x : R.mipmap.icon_ydgz;
        } else if (item.getTitle().equalsIgnoreCase(getString(R.string.new_dest_headpen_query))) {
            imgId = imgSmall ? R.mipmap.icon_dtb_x : R.mipmap.icon_dtb;
        } else if (item.getTitle().equalsIgnoreCase(getString(R.string.new_problem_piece_query))) {
            imgId = imgSmall ? R.mipmap.icon_wtjcx_x : R.mipmap.icon_wtjcx;
        } else if (item.getTitle().equalsIgnoreCase(getString(R.string.new_Publishedpriceinquirystr))) {
            imgId = imgSmall ? R.mipmap.icon_gbjcx_x : R.mipmap.icon_gbjcx;
        } else if (item.getTitle().equalsIgnoreCase(getString(R.string.new_scan_query))) {
            imgId = imgSmall ? R.mipmap.icon_smcx_x : R.mipmap.icon_smcx;
        } else if (item.getTitle().equalsIgnoreCase(getString(R.string.new_record))) {
            imgId = imgSmall ? R.mipmap.icon_ldsb_x : R.mipmap.icon_ldsb;
        } else if (item.getTitle().equalsIgnoreCase(getString(R.string.new_hongkong_local_fee_query))) {
            imgId = imgSmall ? R.mipmap.icon_xgjsf_x : R.mipmap.icon_xgjsf;

        } else if (item.getTitle().equalsIgnoreCase(getString(R.string.new_send_out))) {
            imgId = imgSmall ? R.mipmap.icon_fjck_x : R.mipmap.icon_fjck;
        } else if (item.getTitle().equalsIgnoreCase(getString(R.string.new_incoming_storage))) {
            imgId = imgSmall ? R.mipmap.icon_djrk_x : R.mipmap.icon_djrk;
        } else if (item.getTitle().equalsIgnoreCase(getString(R.string.new_bagging_scan))) {
            imgId = imgSmall ? R.mipmap.icon_zdsm_x : R.mipmap.icon_zdsm;
        } else if (item.getTitle().equalsIgnoreCase(getString(R.string.new_strip_scan))) {
            imgId = imgSmall ? R.mipmap.icon_cdsm_x : R.mipmap.icon_cdsm;
        } else if (item.getTitle().equalsIgnoreCase(getString(R.string.new_receipt_to))) {
            imgId = imgSmall ? R.mipmap.icon_hddj_x : R.mipmap.icon_hddj;
        } else if (item.getTitle().equalsIgnoreCase(getString(R.string.new_send_receipt))) {
            imgId = imgSmall ? R.mipmap.icon_hdfj_x : R.mipmap.icon_hdfj;
        } else if (item.getTitle().equalsIgnoreCase(getString(R.string.new_collect_scan))) {
            imgId = imgSmall ? R.mipmap.icon_dssm_x : R.mipmap.icon_dssm;
        } else if (item.getTitle().equalsIgnoreCase(getString(R.string.stay_warehousing_scan))) {
            imgId = imgSmall ? R.mipmap.icon_lcsm_x : R.mipmap.icon_lcsm;
        } else if (item.getTitle().equalsIgnoreCase(getString(R.string.enter_warehousing_scan))) {
            imgId = imgSmall ? R.mipmap.icon_rcsm_x : R.mipmap.icon_rcsm;
        } else if (item.getTitle().equalsIgnoreCase(getString(R.string.receive_scan))) {
            imgId = imgSmall ? R.mipmap.icon_sjsm_x : R.mipmap.icon_sjsm;
        }

        // This is a separate if-chain, not an else branch, so it runs after every outcome of the
        // first one. For example, if the title equals the text of R.string.new_sign and the small
        // flag is set, the first chain picks icon_qs_x; when nothing below matches, icon_qs_x is
        // returned.
        if (item.getTitle().equalsIgnoreCase(getString(R.string.collar_pieces_scan))) {
            imgId = imgSmall ? R.mipmap.icon_ljsm_x : R.mipmap.icon_ljsm;
        } else if (item.getTitle().equalsIgnoreCase(getString(R.string.limited_time_special))) {
            imgId = imgSmall ? R.mipmap.icon_kccx_x : R.mipmap.icon_kccx;
        } else if (item.getTitle().equalsIgnoreCase(getString(R.string.new_ics))) {
            imgId = imgSmall ? R.mipmap.icon_znkf_x : R.mipmap.icon_znkf;
        } else if (item.getTitle().equalsIgnoreCase(getString(R.string.weight_error_report))) {
            imgId = imgSmall ? R.mipmap.icon_zlcc_x : R.mipmap.icon_zlcc;
        } else if (item.getTitle().equalsIgnoreCase(getString(R.string.administer_recevier))) {
            imgId = imgSmall ? R.mipmap.icon_lpgl_x : R.mipmap.icon_lpgl;
        } else if (item.getTitle().equalsIgnoreCase(getString(R.string.administer_complaint))) {
            imgId = imgSmall ? R.mipmap.icon_tszc_x : R.mipmap.icon_tszc;
        } else if (item.getTitle().equalsIgnoreCase(getString(R.string.administer_netHR))) {
            imgId = imgSmall ? R.mipmap.icon_hr_x : R.mipmap.icon_hr;
        } else if (item.getTitle().equalsIgnoreCase(getString(R.string.yimi_turn_bill_print))) {
            imgId = imgSmall ? R.mipmap.icon_kyzd_x : R.mipmap.icon_kyzd;
        } else if (item.getTitle().equalsIgnoreCase(getString(R.string.turn_bill_print))) {
            imgId = imgSmall ? R.mipmap.icon_zjtj_x : R.mipmap.icon_zjtj;
        } else if (item.getTitle().equalsIgnoreCase(getString(R.string.file_system))) {
            imgId = imgSmall ? R.mipmap.icon_wjzd_x : R.mipmap.icon_wjzd;
        } else if (item.getTitle().equalsIgnoreCase(getString(R.string.net_car_plan))) {
            imgId = imgSmall ? R.mipmap.icon_wdfcjh_x : R.mipmap.icon_wdfcjh;
        } else if (item.getTitle().equalsIgnoreCase(getString(R.string.intercepted_register))) {
            imgId = imgSmall ? R.mipmap.icon_jljdj_x : R.mipmap.icon_jljdj;
        } else if (item.getTitle().equalsIgnoreCase(getString(R.string.electron_order_recharge))) {
            imgId = imgSmall ? R.mipmap.icon_dzmdcz_x : R.mipmap.icon_dzmdcz;
        } else if (item.getTitle().equalsIgnoreCase(getString(R.string.online_change_piece))) {
            imgId = imgSmall ? R.mipmap.icon_zxzd_x : R.mipmap.icon_zxzd;
        } else if (item.getTitle().equalsIgnoreCase("云呼电话")) {
            imgId = R.mipmap.icon_phone;
        } else if (item.getTitle().equalsIgnoreCase("工单融合")) {
            imgId = R.mipmap.icon_gd_union;
        } else if (item.getTitle().equalsIgnoreCase("IT服务台")) {
            imgId = R.mipmap.icon_it;
        } else if (item.getTitle().equalsIgnoreCase("网点直通车")) {
            imgId = R.mipmap.icon_wdztc;
        } else if (item.getTitle().equalsIgnoreCase("装车扫描")) {
            // Like the other literal branches, one resource serves both sizes.
            imgId = R.mipmap.icon_zcsm_x;
        } else if (item.getTitle().equalsIgnoreCase("大件问题上报")) {
            imgId = R.mipmap.ic_problem_dajian;
        } else if (item.getTitle().equalsIgnoreCase("大件问题回复")) {
            imgId = R.mipmap.ic_problem_reply_dajian;
        } else if (item.getTitle().equalsIgnoreCase("大件卸车")) {
            imgId = R.mipmap.icon_xieche;
        } else if (item.getTitle().equalsIgnoreCase("大件分派")) {
            imgId = R.mipmap.icon_fenpai;
        } else if (item.getTitle().equalsIgnoreCase("大件签收")) {
            imgId = R.mipmap.icon_sign;
        }
        // Returns the resource of the last match across the two chains, or main_more when nothing
        // matched.
        return imgId;
    }

    /**
     * Resolves a string resource through the static application instance, so the text follows the
     * app's current locale resources.
     */
    private String getString(int id) {
        return BMSApplication.sBMSApplication.getString(id);
    }
}
