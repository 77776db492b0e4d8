/*
 * Inherits only BaseMapper CRUD for SysGetBackPassword and adds no queries.
 */
package com.garnedor.hussar.bsp.permit.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.garnedor.hussar.bsp.permit.model.SysGetBackPassword;

public interface SysGetBackPasswordMapper extends BaseMapper<SysGetBackPassword> {

}
