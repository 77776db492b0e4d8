/*
 * Lists database tables with their comments by running dictionary SQL through MyBatis-Plus
 * SqlRunner. A query is chosen only when the configured driver class equals the MySQL or the
 * Oracle driver string. Both methods filter by the schema or owner set in
 * spring.datasource.db-name. Each returned row is a map keyed TABLENAME and TABLECOMMENT.
 */
package com.garnedor.hussar.core.modeling.service;

import com.baomidou.mybatisplus.mapper.SqlRunner;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * 系统所有数据库表
 */
@Service
public class TableService {

    @Value("${spring.datasource.db-name}")
    private String dbName;

    @Value("${spring.datasource.driverClassName}")
    private String driverClassName;

    private String mysqlDriver = "com.mysql.jdbc.Driver";

    private String oracleDriver = "oracle.jdbc.driver.OracleDriver";

    public List<Map<String, Object>> getAllTables() {
        String sql = "";
        if (mysqlDriver.equals(driverClassName)) {
            // Escape '/' makes '_' literal, since otherwise it matches any single character, so
            // "sys_user" is excluded while "sysx" is kept.
            sql = "select TABLE_NAME as TABLENAME,TABLE_COMMENT as TABLECOMMENT from information_schema.`TABLES` where TABLE_SCHEMA = '" + dbName + "' and TABLE_NAME not like 'sys/_%' escape '/'";
        } else if (oracleDriver.equals(driverClassName)) {
            // The owner is upper-cased because Oracle stores unquoted identifiers in upper case,
            // so "hussar" is matched as "HUSSAR".
            sql = "select t.TABLE_NAME as TABLENAME,f.COMMENTS as TABLECOMMENT from all_tables t inner join user_tab_comments f on t.table_name = f.table_name WHERE t.owner='" + dbName.toUpperCase() + "' and t.TABLE_NAME not like 'SYS/_%' escape '/' ";
        }
        return SqlRunner.db().selectList(sql);
    }

    public List<Map<String, Object>> getTables() {
        String sql = "";
        if (mysqlDriver.equals(driverClassName)) {
            // Unlike getAllTables, sys_ tables are kept here, and MySQL names are upper-cased, so
            // "user_info" comes back as "USER_INFO".
            sql = "select UPPER(TABLE_NAME) as TABLENAME,TABLE_COMMENT as TABLECOMMENT from information_schema.`TABLES` where TABLE_SCHEMA = '" + dbName + "'";
        }else if (oracleDriver.equals(driverClassName)){
            sql = "select t.TABLE_NAME as TABLENAME,f.COMMENTS as TABLECOMMENT from all_tables t inner join user_tab_comments f on t.table_name = f.table_name WHERE t.owner='" + dbName.toUpperCase()  + "' ";
        }
        return SqlRunner.db().selectList(sql);
    }
}
