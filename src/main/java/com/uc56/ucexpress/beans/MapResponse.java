/*
 * Response whose data is a single flat string-to-string map.
 */
package com.uc56.ucexpress.beans;

import com.uc56.ucexpress.beans.base.RespBase;

import java.util.Map;

public class MapResponse extends RespBase {
    public Map<String,String> data;
}
