package com.garnedor.hussar.common.persistence.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.garnedor.hussar.common.persistence.model.Expense;

/**
 * <p>
 * 报销表 Mapper 接口
 * </p>
 *
 */
public interface ExpenseMapper extends BaseMapper<Expense> {

}
