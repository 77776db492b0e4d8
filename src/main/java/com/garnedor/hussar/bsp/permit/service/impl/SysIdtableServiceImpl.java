/*
 * Keeps sequence-number definitions and turns them into codes. getList pages the definitions.
 * saveIdtable updates a row that has an ID, or inserts one with value 0. getCurrentCode advances a
 * row's value by its cache size and formats the result with optional prefix, zero padding and
 * optional suffix. It then writes the new value back in the same transaction, so the next call
 * continues from there.
 */
package com.garnedor.hussar.bsp.permit.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.plugins.Page;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.garnedor.hussar.bsp.permit.dao.SysIdtableMapper;
import com.garnedor.hussar.bsp.permit.model.SysIdtable;
import com.garnedor.hussar.bsp.permit.service.ISysIdtableService;
import com.garnedor.hussar.core.util.ToolUtil;

import java.math.BigDecimal;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 *  服务实现类
 * </p>
 * 
 */
@Service
public class SysIdtableServiceImpl extends ServiceImpl<SysIdtableMapper, SysIdtable> implements ISysIdtableService {

	/**
	 * Injected mapper, used for both the custom queries and updates.
	 */
	@Resource
	SysIdtableMapper sysIdtableMapper;
	
	//获取序号管理列表
	@Override
	public JSONObject getList(String page, String limit, String serIdDesc, String serFieldName, String serTableName) {
		// Same paging contract as the role-set list: both values must be present and numeric,
		// otherwise an error object with code "500" is returned.
		if(ToolUtil.isNotEmpty(page) && ToolUtil.isNotEmpty(limit)){
			Page pages = new Page(Integer.valueOf(page),Integer.valueOf(limit));
			List<SysIdtable> list = sysIdtableMapper.selectListByQuery(pages, serIdDesc, serFieldName, serTableName);
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("count", pages.getTotal());
			jsonObject.put("data", list);
			jsonObject.put("code", 0);
			return jsonObject;
		}else{
			JSONObject json = new JSONObject();
			json.put("data", null);
			json.put("code", "500");
			json.put("msg", "参数不符");
			json.put("count", null);
			return json;
		}
	}
	
	//保存添加
	@Override
	public void saveIdtable(SysIdtable sysIdtable) {
		String id = sysIdtable.getIdId();
		// A non-empty ID means an existing row to update. Otherwise a new row is inserted with its
		// counter starting at 0.
		if(ToolUtil.isNotEmpty(id)){
			sysIdtableMapper.updateById(sysIdtable);
		}else{
			BigDecimal num = new BigDecimal(0);
			sysIdtable.setIdValue(num);
			sysIdtableMapper.insert(sysIdtable);
		}
	}

	@Override
	public void delByIds(List list) {
		// Batch delete by primary key, inherited from ServiceImpl.
		this.deleteBatchIds(list);
	}

	/**
	 * synchronized serializes callers within this service instance, in addition to the row lock
	 * taken by the query.
	 */
	@Override
	@Transactional
	public synchronized String getCurrentCode(String fieldName, String tableName) {
		// The row is read FOR UPDATE, so a concurrent call waits until this transaction commits.
		SysIdtable sysIdtable = sysIdtableMapper.getIdtableByQuery(fieldName, tableName);
		// Null when no definition matches the field and table, in which case the method returns
		// null.
		if(ToolUtil.isNotEmpty(sysIdtable)){
			/********************开始生成代码********************/
			// 获得结果
			BigDecimal result = sysIdtable.getIdValue().add(sysIdtable.getCacheSize());
			// 位数
			BigDecimal length = sysIdtable.getIdLength();
			// Integer.valueOf needs the stored length to have no fractional digits, e.g. "6", not
			// "6.0".
			String idLength = length.toString();
			// For example, with value 41, cache size 1, length 6 and prefix "NO" enabled, the
			// result is 42. That gives zeroLength 6 - 2 = 4 and the code "NO000042", and 42 is
			// stored.
			String resultCode = result.toString();
			// 是否使用前缀
			String isPrefix = sysIdtable.getIsPrefix();
			String idPrefix = sysIdtable.getIdPrefix();
			// 是否使用后缀
			String isSuffix = sysIdtable.getIsSuffix();
			String idSuffix = sysIdtable.getIdSuffix();
			// 需要补零长度
			Integer zeroLength = 0;
			// 计算需要补零个数
			zeroLength = Integer.valueOf(idLength) - resultCode.length();
			// 初始化流水号
			StringBuffer currentCode = new StringBuffer();
			// 判断是否使用前缀和前缀内容
			if ("1".equals(isPrefix)){
				// The prefix is added only when the flag is exactly "1"; the suffix works the same
				// way below.
				currentCode.append(idPrefix);
			}
			// 补零
			for (int i = 0; i < zeroLength; i++) {
				// When the number is longer than the length, zeroLength is negative, the loop is
				// skipped, and the number is kept whole.
				currentCode.append("0");
			}
			// 不加前缀和后缀的结果
			currentCode.append(result);
			// 判断是否使用后缀和后缀的内容
			if ("1".equals(isSuffix)){
				currentCode.append(idSuffix);
			}
			// 回写idValue
			sysIdtable.setIdValue(result);
			// Writing the advanced value back is what moves the sequence on. Without it, every
			// call would return the same code.
			sysIdtableMapper.updateById(sysIdtable);
			return currentCode.toString();
		}
		return null;
	}

	@Override
	public SysIdtable getIdtableByQuery(String fieldName, String tableName) {
		// A plain read of the definition, with none of the advancing or formatting of
		// getCurrentCode.
		return sysIdtableMapper.getIdtableByQuery(fieldName, tableName);
	}
}
