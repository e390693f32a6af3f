package com.uc56.ucexpress.activitys.print;

/**
 * One label type of the print filter: its name, its code and whether it is chosen.
 */
public class PrintBtBean {
    private final String name;
    private final int code;
    private boolean choose;

    public PrintBtBean(String name, int code, boolean choose) {
        this.name = name;
        this.code = code;
        this.choose = choose;
    }

    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
