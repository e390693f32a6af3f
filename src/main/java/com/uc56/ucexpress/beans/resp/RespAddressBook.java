/*
 * Response holding an address book list plus paging and selection state: curPage starts at 0 and
 * select starts at -1.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

import java.util.List;

public class RespAddressBook extends RespBase {

    private List<RespAddressBookData> addressBook;

    private int curPage = 0;

    /**
     * -1 matches no position in addressBook, so an unset selection cannot be mistaken for the
     * first entry.
     */
    private int select = -1;


    public List<RespAddressBookData> getAddressBook() {
        return addressBook;
    }

    public void setAddressBook(List<RespAddressBookData> addressBook) {
        this.addressBook = addressBook;
    }

    public int getCurPage() {
        return curPage;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }
}
