/*
 * Holds the reply to a waybill lookup: the RespBase fields plus a list of track-list entries.
 * isSpecialShaped reduces this nested reply to one flag by checking the first track of the first
 * entry.
 */
package com.uc56.ucexpress.beans.resp.waybill;

import com.uc56.ucexpress.beans.base.RespBase;

import java.io.Serializable;
import java.util.List;

/**
 * 输入单号，返回的物流查询数据
 */

public class RespDataWaybill extends RespBase implements Serializable {
    private List<RespDataExpressTrackList> list;

    public void setList(List<RespDataExpressTrackList> list) {
        this.list = list;
    }

    public List<RespDataExpressTrackList> getList() {
        return list;
    }


    /**
     * 判断是否特殊件
     */
    public boolean isSpecialShaped(){
        // Any exception here, such as a null or empty list at either get(0), silently ends this
        // pass and falls through to the child pass.
        try{
            // Only element 0 is read at both list levels, so later entries and tracks never affect
            // the result.
            for( RespDataScanInfos scanInfos:list.get(0).getExpressTrack().get(0).getScanInfos()){
                if( scanInfos == null || scanInfos.getScanInfo() == null ){
                    continue;
                }
                List<RespDataScanInfo> scanInfoList = scanInfos.getScanInfo();

                for( RespDataScanInfo scanInfo:scanInfoList){
                    // The first match returns at once; for example, markers null, "0", "1" return
                    // true on the third scan.
                    if( scanInfo != null && scanInfo.isSpecialShape() ){
                        return true;
                    }
                }
            }
        }
        catch (Exception ex){
        }

        // Child scans are checked only when no main scan matched, across every child group.
        try{
            // This walks the same path from the top, so a missing list or track that ended the
            // first pass also ends this one.
            for( RespDataChildBillScans childBillScans:list.get(0).getExpressTrack().get(0).getChildBillScans()){
                if( childBillScans == null || childBillScans.getChildBillScan() == null
                        || childBillScans.getChildBillScan().getScanInfoList() == null ){
                    continue;
                }
                List<RespDataScanInfo> scanInfoList = childBillScans.getChildBillScan().getScanInfoList();

                for( RespDataScanInfo scanInfo:scanInfoList){
                    if( scanInfo != null && scanInfo.isSpecialShape() ){
                        return true;
                    }
                }
            }
        }
        catch (Exception ex){
        }
        // This is reached when no scan in either pass has the marker "1", including when the whole
        // structure is absent.
        return false;
    }

}
