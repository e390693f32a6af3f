package com.uc56.ucexpress.beans.order;

import java.util.List;

public class OrderImages {
    //返回数据
    public  String       waybillNo;//拼多多快递单号
    public  String       orderNo;//拼多多订单号
    /**
     * picture, audio and video each hold comma-separated addresses; the matching Array field holds
     * the same addresses as a list.
     */
    public  String       picture;//订单图片文件地址，多个地址以逗号分隔
    public  List<String> pictureArray;//订单图片文件地址列表
    public  String       audio;//订单音频文件地址，多个地址以逗号分隔
    public  List<String> audioArray;//订单音频文件地址列表
    public  String       video;//订单视频文件地址，多个地址以逗号分隔
    public  List<String> videoArray;//订单视频文件地址列表
}
