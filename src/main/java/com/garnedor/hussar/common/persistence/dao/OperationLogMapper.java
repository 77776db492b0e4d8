package com.garnedor.hussar.common.persistence.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.garnedor.hussar.common.persistence.model.OperationLog;

/**
 * <p>
 * 操作日志 Mapper 接口
 * </p>
 *
 */
public interface OperationLogMapper extends BaseMapper<OperationLog> {

}
