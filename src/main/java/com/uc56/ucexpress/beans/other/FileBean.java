/*
 * Top-level row of a two-level expandable list. It reports level 0 and item type 0, while its
 * FileSubBean children report item type 1.
 */
package com.uc56.ucexpress.beans.other;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class FileBean extends AbstractExpandableItem<FileSubBean> implements MultiItemEntity,Serializable{

    public String keyWordName;
    public String fileUrl;
    public String fileName;
    public String id;

    public List<FileSubBean> adminList;


    @Override
    public int getLevel() {
        return 0;
    }

    /**
     * Type 0 has to differ from FileSubBean's type 1 so the list can tell parent rows from child
     * rows.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
