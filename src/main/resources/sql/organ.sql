-- 组织机构：结构树、机构、组织类型、结构规则
CREATE TABLE IF NOT EXISTS sys_organ_type (
  ORGAN_TYPE varchar(32) NOT NULL,
  TYPE_NAME varchar(100) DEFAULT NULL,
  PARENT_TYPE varchar(32) DEFAULT NULL,
  IMG_URL varchar(200) DEFAULT NULL,
  IN_USE char(1) DEFAULT '1',
  IS_SYSTEM char(1) DEFAULT '0',
  CREATOR varchar(64) DEFAULT NULL,
  CREATE_TIME datetime DEFAULT NULL,
  LAST_EDITOR varchar(64) DEFAULT NULL,
  LAST_TIME datetime DEFAULT NULL,
  PRIMARY KEY (ORGAN_TYPE)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS sys_stru_rule (
  RULE_ID varchar(32) NOT NULL,
  SYS_ORGAN_TYPE varchar(32) DEFAULT NULL,
  ORGAN_TYPE varchar(32) DEFAULT NULL,
  RULE_NOTE varchar(200) DEFAULT NULL,
  CREATOR varchar(64) DEFAULT NULL,
  CREATE_TIME datetime DEFAULT NULL,
  LAST_EDITOR varchar(64) DEFAULT NULL,
  LAST_TIME datetime DEFAULT NULL,
  PRIMARY KEY (RULE_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS sys_organ (
  ORGAN_ID varchar(32) NOT NULL,
  ORGAN_CODE varchar(64) DEFAULT NULL,
  ORGAN_NAME varchar(200) DEFAULT NULL,
  SHORT_NAME varchar(100) DEFAULT NULL,
  WORK_PLACE varchar(200) DEFAULT NULL,
  BEGIN_DATE datetime DEFAULT NULL,
  END_DATE datetime DEFAULT NULL,
  IN_USE char(1) DEFAULT '1',
  CREATOR varchar(64) DEFAULT NULL,
  CREATE_TIME datetime DEFAULT NULL,
  LAST_EDITOR varchar(64) DEFAULT NULL,
  LAST_TIME datetime DEFAULT NULL,
  PRIMARY KEY (ORGAN_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS sys_stru (
  STRU_ID varchar(32) NOT NULL,
  ORGAN_ID varchar(32) DEFAULT NULL,
  ORGAN_TYPE varchar(32) DEFAULT NULL,
  PARENT_ID varchar(32) DEFAULT NULL,
  ORGAN_ALIAS varchar(200) DEFAULT NULL,
  STRU_LEVEL decimal(10,0) DEFAULT NULL,
  STRU_ORDER decimal(10,0) DEFAULT NULL,
  STRU_PATH varchar(1000) DEFAULT NULL,
  IS_LEAF char(1) DEFAULT NULL,
  IN_USE char(1) DEFAULT '1',
  IS_EMPLOYEE char(1) DEFAULT '0',
  PRINCIPAL_ID varchar(64) DEFAULT NULL,
  PARENT_TYPE_CODE varchar(64) DEFAULT NULL,
  CREATOR varchar(64) DEFAULT NULL,
  CREATE_TIME datetime DEFAULT NULL,
  LAST_EDITOR varchar(64) DEFAULT NULL,
  LAST_TIME datetime DEFAULT NULL,
  PRIMARY KEY (STRU_ID),
  KEY IDX_STRU_PARENT (PARENT_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- 系统组织类型：单位（可在根下）、部门、人员
INSERT IGNORE INTO sys_organ_type (ORGAN_TYPE, TYPE_NAME, PARENT_TYPE, IMG_URL, IN_USE, IS_SYSTEM, CREATOR, CREATE_TIME) VALUES
  ('1', '单位', NULL, '/static/img/organ/unit.svg', '1', '1', 'admin', NOW()),
  ('2', '部门', '1', '/static/img/organ/dept.svg', '1', '1', 'admin', NOW()),
  ('9', '人员', '2', '/static/img/organ/staff.svg', '1', '1', 'admin', NOW());

INSERT IGNORE INTO sys_stru_rule (RULE_ID, SYS_ORGAN_TYPE, ORGAN_TYPE, RULE_NOTE, CREATOR, CREATE_TIME) VALUES
  ('1', '1', '1', '单位下设单位', 'admin', NOW()),
  ('2', '1', '2', '单位下设部门', 'admin', NOW()),
  ('3', '2', '2', '部门下设部门', 'admin', NOW()),
  ('4', '1', '9', '单位下设人员', 'admin', NOW()),
  ('5', '2', '9', '部门下设人员', 'admin', NOW());

-- 根机构（顶级节点的 PARENT_ID 为虚拟根 '11'）
INSERT IGNORE INTO sys_organ (ORGAN_ID, ORGAN_CODE, ORGAN_NAME, SHORT_NAME, IN_USE, CREATOR, CREATE_TIME) VALUES
  ('1', '01', '总公司', '总公司', '1', '1', NOW());

INSERT IGNORE INTO sys_stru (STRU_ID, ORGAN_ID, ORGAN_TYPE, PARENT_ID, ORGAN_ALIAS, STRU_LEVEL, STRU_ORDER, STRU_PATH, IS_LEAF, IN_USE, IS_EMPLOYEE, PARENT_TYPE_CODE, CREATOR, CREATE_TIME) VALUES
  ('1', '1', '1', '11', '总公司', 1, 1, '', '0', '1', '0', '', '1', NOW());
