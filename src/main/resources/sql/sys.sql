-- 字典、工作日历、菜单、待办/已办
CREATE TABLE IF NOT EXISTS sys_dic_type (
    ID VARCHAR(32) NOT NULL PRIMARY KEY,
    PARENT_ID VARCHAR(32),
    TYPE_NAME VARCHAR(100),
    TYPE_DESCRIPTION VARCHAR(200),
    RANGE_TYPE VARCHAR(10),
    SORT INT,
    CREATOR VARCHAR(64),
    CREATE_TIME DATETIME,
    LAST_EDITOR VARCHAR(64),
    LAST_TIME DATETIME
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS sys_dic_single (
    ID VARCHAR(32) NOT NULL PRIMARY KEY,
    TYPE_ID VARCHAR(32),
    `VALUE` VARCHAR(100),
    LABEL VARCHAR(200),
    SORT INT,
    CREATOR VARCHAR(64),
    CREATE_TIME DATETIME,
    LAST_EDITOR VARCHAR(64),
    LAST_TIME DATETIME,
    KEY IDX_DIC_SINGLE_TYPE (TYPE_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS sys_calendar (
    ID VARCHAR(32) NOT NULL PRIMARY KEY,
    TITLE VARCHAR(200),
    CLASS_NAME VARCHAR(100),
    START_TIME DATETIME,
    END_TIME DATETIME,
    CREATOR VARCHAR(64),
    CREATE_TIME DATETIME
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS sys_menu (
    MENU_ID VARCHAR(32) NOT NULL PRIMARY KEY,
    PARENT_ID VARCHAR(32),
    MENU_NAME VARCHAR(100),
    SEQ DECIMAL(10,0),
    IS_LEAF VARCHAR(1),
    ICON VARCHAR(100),
    RES_ID VARCHAR(32)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS sys_todo (
    ID VARCHAR(32) NOT NULL PRIMARY KEY,
    TASK_NAME VARCHAR(200),
    TASK_TYPE_ID VARCHAR(32),
    URL VARCHAR(500),
    SEND_USER_ID VARCHAR(64),
    SEND_USER_NAME VARCHAR(100),
    RECEIVE_USER_ID VARCHAR(64),
    SEND_TIME DATETIME
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS sys_done (
    ID VARCHAR(32) NOT NULL PRIMARY KEY,
    TASK_NAME VARCHAR(200),
    TASK_TYPE_ID VARCHAR(32),
    URL VARCHAR(500),
    SEND_USER_ID VARCHAR(64),
    SEND_USER_NAME VARCHAR(100),
    RECEIVE_USER_ID VARCHAR(64),
    SEND_TIME DATETIME,
    DONE_TIME DATETIME
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- 菜单根节点（顶级菜单的 PARENT_ID 为 1）
INSERT IGNORE INTO sys_menu (MENU_ID, PARENT_ID, MENU_NAME, SEQ, IS_LEAF) VALUES ('1', '#', '菜单列表', 1, '0');

-- 代码中按编码使用的系统字典（父节点 sys 为虚拟根）
INSERT IGNORE INTO sys_dic_type (ID, PARENT_ID, TYPE_NAME, TYPE_DESCRIPTION, RANGE_TYPE, SORT) VALUES
    ('calendar_event_type', 'sys', 'calendar_event_type', '日历事件类型', 'sys', 1),
    ('todo_type', 'sys', 'todo_type', '待办事件类型', 'sys', 2),
    ('res_type', 'sys', 'res_type', '资源类型', 'sys', 3),
    ('user_role_review', 'sys', 'user_role_review', '用户角色审核状态', 'sys', 4),
    ('staff_nature', 'sys', 'staff_nature', '职员性质', 'sys', 5);

INSERT IGNORE INTO sys_dic_single (ID, TYPE_ID, `VALUE`, LABEL, SORT) VALUES
    ('calendar_event_type_1', 'calendar_event_type', 'event-work', '工作', 1),
    ('calendar_event_type_2', 'calendar_event_type', 'event-meeting', '会议', 2),
    ('calendar_event_type_3', 'calendar_event_type', 'event-holiday', '节假日', 3),
    ('todo_type_1', 'todo_type', '1', '审批', 1),
    ('todo_type_2', 'todo_type', '2', '通知', 2),
    ('res_type_1', 'res_type', '1', '菜单资源', 1),
    ('res_type_2', 'res_type', '2', '按钮资源', 2),
    ('user_role_review_0', 'user_role_review', '0', '待审核', 1),
    ('user_role_review_1', 'user_role_review', '1', '审核通过', 2),
    ('user_role_review_2', 'user_role_review', '2', '审核驳回', 3),
    ('staff_nature_1', 'staff_nature', '1', '正式', 1),
    ('staff_nature_2', 'staff_nature', '2', '合同', 2),
    ('staff_nature_3', 'staff_nature', '3', '临时', 3);
