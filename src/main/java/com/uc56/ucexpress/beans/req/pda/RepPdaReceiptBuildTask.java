/*
 * Serializable request for building a receipt task. It carries a fixed task type together with the
 * next station's code and name.
 */
package com.uc56.ucexpress.beans.req.pda;

import java.io.Serializable;

public class RepPdaReceiptBuildTask implements Serializable {
    // 9:收件出车rmis修改运单请求;10:到件;11:收件出车;13：收件交接任务;
    private String taskType = "13";

    /**
     * Both next-station fields default to "" rather than null, and each setter can replace that
     * with any value, null included.
     */
    private String nextStationcode = "";

    private String nextStation = "";

    public String getTaskType() {
        return taskType;
    }

    public String getNextStationcode() {
        return nextStationcode;
    }

    public void setNextStationcode(String nextStationcode) {
        this.nextStationcode = nextStationcode;
    }

    public String getNextStation() {
        return nextStation;
    }

    public void setNextStation(String nextStation) {
        this.nextStation = nextStation;
    }

}
