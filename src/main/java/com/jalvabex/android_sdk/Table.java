/*
 * Holds table rows as strings, the regex that splits each row into cells, one width per column and
 * a separator flag. The constructor stores the first row, and add appends later rows in order.
 */
package com.jalvabex.android_sdk;

import java.util.ArrayList;
import java.util.List;

public class Table {

    //连接符
    private String tableReg;
    //表格要展示的数据
    private List<String> table = new ArrayList<String>();

    //是否加边框
    private boolean mHasSeparator;
    private int[] tableColWidth;

    public Table(String text, String reg, int[] colw) {
        table.add(text);
        tableReg = reg;

        if (colw == null) {
            // With no widths given, each field of the first row gets width 8, e.g. "a|b|c" split
            // on "\\|" gives {8, 8, 8}.
            tableColWidth = new int[text.split(reg).length];
            for (int i = 0; i < tableColWidth.length; i++)
                tableColWidth[i] = 8;
        } else {
            tableColWidth = colw;
        }
    }

    /**
     * Returns the live list, so changes made by the caller affect the table.
     */
    public List<String> getTableData() {
        return table;
    }

    public void add(String text) {
        if (null != table) {
            table.add(text);
        }
    }

    public void get(int position) {
        if (null != table) {
            table.get(position);
        }
    }

    public String getRegularExpression() {
        return tableReg;
    }

    /**
     * 是否生成行间隔
     *
     * @param hasSeparator true 增加行间隔线
     */
    public void setHasSeparator(boolean hasSeparator) {
        this.mHasSeparator = hasSeparator;
    }

    /**
     * 返回是否生成行间隔
     *
     * @return
     */
    public boolean hasSeparator() {
        return mHasSeparator;
    }

    public int[] getColumnWidth() {
        return tableColWidth;
    }
}
