/*
 * Serializable pair of a CrtSign and a path string, both set in the constructor and only read
 * afterwards. Note that the constructor takes the CrtSign before the path.
 */
package com.uc56.ucexpress.beans.logic;

import com.uc56.ucexpress.beans.dao.CrtSign;

import java.io.Serializable;

public class CrtSignLogic implements Serializable{

    private String path;
    private CrtSign crtSign;

    public CrtSignLogic(CrtSign crtSign, String path) {
        this.crtSign = crtSign;
        this.path = path;
    }

    public CrtSign getCrtSign() {
        return crtSign;
    }


    public String getPath() {
        return path;
    }

}
