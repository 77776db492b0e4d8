package com.garnedor.hussar.common.persistence.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.garnedor.hussar.common.persistence.model.Notice;

/**
 * <p>
 * 通知表 Mapper 接口
 * </p>
 *
 */
public interface NoticeMapper extends BaseMapper<Notice> {

}
