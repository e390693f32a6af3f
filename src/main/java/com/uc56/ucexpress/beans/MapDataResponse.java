/*
 * Response whose data maps each outer key to its own string-to-string map.
 */
package com.uc56.ucexpress.beans;

import com.uc56.ucexpress.beans.base.RespBase;

import java.util.Map;

public class MapDataResponse extends RespBase {
    public Map<String, Map<String,String>> data;
}
