/*
 * Serializable selectable item with a code and a name.
 */
package com.uc56.ucexpress.beans.waybill;

import java.io.Serializable;

public class GategoryCodeBean  implements Serializable {
    public String gategoryCode;
    private Integer code;
    public String name;
    public boolean select;


    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    /**
     * Returns name when code is null; otherwise returns the code as decimal text, so code 12 gives
     * "12". If both are null, it returns null.
     */
    public String getCodeOrName() {
        if(code==null){
            return name;
        }else{
            return code+"";
        }
    }
}
