/*
 * Carries one street code that has a getter but no setter in this class.
 */
package com.uc56.ucexpress.beans.gis;

import java.io.Serializable;

public class GisStreeData implements Serializable {
    private String streetCode;

    public String getStreetCode() {
        return streetCode;
    }
}
