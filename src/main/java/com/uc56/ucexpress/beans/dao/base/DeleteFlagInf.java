package com.uc56.ucexpress.beans.dao.base;

/**
 *软删除（标记删除）通用接口
 */

public interface DeleteFlagInf {
    /**
     * 删除标记
     *
     * @return 删除标记
     */
    Integer getDeleteFlag();
}
