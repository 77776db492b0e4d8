-- 用户、口令、角色、角色分组、角色权限、不相容角色集、用户角色审核
CREATE TABLE IF NOT EXISTS sys_users (
  USER_ID varchar(64) NOT NULL,
  USER_NAME varchar(100) DEFAULT NULL,
  PASSWORD varchar(128) DEFAULT NULL,
  CORPORATION_ID varchar(64) DEFAULT NULL,
  DEPARTMENT_ID varchar(64) DEFAULT NULL,
  IS_SYS char(1) DEFAULT '0',
  SECURITY_LEVEL decimal(10,0) DEFAULT NULL,
  USER_ORDER decimal(10,0) DEFAULT NULL,
  CREATE_TIME datetime DEFAULT NULL,
  PRIMARY KEY (USER_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS sys_password_hist (
  HIST_ID bigint NOT NULL AUTO_INCREMENT,
  USER_ID varchar(64) NOT NULL,
  PASSWORD varchar(128) DEFAULT NULL,
  CREATE_TIME datetime DEFAULT NULL,
  PRIMARY KEY (HIST_ID),
  KEY IDX_PWD_HIST_USER (USER_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS sys_get_back_password (
  USER_ID varchar(64) NOT NULL,
  P_QUES varchar(200) DEFAULT NULL,
  P_KEY varchar(200) DEFAULT NULL,
  PRIMARY KEY (USER_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS sys_user_proxy (
  PROXY_ID varchar(64) NOT NULL,
  USER_ID varchar(64) NOT NULL,
  PRINCIPAL_ID varchar(64) NOT NULL,
  PRIMARY KEY (PROXY_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS sys_roles (
  ROLE_ID varchar(64) NOT NULL,
  ROLE_NAME varchar(100) DEFAULT NULL,
  ROLE_ALIAS varchar(200) DEFAULT NULL,
  CORPORATION_ID varchar(64) DEFAULT NULL,
  IS_SYS char(1) DEFAULT '0',
  GROUP_ID varchar(64) DEFAULT NULL,
  CREATOR varchar(64) DEFAULT NULL,
  CREATE_TIME datetime DEFAULT NULL,
  LAST_EDITOR varchar(64) DEFAULT NULL,
  LAST_TIME datetime DEFAULT NULL,
  PRIMARY KEY (ROLE_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS sys_role_group (
  GROUP_ID varchar(64) NOT NULL,
  GROUP_NAME varchar(100) DEFAULT NULL,
  PARENT_ID varchar(64) DEFAULT NULL,
  GROUP_ALIAS varchar(200) DEFAULT NULL,
  CREATOR varchar(64) DEFAULT NULL,
  CREATE_TIME datetime DEFAULT NULL,
  LAST_EDITOR varchar(64) DEFAULT NULL,
  LAST_TIME datetime DEFAULT NULL,
  PRIMARY KEY (GROUP_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS sys_role_resource (
  ROLE_ID varchar(64) NOT NULL,
  RESOURCE_ID varchar(100) NOT NULL,
  PRIMARY KEY (ROLE_ID, RESOURCE_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS sys_user_role (
  USER_ID varchar(64) NOT NULL,
  ROLE_ID varchar(64) NOT NULL,
  PRIMARY KEY (USER_ID, ROLE_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- OPS_TYPE 1增加 2删除；STATUS 0待审核 1通过 2驳回
CREATE TABLE IF NOT EXISTS sys_userrole_audit (
  AUDIT_ID varchar(64) NOT NULL,
  USER_ID varchar(64) NOT NULL,
  ROLE_ID varchar(64) NOT NULL,
  OPS_TYPE char(1) DEFAULT NULL,
  STATUS char(1) DEFAULT '0',
  CREATOR varchar(64) DEFAULT NULL,
  CREATE_TIME datetime DEFAULT NULL,
  AUDITOR varchar(64) DEFAULT NULL,
  AUDIT_TIME datetime DEFAULT NULL,
  PRIMARY KEY (AUDIT_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS sys_conf_roleset (
  SET_ID varchar(64) NOT NULL,
  SET_NAME varchar(100) DEFAULT NULL,
  CARDINALITY decimal(10,0) DEFAULT NULL,
  CORPORATION_ID varchar(64) DEFAULT NULL,
  CREATE_TIME datetime DEFAULT NULL,
  PRIMARY KEY (SET_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS sys_conf_roles (
  ROLE_ID varchar(64) NOT NULL,
  SET_ID varchar(64) NOT NULL,
  SYS_SET_ID varchar(64) DEFAULT NULL,
  PRIMARY KEY (ROLE_ID, SET_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- 管理员 admin / 123456（PASSWORD 为 SM4Encrypt.encode16("123456")，密钥 sm4.key）
INSERT IGNORE INTO sys_users (USER_ID, USER_NAME, PASSWORD, CORPORATION_ID, DEPARTMENT_ID, IS_SYS, SECURITY_LEVEL, USER_ORDER, CREATE_TIME)
VALUES ('admin', '超级管理员', 'df868a1c7f7dbfe305adc9c8edae9c8b', '1', '1', '1', 1, 1, NOW());

INSERT IGNORE INTO sys_roles (ROLE_ID, ROLE_NAME, ROLE_ALIAS, CORPORATION_ID, IS_SYS, CREATOR, CREATE_TIME)
VALUES ('superadmin', '超级管理员', '拥有全部权限', '1', '1', 'admin', NOW());

INSERT IGNORE INTO sys_user_role (USER_ID, ROLE_ID) VALUES ('admin', 'superadmin');

-- 超级管理员拥有代码中的每个权限串（资源id = 'res_' + 权限串中 ':' 换为 '_'）
INSERT IGNORE INTO sys_role_resource (ROLE_ID, RESOURCE_ID) VALUES
  ('superadmin', 'res_deptDict_view'),
  ('superadmin', 'res_dict_add'),
  ('superadmin', 'res_dict_delete'),
  ('superadmin', 'res_dict_edit'),
  ('superadmin', 'res_dict_sort'),
  ('superadmin', 'res_employee_add'),
  ('superadmin', 'res_employee_del'),
  ('superadmin', 'res_employee_edit'),
  ('superadmin', 'res_employee_editSave'),
  ('superadmin', 'res_employee_save'),
  ('superadmin', 'res_employee_view'),
  ('superadmin', 'res_idtable_addSave'),
  ('superadmin', 'res_idtable_del'),
  ('superadmin', 'res_idtable_editSave'),
  ('superadmin', 'res_incompatibleRoles_addRole'),
  ('superadmin', 'res_incompatibleRoles_delRole'),
  ('superadmin', 'res_incompatibleRoles_editRole'),
  ('superadmin', 'res_incompatibleRoles_saveInRoles'),
  ('superadmin', 'res_incompatibleRoles_view'),
  ('superadmin', 'res_interfaceManager_add'),
  ('superadmin', 'res_interfaceManager_delete'),
  ('superadmin', 'res_interfaceManager_edit'),
  ('superadmin', 'res_interfaceManager_view'),
  ('superadmin', 'res_license_view'),
  ('superadmin', 'res_menu_delMenuById'),
  ('superadmin', 'res_menu_editSave'),
  ('superadmin', 'res_menu_menuAdd'),
  ('superadmin', 'res_menu_menuInfoEdit'),
  ('superadmin', 'res_menu_menuList'),
  ('superadmin', 'res_menu_menuTreeChange'),
  ('superadmin', 'res_menu_menuTreeOrder'),
  ('superadmin', 'res_menu_save'),
  ('superadmin', 'res_online_stopSession'),
  ('superadmin', 'res_online_view'),
  ('superadmin', 'res_onlineHist_view'),
  ('superadmin', 'res_orgMain_add'),
  ('superadmin', 'res_orgMain_del'),
  ('superadmin', 'res_orgMain_edit'),
  ('superadmin', 'res_orgMain_editSave'),
  ('superadmin', 'res_orgMain_save'),
  ('superadmin', 'res_orgRule_add'),
  ('superadmin', 'res_orgRule_delete'),
  ('superadmin', 'res_orgRule_edit'),
  ('superadmin', 'res_orgRule_view'),
  ('superadmin', 'res_orgType_add'),
  ('superadmin', 'res_orgType_delete'),
  ('superadmin', 'res_orgType_edit'),
  ('superadmin', 'res_orgType_view'),
  ('superadmin', 'res_resource_delFunction'),
  ('superadmin', 'res_resource_delModule'),
  ('superadmin', 'res_resource_delResource'),
  ('superadmin', 'res_resource_functionAdd'),
  ('superadmin', 'res_resource_functionEdit'),
  ('superadmin', 'res_resource_functionEditSave'),
  ('superadmin', 'res_resource_functionSave'),
  ('superadmin', 'res_resource_moduleAdd'),
  ('superadmin', 'res_resource_moduleEdit'),
  ('superadmin', 'res_resource_moduleEditSave'),
  ('superadmin', 'res_resource_moduleSave'),
  ('superadmin', 'res_resource_resourceAdd'),
  ('superadmin', 'res_resource_resourceEdit'),
  ('superadmin', 'res_resource_resourceEditSave'),
  ('superadmin', 'res_resource_resourceSave'),
  ('superadmin', 'res_roleManager_addRole'),
  ('superadmin', 'res_roleManager_delGroup'),
  ('superadmin', 'res_roleManager_delRole'),
  ('superadmin', 'res_roleManager_editGroup'),
  ('superadmin', 'res_roleManager_editRole'),
  ('superadmin', 'res_roleManager_reclaimPerm'),
  ('superadmin', 'res_roleManager_saveGroup'),
  ('superadmin', 'res_roleManager_view'),
  ('superadmin', 'res_securityLog_cmdDetail'),
  ('superadmin', 'res_securityLog_view'),
  ('superadmin', 'res_securityLog_view2'),
  ('superadmin', 'res_sysDone_view'),
  ('superadmin', 'res_sysTodo_view'),
  ('superadmin', 'res_user_add'),
  ('superadmin', 'res_user_changeOrg'),
  ('superadmin', 'res_user_chpwdonpage'),
  ('superadmin', 'res_user_copyRole'),
  ('superadmin', 'res_user_delete'),
  ('superadmin', 'res_user_edit'),
  ('superadmin', 'res_user_pageResetAllPwd'),
  ('superadmin', 'res_user_pageUserInfo'),
  ('superadmin', 'res_user_saveUserOrder'),
  ('superadmin', 'res_user_view'),
  ('superadmin', 'res_userRoleReview_refuseSubmit'),
  ('superadmin', 'res_userRoleReview_reviewSubmit'),
  ('superadmin', 'res_userRoleReview_view')
;
-- 模块、功能、资源，最大号表，安全日志，在线用户及历史，接口用户，日志类型
CREATE TABLE IF NOT EXISTS sys_modules (
  MODULE_ID varchar(64) NOT NULL,
  MODULE_CODE varchar(64) DEFAULT NULL,
  MODULE_NAME varchar(100) DEFAULT NULL,
  PARENT_ID varchar(64) DEFAULT NULL,
  IS_LEAF char(1) DEFAULT '1',
  MODULE_ORDER decimal(10,0) DEFAULT NULL,
  PRIMARY KEY (MODULE_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS sys_functions (
  FUNCTION_ID varchar(64) NOT NULL,
  FUNCTION_CODE varchar(64) DEFAULT NULL,
  FUNCTION_NAME varchar(100) DEFAULT NULL,
  MODULE_ID varchar(64) DEFAULT NULL,
  FUNCTION_ORDER decimal(10,0) DEFAULT NULL,
  PRIMARY KEY (FUNCTION_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- RES_TYPE_ID：字典 res_type（1 菜单资源，2 按钮资源）；PERMISSIONS：权限串
CREATE TABLE IF NOT EXISTS sys_resources (
  RESOURCE_ID varchar(100) NOT NULL,
  RESOURCE_CODE varchar(64) DEFAULT NULL,
  RESOURCE_NAME varchar(100) DEFAULT NULL,
  FUNCTION_ID varchar(64) DEFAULT NULL,
  RES_TYPE_ID varchar(32) DEFAULT NULL,
  URL varchar(200) DEFAULT NULL,
  PERMISSIONS varchar(100) DEFAULT NULL,
  IS_REPEAT_AUTHENTICATE char(1) DEFAULT '0',
  RESOURCE_ORDER decimal(10,0) DEFAULT NULL,
  PRIMARY KEY (RESOURCE_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS sys_idtable (
  ID_ID varchar(64) NOT NULL,
  ID_VALUE decimal(20,0) DEFAULT 0,
  TABLE_NAME varchar(64) DEFAULT NULL,
  FIELD_NAME varchar(64) DEFAULT NULL,
  ID_DESC varchar(200) DEFAULT NULL,
  CACHE_SIZE decimal(10,0) DEFAULT 1,
  ID_PREFIX varchar(32) DEFAULT NULL,
  IS_PREFIX char(1) DEFAULT '0',
  ID_LENGTH decimal(10,0) DEFAULT NULL,
  IS_SUFFIX char(1) DEFAULT '0',
  ID_SUFFIX varchar(32) DEFAULT NULL,
  IS_GLOBAL char(1) DEFAULT NULL,
  PRIMARY KEY (ID_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS sys_res_type (
  RES_TYPE_ID varchar(32) NOT NULL,
  RES_TYPE_NAME varchar(100) DEFAULT NULL,
  PRIMARY KEY (RES_TYPE_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS sys_security_log (
  LOG_ID varchar(64) NOT NULL,
  LOG_TYPE varchar(32) DEFAULT NULL,
  LOG_TYPE_NAME varchar(100) DEFAULT NULL,
  USER_ID varchar(64) DEFAULT NULL,
  SESSION_ID varchar(100) DEFAULT NULL,
  USER_NAME varchar(100) DEFAULT NULL,
  CORPORATION_ID varchar(200) DEFAULT NULL,
  CORPORATION_NAME varchar(200) DEFAULT NULL,
  LOG_CONTENT text,
  LOCALADDR varchar(64) DEFAULT NULL,
  LOCALPORT varchar(16) DEFAULT NULL,
  LOCALHOST varchar(200) DEFAULT NULL,
  REMOTEADDR varchar(64) DEFAULT NULL,
  REMOTEPORT varchar(16) DEFAULT NULL,
  REMOTEHOST varchar(200) DEFAULT NULL,
  LOG_TIME datetime DEFAULT NULL,
  PRIMARY KEY (LOG_ID),
  KEY IDX_LOG_TIME (LOG_TIME)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS sys_online (
  SESSION_ID varchar(100) NOT NULL,
  USER_ID varchar(64) DEFAULT NULL,
  USER_NAME varchar(100) DEFAULT NULL,
  LOGIN_IP varchar(64) DEFAULT NULL,
  LOGIN_TIME datetime DEFAULT NULL,
  PRIMARY KEY (SESSION_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS sys_online_hist (
  SESSION_ID varchar(100) NOT NULL,
  USER_ID varchar(64) DEFAULT NULL,
  USER_NAME varchar(100) DEFAULT NULL,
  LOGIN_IP varchar(64) DEFAULT NULL,
  LOGIN_TIME datetime DEFAULT NULL,
  LOGOFF_TIME datetime DEFAULT NULL,
  PRIMARY KEY (SESSION_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS sys_interface_user (
  USER_ID varchar(64) NOT NULL,
  USER_NAME varchar(100) DEFAULT NULL,
  SYS_NAME varchar(100) DEFAULT NULL,
  SYS_URL varchar(200) DEFAULT NULL,
  IS_LOCK char(1) DEFAULT '0',
  LOGIN_EXPIRED_TIME datetime DEFAULT NULL,
  SESSION_EXPIRED_TIME datetime DEFAULT NULL,
  CALL_STATUS varchar(32) DEFAULT NULL,
  PRIMARY KEY (USER_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- 日志类型（sys_security_log.LOG_TYPE）
INSERT IGNORE INTO sys_res_type (RES_TYPE_ID, RES_TYPE_NAME) VALUES
  ('01', '新增'),
  ('02', '删除'),
  ('03', '修改'),
  ('04', '查看'),
  ('05', '登录'),
  ('06', '退出'),
  ('07', '登录失败');

-- 编码规则：模块、功能、资源，及每种组织类型的机构编码
INSERT IGNORE INTO sys_idtable (ID_ID, ID_VALUE, TABLE_NAME, FIELD_NAME, ID_DESC, CACHE_SIZE, IS_PREFIX, ID_LENGTH, IS_SUFFIX, IS_GLOBAL) VALUES
  ('idt_module_code', 1, 'sys_modules', 'MODULE_CODE', '模块编码', 1, '0', 3, '0', '1'),
  ('idt_function_code', 1, 'sys_functions', 'FUNCTION_CODE', '功能编码', 1, '0', 3, '0', '1'),
  ('idt_resource_code', 89, 'sys_resources', 'RESOURCE_CODE', '资源编码', 1, '0', 3, '0', '1'),
  ('idt_organ_code_1', 0, 'sys_stru', 'ORGAN_CODE_1', '单位编码', 1, '0', 3, '0', '1'),
  ('idt_organ_code_2', 0, 'sys_stru', 'ORGAN_CODE_2', '部门编码', 1, '0', 3, '0', '1'),
  ('idt_organ_code_9', 0, 'sys_stru', 'ORGAN_CODE_9', '人员编码', 1, '0', 3, '0', '1');

-- 代码中的每个权限串一个资源（RESOURCE_ID = 'res_' + 权限串中 ':' 换为 '_'），挂在一个模块、一个功能下
INSERT IGNORE INTO sys_modules (MODULE_ID, MODULE_CODE, MODULE_NAME, PARENT_ID, IS_LEAF, MODULE_ORDER) VALUES
  ('mod_sys', '001', '系统管理', '1', '1', 1);

INSERT IGNORE INTO sys_functions (FUNCTION_ID, FUNCTION_CODE, FUNCTION_NAME, MODULE_ID, FUNCTION_ORDER) VALUES
  ('fun_sys', '001001', '系统权限', 'mod_sys', 1);

INSERT IGNORE INTO sys_resources (RESOURCE_ID, RESOURCE_CODE, RESOURCE_NAME, FUNCTION_ID, RES_TYPE_ID, PERMISSIONS, IS_REPEAT_AUTHENTICATE, RESOURCE_ORDER) VALUES
  ('res_deptDict_view', '001001001', 'deptDict:view', 'fun_sys', '1', 'deptDict:view', '0', 1),
  ('res_dict_add', '001001002', 'dict:add', 'fun_sys', '2', 'dict:add', '0', 2),
  ('res_dict_delete', '001001003', 'dict:delete', 'fun_sys', '2', 'dict:delete', '0', 3),
  ('res_dict_edit', '001001004', 'dict:edit', 'fun_sys', '2', 'dict:edit', '0', 4),
  ('res_dict_sort', '001001005', 'dict:sort', 'fun_sys', '2', 'dict:sort', '0', 5),
  ('res_employee_add', '001001006', 'employee:add', 'fun_sys', '2', 'employee:add', '0', 6),
  ('res_employee_del', '001001007', 'employee:del', 'fun_sys', '2', 'employee:del', '0', 7),
  ('res_employee_edit', '001001008', 'employee:edit', 'fun_sys', '2', 'employee:edit', '0', 8),
  ('res_employee_editSave', '001001009', 'employee:editSave', 'fun_sys', '2', 'employee:editSave', '0', 9),
  ('res_employee_save', '001001010', 'employee:save', 'fun_sys', '2', 'employee:save', '0', 10),
  ('res_employee_view', '001001011', 'employee:view', 'fun_sys', '1', 'employee:view', '0', 11),
  ('res_idtable_addSave', '001001012', 'idtable:addSave', 'fun_sys', '2', 'idtable:addSave', '0', 12),
  ('res_idtable_del', '001001013', 'idtable:del', 'fun_sys', '2', 'idtable:del', '0', 13),
  ('res_idtable_editSave', '001001014', 'idtable:editSave', 'fun_sys', '2', 'idtable:editSave', '0', 14),
  ('res_incompatibleRoles_addRole', '001001015', 'incompatibleRoles:addRole', 'fun_sys', '2', 'incompatibleRoles:addRole', '0', 15),
  ('res_incompatibleRoles_delRole', '001001016', 'incompatibleRoles:delRole', 'fun_sys', '2', 'incompatibleRoles:delRole', '0', 16),
  ('res_incompatibleRoles_editRole', '001001017', 'incompatibleRoles:editRole', 'fun_sys', '2', 'incompatibleRoles:editRole', '0', 17),
  ('res_incompatibleRoles_saveInRoles', '001001018', 'incompatibleRoles:saveInRoles', 'fun_sys', '2', 'incompatibleRoles:saveInRoles', '0', 18),
  ('res_incompatibleRoles_view', '001001019', 'incompatibleRoles:view', 'fun_sys', '1', 'incompatibleRoles:view', '0', 19),
  ('res_interfaceManager_add', '001001020', 'interfaceManager:add', 'fun_sys', '2', 'interfaceManager:add', '0', 20),
  ('res_interfaceManager_delete', '001001021', 'interfaceManager:delete', 'fun_sys', '2', 'interfaceManager:delete', '0', 21),
  ('res_interfaceManager_edit', '001001022', 'interfaceManager:edit', 'fun_sys', '2', 'interfaceManager:edit', '0', 22),
  ('res_interfaceManager_view', '001001023', 'interfaceManager:view', 'fun_sys', '1', 'interfaceManager:view', '0', 23),
  ('res_license_view', '001001024', 'license:view', 'fun_sys', '1', 'license:view', '0', 24),
  ('res_menu_delMenuById', '001001025', 'menu:delMenuById', 'fun_sys', '2', 'menu:delMenuById', '0', 25),
  ('res_menu_editSave', '001001026', 'menu:editSave', 'fun_sys', '2', 'menu:editSave', '0', 26),
  ('res_menu_menuAdd', '001001027', 'menu:menuAdd', 'fun_sys', '2', 'menu:menuAdd', '0', 27),
  ('res_menu_menuInfoEdit', '001001028', 'menu:menuInfoEdit', 'fun_sys', '2', 'menu:menuInfoEdit', '0', 28),
  ('res_menu_menuList', '001001029', 'menu:menuList', 'fun_sys', '2', 'menu:menuList', '0', 29),
  ('res_menu_menuTreeChange', '001001030', 'menu:menuTreeChange', 'fun_sys', '2', 'menu:menuTreeChange', '0', 30),
  ('res_menu_menuTreeOrder', '001001031', 'menu:menuTreeOrder', 'fun_sys', '2', 'menu:menuTreeOrder', '0', 31),
  ('res_menu_save', '001001032', 'menu:save', 'fun_sys', '2', 'menu:save', '0', 32),
  ('res_online_stopSession', '001001033', 'online:stopSession', 'fun_sys', '2', 'online:stopSession', '0', 33),
  ('res_online_view', '001001034', 'online:view', 'fun_sys', '1', 'online:view', '0', 34),
  ('res_onlineHist_view', '001001035', 'onlineHist:view', 'fun_sys', '1', 'onlineHist:view', '0', 35),
  ('res_orgMain_add', '001001036', 'orgMain:add', 'fun_sys', '2', 'orgMain:add', '0', 36),
  ('res_orgMain_del', '001001037', 'orgMain:del', 'fun_sys', '2', 'orgMain:del', '0', 37),
  ('res_orgMain_edit', '001001038', 'orgMain:edit', 'fun_sys', '2', 'orgMain:edit', '0', 38),
  ('res_orgMain_editSave', '001001039', 'orgMain:editSave', 'fun_sys', '2', 'orgMain:editSave', '0', 39),
  ('res_orgMain_save', '001001040', 'orgMain:save', 'fun_sys', '2', 'orgMain:save', '0', 40),
  ('res_orgRule_add', '001001041', 'orgRule:add', 'fun_sys', '2', 'orgRule:add', '0', 41),
  ('res_orgRule_delete', '001001042', 'orgRule:delete', 'fun_sys', '2', 'orgRule:delete', '0', 42),
  ('res_orgRule_edit', '001001043', 'orgRule:edit', 'fun_sys', '2', 'orgRule:edit', '0', 43),
  ('res_orgRule_view', '001001044', 'orgRule:view', 'fun_sys', '1', 'orgRule:view', '0', 44),
  ('res_orgType_add', '001001045', 'orgType:add', 'fun_sys', '2', 'orgType:add', '1', 45),
  ('res_orgType_delete', '001001046', 'orgType:delete', 'fun_sys', '2', 'orgType:delete', '0', 46),
  ('res_orgType_edit', '001001047', 'orgType:edit', 'fun_sys', '2', 'orgType:edit', '1', 47),
  ('res_orgType_view', '001001048', 'orgType:view', 'fun_sys', '1', 'orgType:view', '0', 48),
  ('res_resource_delFunction', '001001049', 'resource:delFunction', 'fun_sys', '2', 'resource:delFunction', '0', 49),
  ('res_resource_delModule', '001001050', 'resource:delModule', 'fun_sys', '2', 'resource:delModule', '0', 50),
  ('res_resource_delResource', '001001051', 'resource:delResource', 'fun_sys', '2', 'resource:delResource', '0', 51),
  ('res_resource_functionAdd', '001001052', 'resource:functionAdd', 'fun_sys', '2', 'resource:functionAdd', '0', 52),
  ('res_resource_functionEdit', '001001053', 'resource:functionEdit', 'fun_sys', '2', 'resource:functionEdit', '0', 53),
  ('res_resource_functionEditSave', '001001054', 'resource:functionEditSave', 'fun_sys', '2', 'resource:functionEditSave', '0', 54),
  ('res_resource_functionSave', '001001055', 'resource:functionSave', 'fun_sys', '2', 'resource:functionSave', '0', 55),
  ('res_resource_moduleAdd', '001001056', 'resource:moduleAdd', 'fun_sys', '2', 'resource:moduleAdd', '0', 56),
  ('res_resource_moduleEdit', '001001057', 'resource:moduleEdit', 'fun_sys', '2', 'resource:moduleEdit', '0', 57),
  ('res_resource_moduleEditSave', '001001058', 'resource:moduleEditSave', 'fun_sys', '2', 'resource:moduleEditSave', '0', 58),
  ('res_resource_moduleSave', '001001059', 'resource:moduleSave', 'fun_sys', '2', 'resource:moduleSave', '0', 59),
  ('res_resource_resourceAdd', '001001060', 'resource:resourceAdd', 'fun_sys', '2', 'resource:resourceAdd', '0', 60),
  ('res_resource_resourceEdit', '001001061', 'resource:resourceEdit', 'fun_sys', '2', 'resource:resourceEdit', '0', 61),
  ('res_resource_resourceEditSave', '001001062', 'resource:resourceEditSave', 'fun_sys', '2', 'resource:resourceEditSave', '0', 62),
  ('res_resource_resourceSave', '001001063', 'resource:resourceSave', 'fun_sys', '2', 'resource:resourceSave', '0', 63),
  ('res_roleManager_addRole', '001001064', 'roleManager:addRole', 'fun_sys', '2', 'roleManager:addRole', '0', 64),
  ('res_roleManager_delGroup', '001001065', 'roleManager:delGroup', 'fun_sys', '2', 'roleManager:delGroup', '0', 65),
  ('res_roleManager_delRole', '001001066', 'roleManager:delRole', 'fun_sys', '2', 'roleManager:delRole', '0', 66),
  ('res_roleManager_editGroup', '001001067', 'roleManager:editGroup', 'fun_sys', '2', 'roleManager:editGroup', '0', 67),
  ('res_roleManager_editRole', '001001068', 'roleManager:editRole', 'fun_sys', '2', 'roleManager:editRole', '0', 68),
  ('res_roleManager_reclaimPerm', '001001069', 'roleManager:reclaimPerm', 'fun_sys', '2', 'roleManager:reclaimPerm', '0', 69),
  ('res_roleManager_saveGroup', '001001070', 'roleManager:saveGroup', 'fun_sys', '2', 'roleManager:saveGroup', '0', 70),
  ('res_roleManager_view', '001001071', 'roleManager:view', 'fun_sys', '1', 'roleManager:view', '0', 71),
  ('res_securityLog_cmdDetail', '001001072', 'securityLog:cmdDetail', 'fun_sys', '2', 'securityLog:cmdDetail', '0', 72),
  ('res_securityLog_view', '001001073', 'securityLog:view', 'fun_sys', '1', 'securityLog:view', '0', 73),
  ('res_securityLog_view2', '001001074', 'securityLog:view2', 'fun_sys', '2', 'securityLog:view2', '0', 74),
  ('res_sysDone_view', '001001075', 'sysDone:view', 'fun_sys', '1', 'sysDone:view', '0', 75),
  ('res_sysTodo_view', '001001076', 'sysTodo:view', 'fun_sys', '1', 'sysTodo:view', '0', 76),
  ('res_user_add', '001001077', 'user:add', 'fun_sys', '2', 'user:add', '0', 77),
  ('res_user_changeOrg', '001001078', 'user:changeOrg', 'fun_sys', '2', 'user:changeOrg', '0', 78),
  ('res_user_chpwdonpage', '001001079', 'user:chpwdonpage', 'fun_sys', '2', 'user:chpwdonpage', '0', 79),
  ('res_user_copyRole', '001001080', 'user:copyRole', 'fun_sys', '2', 'user:copyRole', '0', 80),
  ('res_user_delete', '001001081', 'user:delete', 'fun_sys', '2', 'user:delete', '0', 81),
  ('res_user_edit', '001001082', 'user:edit', 'fun_sys', '2', 'user:edit', '0', 82),
  ('res_user_pageResetAllPwd', '001001083', 'user:pageResetAllPwd', 'fun_sys', '2', 'user:pageResetAllPwd', '0', 83),
  ('res_user_pageUserInfo', '001001084', 'user:pageUserInfo', 'fun_sys', '2', 'user:pageUserInfo', '0', 84),
  ('res_user_saveUserOrder', '001001085', 'user:saveUserOrder', 'fun_sys', '2', 'user:saveUserOrder', '0', 85),
  ('res_user_view', '001001086', 'user:view', 'fun_sys', '1', 'user:view', '0', 86),
  ('res_userRoleReview_refuseSubmit', '001001087', 'userRoleReview:refuseSubmit', 'fun_sys', '2', 'userRoleReview:refuseSubmit', '0', 87),
  ('res_userRoleReview_reviewSubmit', '001001088', 'userRoleReview:reviewSubmit', 'fun_sys', '2', 'userRoleReview:reviewSubmit', '0', 88),
  ('res_userRoleReview_view', '001001089', 'userRoleReview:view', 'fun_sys', '1', 'userRoleReview:view', '0', 89);
