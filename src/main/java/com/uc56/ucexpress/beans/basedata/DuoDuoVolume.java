/*
 * Holds a weight and a volume as unparsed strings.
 */
package com.uc56.ucexpress.beans.basedata;

public class DuoDuoVolume {
    public String weight;
    public String volume;

}
