package com.uc56.ucexpress.beans.order;

import java.util.List;

/**
 * 拼多多订单图片
 */
public class PddOrderImages {
    //总数据
    public List<OrderImages> data;
}
