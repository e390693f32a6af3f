/*
 * Response whose data is a list of maps, each keying DictListBean entries by string.
 */
package com.uc56.ucexpress.beans;

import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.basedata.DictListBean;

import java.util.List;
import java.util.Map;

public class MapDictResponse extends RespBase {
    public List<Map<String, DictListBean>> data;
}
