package com.uc56.ucexpress.ormlite;

import java.util.List;

/**
 * 文件描述：数据库操作接口
 */
public interface IBaseDao<T> {
    /**
     * 查询列表
     * @return
     */
    List<T> listQuery();

    /**
     * 查询列表
     * @return
     */
    List<T> listQueryPage(int pageIndex, long pageSize);

    /**
     * 保存全部数据
     * @param entities
     * @return
     */
    int saveAll(List<T> entities);

    /**
     * 保存数据
     * @param bean
     * @return
     */
    int save(T bean);

    /**
     * 修改数据
     * @param bean
     * @return
     */
    int update(T bean);

    /**
     * 删除数据
     * @param bean
     * @return
     */
    int remove(T bean);

    /**
     * 批量删除数据
     * @param entities
     * @return
     */
    int removeAll(List<T> entities);

    /**
     * 删除所有数据
     * @return
     */
    int removeAll();

    /**
     * 返回数据总数
     * @return
     */
    long count();

    /**
     * 查询最新导入数据的最后更新时间
     * @return
     */
    String queryLastBean();

    /**
     * 比较新数据，防止重复存储数据库
     * @param list
     */
    void syncListBean(List<?> list);

    /**
     * 根据唯1索引查询
     * @param serviceId
     * @return
     */
    T queryByServiceId(String serviceId);

    /**
     * 根据唯1索引做更新处理
     * @param bean
     * @return
     */
    int createOrUpdate(T bean);

}
