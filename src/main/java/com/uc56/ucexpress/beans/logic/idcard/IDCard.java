/*
 * Holds identity-card fields as ValueBean wrappers and exposes most of them as plain strings
 * through IDCardInterF, while folk and birth are returned as their wrappers.
 */
package com.uc56.ucexpress.beans.logic.idcard;

public class IDCard implements IDCardInterF {
    private ValueBean Name;
    private ValueBean Sex;
    private ValueBean Folk;
    private ValueBean Birt;
    private ValueBean Addr;
    private ValueBean Num;

    /**
     * Each String getter here unwraps its ValueBean field, so that field must be non-null when the
     * getter is called.
     */
    @Override
    public String getName() {
        return Name.getValue();
    }

    @Override
    public String getSex() {
        return Sex.getValue();
    }
    public ValueBean getFolk(){
        return Folk;
    }
    public ValueBean getBirt() {
        return Birt;
    }

    @Override
    public String getAddr() {
        return Addr.getValue();
    }

    @Override
    public String getNum() {
        return Num.getValue();
    }

    /**
     * Both phone getters return null for this type.
     */
    @Override
    public String getPhone() {
        return null;
    }

    @Override
    public String getReceiverPhone() {
        return null;
    }
}
