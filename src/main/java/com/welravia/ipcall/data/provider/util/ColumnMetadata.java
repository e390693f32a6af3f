package com.welravia.ipcall.data.provider.util;

/**
 * Class represents one column meta data.
 */
public interface ColumnMetadata {

    /**
     * Get column name.
     *
     * @return the column name.
     */
    String getName();

    /**
     * Get column type.
     *
     * @return the column type.
     */
    String getType();

    /**
     * Get column index.
     *
     * @return the column index.
     */
    int getIndex();

}
