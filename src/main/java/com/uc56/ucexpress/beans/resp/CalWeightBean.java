/*
 * Response that adds one volume weight, kept as a String, to the fields inherited from RespBase.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

public class CalWeightBean extends RespBase {
    /**
     * Package-private and null until set. It is not parsed as a number here.
     */
    String volumeWeight;

    public String getVolumeWeight() {
        return volumeWeight;
    }

    public void setVolumeWeight(String volumeWeight) {
        this.volumeWeight = volumeWeight;
    }
}
