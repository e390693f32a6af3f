/*
 * Tracks in memory how the waybills a PDA task expects differ from the ones actually scanned, and
 * reports the difference. initDiffScanData loads the expected list from a server response into
 * static lists shared by every instance, marking each item as expected, and sets aside codes
 * starting with "G" or "33". Later scans and cancellations change recordScanLists through
 * insertDiffScanData and delDiffScanData, and each of these re-sorts the list. getDiffCount, the
 * two getSnapshot forms and getPdaScanCountData turn the list into counts and per-code records.
 * showDiffCount uses these to decide whether to continue at once or show a dialog first, and the
 * state lasts until release or the next load.
 */
package com.uc56.ucexpress.presenter.pda;

import android.text.TextUtils;

import com.thinkcore.utils.TStringUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.req.pda.PdaScanCountData;
import com.uc56.ucexpress.beans.resp.pda.PdaDiffScanData;
import com.uc56.ucexpress.beans.resp.pda.RespPdaTodoData;
import com.uc56.ucexpress.beans.resp.receipt.ReachDetails;
import com.uc56.ucexpress.beans.resp.receipt.ReachDetailsBase;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.presenter.ServiceTimePresenter;
import com.uc56.ucexpress.widgets.DiffScanDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class PdaDiffScanPresenter extends PdaBasePresenter {
    /**
     * 记录的单号（应扫单号及多扫单号）
     */
    private static volatile LinkedList<PdaDiffScanData> recordScanLists = new LinkedList<>();
    /**
     * 未处理的单号（以 G 或 33 开头，不参与差异统计）
     */
    private static volatile List<PdaDiffScanData> unDoScanLists = new ArrayList<>();

    public PdaDiffScanPresenter(CoreActivity activity, int taskType) {
        super(activity, taskType);
    }

    public PdaDiffScanPresenter(CoreActivity activity, boolean background, int taskType) {
        super(activity, background, taskType);
    }

    /**
     * Both getters return the live static lists, so any change a caller makes affects the shared
     * state.
     */
    public static List<PdaDiffScanData> getUndoScanLists() {
        return unDoScanLists;
    }

    public static List<PdaDiffScanData> getScanDiffLists() {
        return recordScanLists;
    }

    /**
     * 清空所有数据
     */
    public static void release() {
        // Called at the start of initDiffScanData, so loading a new task drops the previous task's
        // scans.
        recordScanLists.clear();
        unDoScanLists.clear();
    }


    /**
     * 排序规则：多扫 < 未扫描应扫 < 已扫描应扫；应扫的同类项中扫描时间较晚者靠前。
     */
    public static void sortDiffScanData(List<PdaDiffScanData> diffScanLists) {
        Collections.sort(diffScanLists, new Comparator<PdaDiffScanData>() {
            @Override
            public int compare(PdaDiffScanData lhs, PdaDiffScanData rhs) {
                // Ranks: 2 for expected and scanned, 1 for expected but not scanned, 0 for an
                // extra scan; an item neither expected nor scanned also keeps 0.
                int val1 = 0;
                if (lhs.isShould() && lhs.isScaned()) {
                    val1 = 2;
                } else if (lhs.isShould() && !lhs.isScaned()) {
                    val1 = 1;
                } else if (!lhs.isShould() && lhs.isScaned()) {
                    val1 = 0;
                }

                int val2 = 0;
                if (rhs.isShould() && rhs.isScaned()) {
                    val2 = 2;
                } else if (rhs.isShould() && !rhs.isScaned()) {
                    val2 = 1;
                } else if (!rhs.isShould() && rhs.isScaned()) {
                    val2 = 0;
                }
                // Lower rank sorts first, and within ranks 1 and 2 the later scan time comes
                // first; for example, extra C, pending B, scanned D at 300 and scanned A at 200
                // sort as C, B, D, A.
                if (val1 < val2) {
                    return -1;
                } else if (val1 == val2) {
                    if (val2 == 2 || val2 == 1) {
                        // The arguments are swapped against lhs/rhs to give descending time order;
                        // times are parsed with TStringUtils.toLong.
                        return Long.compare(TStringUtils.toLong(rhs.getScanTime()), TStringUtils.toLong(lhs.getScanTime()));
                    } else {
                        return 0;
                    }
                } else {
                    return 1;
                }
            }
        });
    }

    /**
     * 获取已经扫描的单号
     *
     * @return
     */
    public List<PdaDiffScanData> getScanedDiffLists() {
        // Builds a new list on each call and keeps expected and extra items alike, as long as they
        // count as scanned.
        List<PdaDiffScanData> pdaDiffScanDatas = new ArrayList<>();
        if (recordScanLists != null) {
            for (PdaDiffScanData data : recordScanLists) {
                if (data.isScaned()) {
                    pdaDiffScanDatas.add(data);
                }
            }
        }
        return pdaDiffScanDatas;
    }

    public List<ReachDetailsBase> getSnapshot(String taskNo) {
        List<ReachDetailsBase> pdaDiffScanDatas = new ArrayList<>();
        if (recordScanLists != null) {
            for (PdaDiffScanData data : recordScanLists) {
                ReachDetailsBase base = new ReachDetailsBase();
                base.setScanDate(data.getScanDate());
                base.setScanCode(data.getScanCode());
                // sType holds the state: 1 for expected and scanned, 0 for expected but missed, 2
                // for extra.
                if (data.isShould()) {
                    if (data.isScaned()) {
                        base.setsType(1);
                    } else {
                        base.setsType(0);
                    }
                } else {
                    base.setsType(2);
                }
                // Every record carries the given task number and this presenter's task type.
                base.setTaskNo(taskNo);
                base.setScanType(taskType);
                pdaDiffScanDatas.add(base);
            }
        }
        return pdaDiffScanDatas;
    }

    /**
     * Same mapping as above, but keeps only records whose sType equals diffType; showDiffCount
     * passes 2 for extras and 0 for missed codes.
     */
    public ArrayList<ReachDetails> getSnapshot(String taskNo, int diffType) {
        ArrayList<ReachDetails> pdaDiffScanDatas = new ArrayList<>();
        if (recordScanLists != null) {
            for (PdaDiffScanData data : recordScanLists) {
                ReachDetails base = new ReachDetails();
                base.setScanDate(data.getScanDate());
                base.setScanCode(data.getScanCode());
                if (data.isShould()) {
                    if (data.isScaned()) {
                        base.setsType(1);
                    } else {
                        base.setsType(0);
                    }
                } else {
                    base.setsType(2);
                }
                base.setTaskNo(taskNo);
                base.setScanType(taskType);
                if ((base.getsType() == diffType)) {
                    pdaDiffScanDatas.add(base);
                } else {
                    if (base.getsType() == diffType) {
                        pdaDiffScanDatas.add(base);
                    }
                }
            }
        }
        return pdaDiffScanDatas;
    }

    public void initDiffScanData(RespPdaTodoData data) {
        // Clearing first means a null response or null list leaves both lists empty instead of
        // keeping the previous task's data.
        release();
        if (data == null || data.getPdaScanVos() == null) {
            return;
        }
        for (PdaDiffScanData scanItem : data.getPdaScanVos()) {
            // These items never enter recordScanLists or get marked as expected, so they never
            // appear in the counts or snapshots.
            if (scanItem.getScanCode().startsWith("G")||scanItem.getScanCode().startsWith("33")) {
                unDoScanLists.add(scanItem);
            } else {
                // Every other code in the response becomes an expected entry, and its scanned
                // state stays as the response delivered it.
                scanItem.setShould(true);
                recordScanLists.add(scanItem);
            }
        }
        // Sorting once here puts the loaded entries in display order before any new scan arrives.
        sortDiffScanData(recordScanLists);
    }


    /**
     * 获取汇总信息
     *
     * @return int[0] 已扫描 int[1] 应扫 int[2] 多扫 int[3] 漏扫
     */
    public int[] getDiffCount() {
        // Example: three expected codes, two of them scanned, plus one extra scan give {2, 3, 1,
        // 1}; an entry neither expected nor scanned is counted nowhere.
        int sh = 0, should = 0, more = 0, no = 0;
        if (recordScanLists != null) {
            for (PdaDiffScanData data : recordScanLists) {
                if (data.isShould()) {
                    should++;
                }
                if (data.isShould() && data.isScaned()) {
                    sh++;
                }
                if (!data.isShould() && data.isScaned()) {
                    more++;
                }
                if (data.isShould() && !data.isScaned()) {
                    no++;
                }
            }
        }
        return new int[]{sh, should, more, no};
    }


    /**
     * 获取对应的扫描子项
     *
     * @return
     */
    public PdaDiffScanData getPdaDiffScanData(String waybillCode) {
        if (TextUtils.isEmpty(waybillCode)) {
            return null;
        }
        // Matching ignores case and returns the first hit in the current sorted order.
        for (PdaDiffScanData data : recordScanLists) {
            if (data.getScanCode().equalsIgnoreCase(waybillCode)) {
                return data;
            }
        }
        return null;
    }

    /**
     * 是否已经补扫
     *
     * @param scanCode
     * @return
     */
    public boolean hasPdaDiffScaned(String scanCode) {
        if (TextUtils.isEmpty(scanCode)) {
            return false;
        }
        PdaDiffScanData pdaDiffScanData = getPdaDiffScanData(scanCode);
        return pdaDiffScanData != null && pdaDiffScanData.isScaned();
    }

    /**
     * 是否应扫描
     *
     * @param scanCode
     * @return
     */
    public boolean isShouldScaned(String scanCode) {
        if (TextUtils.isEmpty(scanCode)) {
            return false;
        }
        PdaDiffScanData pdaDiffScanData = getPdaDiffScanData(scanCode);
        return pdaDiffScanData != null && pdaDiffScanData.isShould();
    }

    /**
     * 插入为扫描的号码
     *
     * @param scanCode
     * @return
     */
    public PdaDiffScanData insertDiffScanData(String scanCode) {
        PdaDiffScanData pdaDiffScanData = getPdaDiffScanData(scanCode);
        // An unknown code is added without setShould(true), so it never counts as expected and
        // shows as an extra once scanned.
        if (pdaDiffScanData == null) {
            pdaDiffScanData = new PdaDiffScanData();
            pdaDiffScanData.setScanCode(scanCode);
            recordScanLists.add(pdaDiffScanData);
        }
        // An existing time and date are kept, so scanning the same code again does not change its
        // recorded scan moment; new values come from ServiceTimePresenter.
        if (TextUtils.isEmpty(pdaDiffScanData.getScanTime())) {
            pdaDiffScanData.setScanTime(ServiceTimePresenter.getTime() + "");
        }
        if (TextUtils.isEmpty(pdaDiffScanData.getScanDate())) {
            pdaDiffScanData.setScanDate(ServiceTimePresenter.getDate());
        }
        // Re-sorting after each insert keeps the list in the order sortDiffScanData defines for
        // display.
        sortDiffScanData(recordScanLists);
        return pdaDiffScanData;
    }

    /**
     * 删除差异化数据,对非应扫的进行删除记录操作，对应扫情况下，只记录取消，不做其他操作
     *
     * @param scanCode
     * @return
     */
    public void delDiffScanData(String scanCode) {
        PdaDiffScanData pdaDiffScanData = getPdaDiffScanData(scanCode);
        if (pdaDiffScanData == null) {
            return;
        }
        // Expected codes stay in the list with their time and date cleared, so a cancelled scan
        // shows as pending again.
        if (pdaDiffScanData.isShould()) {
            pdaDiffScanData.setScanDate("");
            pdaDiffScanData.setScanTime("");
        } else {
            try {
                // Walking backwards lets remove(i) drop every match, ignoring case, without
                // skipping the element that moves into index i.
                for (int i = recordScanLists.size() - 1; i >= 0; i--) {
                    if (recordScanLists.get(i).getScanCode().equalsIgnoreCase(scanCode)) {
                        recordScanLists.remove(i);
                    }
                }
            } catch (Exception e) {
            }
        }
        sortDiffScanData(recordScanLists);
    }

    public PdaScanCountData getPdaScanCountData(String taskNo) {
        // Index mapping from getDiffCount: 1 is the expected total, 0 is expected and scanned, 2
        // is extras and 3 is missed; the full snapshot goes with the counts.
        int[] countInfo = getDiffCount();
        PdaScanCountData pdaScanCountData = new PdaScanCountData();
        pdaScanCountData.setTotalCount(countInfo[1]);
        pdaScanCountData.setHasCount(countInfo[0]);
        pdaScanCountData.setMoreCount(countInfo[2]);
        pdaScanCountData.setNoScanCount(countInfo[3]);
        pdaScanCountData.setDiff(getSnapshot(taskNo));
        return pdaScanCountData;
    }

    public void showDiffCount(String taskNo, ICallBackListener iCallBackListener) {
        List<PdaDiffScanData> lacks = getScanedDiffLists();
        // When nothing is scanned, a confirm dialog appears first, and the callback runs only from
        // that dialog's listener.
        if (lacks == null || lacks.isEmpty()) {
            baseActivity.showConfirmCancelDialog(R.string.no_data_upload_complete, new ICallBackListener() {
                @Override
                public void onCallBack() {
                    if (iCallBackListener != null) iCallBackListener.onCallBack();
                }
            });
        } else {
            int[] countInfo = getDiffCount();
            // No extras and nothing missed means the scans match the expected list exactly, so the
            // callback runs at once with no dialog.
            if (countInfo[2] == 0 && countInfo[3] == 0) {
                if (iCallBackListener != null) iCallBackListener.onCallBack();
            } else {
                DiffScanDialog diffScanDialog = new DiffScanDialog(baseActivity);
                // The first number counts all scanned items (expected ones plus extras), followed
                // by the extra and missed records; for example, counts {2, 3, 1, 1} show 3 with
                // one extra and one missed record.
                diffScanDialog.setData(countInfo[0] + countInfo[2], getSnapshot(taskNo, 2), getSnapshot(taskNo, 0));
                diffScanDialog.setCallBack(new DiffScanDialog.OnClickCallBack() {
                    @Override
                    public void onClick() {
                        if (iCallBackListener != null) iCallBackListener.onCallBack();
                    }
                });
                diffScanDialog.show();
            }

        }
    }
}
