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
