/*
 * Query holding a master waybill number and the user's permitted channel codes.
 */
package com.uc56.ucexpress.activitys.scanwaybill;

import java.util.List;

public class OrderDataQuery {
    public String outBoxNumber;//总运单号
 //当前用户所拥有的分拨权限
   public List<Integer> orderChannels;
}
