/*
 * Child row of the expandable file list. It has the same four string fields as FileBean and
 * reports item type 1, which sets it apart from FileBean's type 0.
 */
package com.uc56.ucexpress.beans.other;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class FileSubBean implements MultiItemEntity,Serializable{
    public String keyWordName;
    public String fileUrl;
    public String fileName;
    public String id;


    @Override
    public int getItemType() {
        return 1;
    }
}
