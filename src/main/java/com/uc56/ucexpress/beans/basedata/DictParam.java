package com.uc56.ucexpress.beans.basedata;

public class DictParam {
    /**
     * dictionaryCode	是
     * businessModel	否	营运模式，传对应营运模式的code
     * bizSource	否	业务来源，传对应业务来源的code
     * compCode	否	公司编码，传对应公司编码
     */

    public String dictionaryCode;
    /**
     * Only dictionaryCode is marked required; the other three may stay null.
     */
    public String businessModel;
    public String bizSource;
    public String compCode;
}
