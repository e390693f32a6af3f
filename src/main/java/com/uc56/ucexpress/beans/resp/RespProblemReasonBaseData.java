/*
 * Holds one problem-parcel reason as plain fields with getters and setters, and derives two yes/no
 * checks from the reason's name and code. Both checks first require typeName and typeCode to be
 * non-empty. Only then do they match either a substring of the name or the exact code, so a record
 * that carries only a code never matches.
 */
package com.uc56.ucexpress.beans.resp;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * <pre>
 *     desc   : 问题件【问题件原因】
 * </pre>
 */
class RespProblemReasonBaseData implements Serializable {
    private String typeCode;    // 问题件原因编号
    private String typeName;    // 问题件原因名称
    private String type;        // 问题件类型
    private String firstTypeName;// 问题件一级类别
    private String secondeType;  // 问题件二级类别
    private String secondeTypeName;  // 问题件二级类别名称

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFirstTypeName() {
        return firstTypeName;
    }

    public void setFirstTypeName(String firstTypeName) {
        this.firstTypeName = firstTypeName;
    }

    public String getSecondeType() {
        return secondeType;
    }

    public void setSecondeType(String secondeType) {
        this.secondeType = secondeType;
    }

    public String getSecondeTypeName() {
        return secondeTypeName;
    }

    public void setSecondeTypeName(String secondeTypeName) {
        this.secondeTypeName = secondeTypeName;
    }

    /**
     * 是否为预约时间取件或另约派送时间续送
     * 预约时间取件-------26  续送----1
     */
    public boolean isProblemAppointment() {
        // Example: typeCode "26" with any non-empty typeName returns true via the code. The same
        // code with an empty or null typeName returns false, because this guard fails before any
        // matching.
        if (!TextUtils.isEmpty(typeName) && !TextUtils.isEmpty(typeCode))
            return typeName.contains("客户已约时间取件") || typeCode.equals("26") || typeName.contains("另约派送时间，续送")
                    || typeCode.equals("1");
        return false;
    }

    /**
     * 是否为联系人电话异常
     */
    public boolean isProblemPhone() {
        // The name is matched as a substring but the code with exact equals, so a code of "1100"
        // does not match. A null name returns false rather than throwing.
        if (!TextUtils.isEmpty(typeName) && !TextUtils.isEmpty(typeCode))
            return typeName.contains("电话异常") || typeCode.equals("110");
        return false;
    }
}
