/*
 * Adds a paged search and a single-row lookup by field and table name for SysIdtable rows.
 */
package com.garnedor.hussar.bsp.permit.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.baomidou.mybatisplus.plugins.Page;
import com.garnedor.hussar.bsp.permit.model.SysIdtable;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface SysIdtableMapper extends BaseMapper<SysIdtable> {

    /**
     * The Page is bound under the name pages, unlike the unnamed Page in the other mappers, so the
     * SQL must refer to it by that name.
     */
    List<SysIdtable> selectListByQuery(@Param("pages") Page pages,
            @Param("serIdDesc") String serIdDesc,
            @Param("serFieldName")  String serFieldName,
            @Param("serTableName") String serTableName);

    /**
     * Maps to a single object, so MyBatis throws if the query matches more than one row and
     * returns null if it matches none.
     */
    SysIdtable getIdtableByQuery(@Param("fieldName")  String fieldName,
            @Param("tableName")   String tableName );
}
