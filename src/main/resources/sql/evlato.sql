-- evlato: departments, staff and accounts, menus, roles, modules

CREATE TABLE IF NOT EXISTS US_B_DEPT_TYPE_DICT (
  S_DEPTTYPEID VARCHAR(20) NOT NULL,
  S_DEPTTYPENAME VARCHAR(100),
  S_DEPTTYPEABBR VARCHAR(100),
  C_ABLEFLAG CHAR(1),
  I_SORTID DOUBLE,
  PRIMARY KEY (S_DEPTTYPEID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS US_B_DEPT_DICT (
  S_DEPTID VARCHAR(20) NOT NULL,
  S_DEPTTYPEID VARCHAR(20),
  S_DEPTCODE VARCHAR(50),
  S_DEPTNAME VARCHAR(200),
  S_DEPTABBR VARCHAR(100),
  S_FATHERDEPTID VARCHAR(20),
  I_DEPTLEVEL DOUBLE,
  I_SORTID DOUBLE,
  C_ABLEFLAG CHAR(1),
  S_NOTE VARCHAR(500),
  C_REAL CHAR(1),
  S_UNITCODE VARCHAR(20),
  S_DEPOTUNDERTYPE VARCHAR(10),
  S_INTEGRATIONUNITBOOL VARCHAR(10),
  PRIMARY KEY (S_DEPTID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS US_B_STUFF_DICT (
  S_STUFFID VARCHAR(20) NOT NULL,
  S_STUFFCODE VARCHAR(50),
  S_STUFFNAME VARCHAR(100),
  S_SEX VARCHAR(10),
  S_BORNDATE VARCHAR(30),
  S_WORKID VARCHAR(50),
  S_WORKDATE VARCHAR(30),
  S_PAYID VARCHAR(50),
  S_IDENTITYID VARCHAR(50),
  S_WORKTYPEID VARCHAR(50),
  S_STUFFABBR VARCHAR(100),
  S_NATION VARCHAR(50),
  S_SCIENTID VARCHAR(50),
  S_MERRIAGE VARCHAR(10),
  S_IDCARD VARCHAR(30),
  S_COUNTRY VARCHAR(50),
  S_MOBILENUMBER VARCHAR(30),
  S_SECMOBILENUMBER VARCHAR(30),
  S_ADDRESS VARCHAR(300),
  S_POLITYID VARCHAR(50),
  S_PARTYDATE VARCHAR(30),
  C_ARMYFLAG CHAR(1),
  S_HEALTH VARCHAR(50),
  I_SORTID DOUBLE,
  C_FALG CHAR(1),
  S_STUFFIDENTITY VARCHAR(50),
  S_STUFFTYPE VARCHAR(50),
  S_TECHTID VARCHAR(50),
  S_LICENSECODE VARCHAR(50),
  S_LICENSETIME VARCHAR(30),
  S_FINISHSCHO0L VARCHAR(200),
  S_FINISHTIME VARCHAR(30),
  S_SPECIALTY VARCHAR(100),
  S_UNITCODE VARCHAR(20),
  S_LICENSETYPECODE VARCHAR(50),
  S_FINGERPRINTFLAG VARCHAR(10),
  PRIMARY KEY (S_STUFFID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS US_B_USER_DICT (
  S_USERID VARCHAR(20) NOT NULL,
  S_STUFFID VARCHAR(20),
  S_USERNAME VARCHAR(100),
  S_PWD VARCHAR(100),
  S_ROLEID VARCHAR(50),
  D_CREATETIME DATETIME,
  C_PLANFLAG CHAR(1),
  PRIMARY KEY (S_USERID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS US_M_STUFFBRANCH_INFO (
  S_STUFFDEPTID VARCHAR(20) NOT NULL,
  S_STUFFID VARCHAR(20),
  S_DEPTID VARCHAR(20),
  C_MAINFLAG CHAR(1),
  S_DISPLAYNAME VARCHAR(200),
  PRIMARY KEY (S_STUFFDEPTID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS US_B_STUFFPHOTO_DICT (
  S_STUFFID VARCHAR(20) NOT NULL,
  S_PHOTO LONGTEXT,
  PRIMARY KEY (S_STUFFID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS US_M_UNITSTUFFROLE_INFO (
  S_ID VARCHAR(32) NOT NULL,
  S_STUFFID VARCHAR(20),
  S_TYPEID VARCHAR(50),
  S_TYPENAME VARCHAR(100),
  PRIMARY KEY (S_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS US_M_USER_DEL (
  S_USETID VARCHAR(32) NOT NULL,
  S_STUFFID VARCHAR(20),
  S_USERNAME VARCHAR(100),
  S_PWD VARCHAR(100),
  D_CREATETIME DATETIME,
  S_STUFFNAME VARCHAR(100),
  S_SEX VARCHAR(10),
  S_BORNDATE VARCHAR(30),
  S_IDCARD VARCHAR(30),
  S_NATION VARCHAR(50),
  S_MOBILENUMBER VARCHAR(30),
  S_IDENTITYID VARCHAR(50),
  S_STUFFCODE VARCHAR(50),
  S_DEPTID VARCHAR(20),
  S_DEPTNAME VARCHAR(200),
  S_TIMEDEPTID TEXT,
  S_TIMEDEPTNAME TEXT,
  PRIMARY KEY (S_USETID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS US_M_CARD_STUFF (
  S_CARDSTUFFID VARCHAR(20) NOT NULL,
  S_CARDID VARCHAR(50),
  S_OUTCARDCODE VARCHAR(50),
  S_STUFFID VARCHAR(20),
  S_CARDTYPECODE VARCHAR(20),
  I_SORTID DOUBLE,
  C_CURSTATUS CHAR(1),
  C_ABLEFLAG CHAR(1),
  S_SYSCODE VARCHAR(50),
  D_DATE TIMESTAMP NULL,
  PRIMARY KEY (S_CARDSTUFFID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS US_B_MENU_DICT (
  S_FUNCID VARCHAR(64) NOT NULL,
  S_FATHERID VARCHAR(64),
  S_NAME VARCHAR(100),
  S_ABBR VARCHAR(100),
  I_SORT DOUBLE,
  S_MENUTYPE VARCHAR(100),
  S_CONFIGID VARCHAR(64),
  PRIMARY KEY (S_FUNCID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS US_B_MODULE_DICT (
  S_MODULECODE VARCHAR(64) NOT NULL,
  S_FUNCID VARCHAR(64),
  S_MODULENAME VARCHAR(100),
  I_SORTID DOUBLE,
  PRIMARY KEY (S_MODULECODE)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS US_B_RESOURCE_DICT (
  S_RESOURCEID VARCHAR(64) NOT NULL,
  S_MODULECODE VARCHAR(64),
  S_RESOURCENAME_TYPE VARCHAR(10),
  S_URL VARCHAR(300),
  S_PERMCODE VARCHAR(100),
  PRIMARY KEY (S_RESOURCEID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS US_M_USERMODULE_INFO (
  S_USERMODULEID VARCHAR(64) NOT NULL,
  S_USERID VARCHAR(20),
  S_MODULEID VARCHAR(64),
  S_PERMCODE VARCHAR(100),
  PRIMARY KEY (S_USERMODULEID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS US_B_ROLE_DICT (
  S_ROLECODE VARCHAR(64) NOT NULL,
  S_ROLETYPECODE VARCHAR(20),
  S_ROLENAME VARCHAR(100),
  S_ROLEABBR VARCHAR(100),
  S_LEVELID VARCHAR(20),
  I_SORTID DOUBLE,
  C_ABLEFLAG CHAR(1),
  S_NOTE VARCHAR(500),
  PRIMARY KEY (S_ROLECODE)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS US_M_ROLEMODULE_INFO (
  S_ROLEMODULEID VARCHAR(64) NOT NULL,
  S_ROLECODE VARCHAR(64),
  S_MODULEID VARCHAR(64),
  S_PERMCODE VARCHAR(100),
  D_CREATETIME DATETIME,
  C_ABLEFLAG CHAR(1),
  PRIMARY KEY (S_ROLEMODULEID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS US_M_USERROLE_INFO (
  S_USERROLEID VARCHAR(20) NOT NULL,
  S_USERID VARCHAR(20),
  S_ROLECODE VARCHAR(64),
  I_SORTID DOUBLE,
  C_BASEFLAG CHAR(1),
  PRIMARY KEY (S_USERROLEID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

INSERT IGNORE INTO US_B_DEPT_TYPE_DICT (S_DEPTTYPEID, S_DEPTTYPENAME, S_DEPTTYPEABBR, C_ABLEFLAG, I_SORTID) VALUES
  ('11', '段基地', '段基地', '0', 1), ('12', '直属部门', '直属部门', '0', 2), ('13', '运用所', '运用所', '0', 3),
  ('15', '直属车间', '直属车间', '0', 4), ('17', '段领导', '段领导', '0', 5), ('52', '主机厂', '主机厂', '0', 6),
  ('99', '外协单位', '外协单位', '0', 7);

INSERT IGNORE INTO US_B_DEPT_DICT (S_DEPTID, S_DEPTTYPEID, S_DEPTCODE, S_DEPTNAME, S_DEPTABBR, S_FATHERDEPTID, I_DEPTLEVEL, I_SORTID,
  C_ABLEFLAG, C_REAL, S_UNITCODE, S_DEPOTUNDERTYPE, S_INTEGRATIONUNITBOOL) VALUES
  ('1', '11', '1', '段基地', '段基地', '#', 1, 1, '0', '1', '1', '3', '1');

INSERT IGNORE INTO US_B_STUFF_DICT (S_STUFFID, S_STUFFCODE, S_STUFFNAME, S_STUFFABBR, I_SORTID, C_FALG) VALUES
  ('00000000001', 'admin', '管理员', '管理员', 1, '0');

INSERT IGNORE INTO US_B_USER_DICT (S_USERID, S_STUFFID, S_USERNAME, S_PWD, D_CREATETIME, C_PLANFLAG) VALUES
  ('1', '00000000001', 'admin', '123456', '2020-01-01 00:00:00', '0');

INSERT IGNORE INTO US_M_STUFFBRANCH_INFO (S_STUFFDEPTID, S_STUFFID, S_DEPTID, C_MAINFLAG, S_DISPLAYNAME) VALUES
  ('100000', '00000000001', '1', '1', '段基地');

INSERT IGNORE INTO US_B_MENU_DICT (S_FUNCID, S_FATHERID, S_NAME, S_ABBR, I_SORT) VALUES
  ('00', '#', '菜单目录', '菜单目录', 0), ('01', '00', '组织权限', '组织权限', 1), ('02', '00', '系统管理', '系统管理', 2);

INSERT IGNORE INTO US_B_MODULE_DICT (S_MODULECODE, S_FUNCID, S_MODULENAME, I_SORTID) VALUES
  ('deptDict', '01', '部门管理', 1), ('stuffDict', '01', '人员管理', 2), ('roleDict', '01', '角色管理', 3),
  ('menuDict', '01', '菜单目录', 4), ('moduleDict', '01', '模块管理', 5), ('pwd', '01', '修改密码', 6),
  ('sysUser', '02', '用户管理', 1), ('roleManager', '02', '角色授权', 2), ('resource', '02', '资源维护', 3),
  ('orgMain', '02', '组织机构', 4), ('sysDic', '02', '数据字典', 5), ('job', '02', '定时任务', 6),
  ('securityLog', '02', '安全日志', 7), ('online', '02', '在线用户', 8), ('sysMenu', '02', '菜单管理', 9),
  ('redisMonitor', '02', 'Redis监控', 10), ('logMongo', '02', '日志查看', 11), ('license', '02', '许可信息', 12),
  ('code', '02', '代码生成', 13), ('calendar', '02', '工作日历', 14), ('idtable', '02', '最大号表', 15),
  ('incompatibleRoles', '02', '不相容角色集', 16), ('userRoleReview', '02', '用户角色审核', 17),
  ('interfaceManager', '02', '接口管理', 18), ('onlineHist', '02', '在线用户历史', 19), ('orgType', '02', '组织机构类型', 20),
  ('orgRule', '02', '组织规则', 21), ('employee', '02', '职工维护', 22), ('jobLog', '02', '定时任务日志', 23),
  ('sysTodo', '02', '待办事项', 24), ('sysDone', '02', '已办事项', 25), ('chpwdonpage', '02', '用户密码修改', 26),
  ('pageUserInfo', '02', '个人信息', 27), ('setgbpwd', '02', '设置找回密码', 28), ('pageResetAllPwd', '02', '重置用户密码', 29);

INSERT IGNORE INTO US_B_RESOURCE_DICT (S_RESOURCEID, S_MODULECODE, S_RESOURCENAME_TYPE, S_URL, S_PERMCODE) VALUES
  ('deptDict', 'deptDict', '1', '/deptDict/view', 'deptDict:view'), ('stuffDict', 'stuffDict', '1', '/stuffDict/view', 'stuffDict:view'),
  ('roleDict', 'roleDict', '1', '/roleDict/view', 'roleDict:view'), ('menuDict', 'menuDict', '1', '/menuDict/view', 'menuDict:view'),
  ('moduleDict', 'moduleDict', '1', '/moduleDict/view', 'moduleDict:view'), ('pwd', 'pwd', '1', '/pwd/view', 'pwd:view'),
  ('sysUser', 'sysUser', '1', '/user/view', 'user:view'), ('roleManager', 'roleManager', '1', '/roleManager/view', 'roleManager:view'),
  ('resource', 'resource', '1', '/resource/resList', 'resource:view'), ('orgMain', 'orgMain', '1', '/orgMain/orgList', 'orgMain:view'),
  ('sysDic', 'sysDic', '1', '/sys/dic', 'dic:view'), ('job', 'job', '1', '/job', 'job:view'),
  ('securityLog', 'securityLog', '1', '/securityLog/view', 'securityLog:view'), ('online', 'online', '1', '/online/view', 'online:view'),
  ('sysMenu', 'sysMenu', '1', '/menu/menuList', 'menu:view'), ('redisMonitor', 'redisMonitor', '1', '/redis/redisMonitor', 'redis:view'),
  ('logMongo', 'logMongo', '1', '/logMongo', 'logMongo:view'), ('license', 'license', '1', '/license/view', 'license:view'),
  ('code', 'code', '1', '/code', 'code:view'), ('calendar', 'calendar', '1', '/calendar/view', 'calendar:view'),
  ('idtable', 'idtable', '1', '/idtable/idtableManage', 'idtable:view'),
  ('incompatibleRoles', 'incompatibleRoles', '1', '/incompatibleRoles/view', 'incompatibleRoles:view'),
  ('userRoleReview', 'userRoleReview', '1', '/userRoleReview/view', 'userRoleReview:view'),
  ('interfaceManager', 'interfaceManager', '1', '/interfaceManager/view', 'interfaceManager:view'),
  ('onlineHist', 'onlineHist', '1', '/onlineHist/view', 'onlineHist:view'), ('orgType', 'orgType', '1', '/orgType/view', 'orgType:view'),
  ('orgRule', 'orgRule', '1', '/orgRule/view', 'orgRule:view'), ('employee', 'employee', '1', '/employee/employeeList', 'employee:view'),
  ('jobLog', 'jobLog', '1', '/jobLog', 'jobLog:view'), ('sysTodo', 'sysTodo', '1', '/sysTodo/view', 'sysTodo:view'),
  ('sysDone', 'sysDone', '1', '/sysDone/view', 'sysDone:view'),
  ('chpwdonpage', 'chpwdonpage', '1', '/user/chpwdonpage', 'user:chpwdonpage'),
  ('pageUserInfo', 'pageUserInfo', '1', '/user/pageUserInfo', 'user:pageUserInfo'),
  ('setgbpwd', 'setgbpwd', '1', '/user/setgbpwd', 'user:setgbpwd'),
  ('pageResetAllPwd', 'pageResetAllPwd', '1', '/user/pageResetAllPwd', 'user:pageResetAllPwd');

INSERT IGNORE INTO US_B_ROLE_DICT (S_ROLECODE, S_ROLETYPECODE, S_ROLENAME, S_ROLEABBR, S_LEVELID, I_SORTID, C_ABLEFLAG) VALUES
  ('admin', '1', '系统管理员', '管理员', '1', 1, '0');

INSERT IGNORE INTO US_M_ROLEMODULE_INFO (S_ROLEMODULEID, S_ROLECODE, S_MODULEID, S_PERMCODE, D_CREATETIME, C_ABLEFLAG)
  SELECT CONCAT('admin-', S_MODULECODE), 'admin', S_MODULECODE, S_PERMCODE, '2020-01-01 00:00:00', '0'
  FROM US_B_RESOURCE_DICT WHERE S_RESOURCEID IN ('deptDict', 'stuffDict', 'roleDict', 'menuDict', 'moduleDict', 'pwd',
  'sysUser', 'roleManager', 'resource', 'orgMain', 'sysDic', 'job', 'securityLog', 'online', 'sysMenu', 'redisMonitor',
  'logMongo', 'license', 'code', 'calendar', 'idtable', 'incompatibleRoles', 'userRoleReview', 'interfaceManager', 'onlineHist',
  'orgType', 'orgRule', 'employee', 'jobLog', 'sysTodo', 'sysDone', 'chpwdonpage', 'pageUserInfo', 'setgbpwd', 'pageResetAllPwd');

INSERT IGNORE INTO US_M_USERROLE_INFO (S_USERROLEID, S_USERID, S_ROLECODE, I_SORTID, C_BASEFLAG) VALUES
  ('1', '1', 'admin', 1, '0');
