/*
 * Models one field of Redis INFO output as a raw key and value, plus a display label (keyText) and
 * a human-readable description. A static table, filled once when the class is initialised and
 * shared by every instance, maps known INFO field names to a two-element array of label and
 * description. setKey is where the two halves meet: it stores the key and immediately copies the
 * label and description from the table, or falls back to the key itself for names the table lacks.
 * Because setKey overwrites keyText and desctiption, any custom values set earlier are lost, so
 * setKey must come first.
 */
package com.garnedor.hussar.core.redis.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Plain mutable holder with no constructor logic; an instance built without setKey has key,
 * keyText and desctiption all null.
 */
public class RedisInfoDetail {

    /**
     * Lookup table keyed by the exact field name as it appears in INFO output; index 0 of each
     * array is the display label and index 1 the description. It is read only by setKey, and a
     * repeated put for the same key would silently keep the later array.
     */
    private static Map<String, String[]> map = new HashMap<>();

    static {
        /*
         ************************************************************************
         * Server
         * 一般 Redis 服务器信息，包含以下域：
         ***********************************************************************
         */
        map.put("redis_version", new String[]{"redis_version", "Redis 服务器版本"});
        // Entries are grouped by the INFO section they belong to, but the grouping is cosmetic:
        // the map is flat, so the section a field came from plays no part in the lookup.
        map.put("redis_git_sha1", new String[]{"redis_git_sha1", "Git SHA1"});
        map.put("redis_git_dirty", new String[]{"redis_git_dirty", "Git dirty flag"});
        // "os" is the only entry whose label differs from its key, so setKey("os") yields keyText
        // "OS", while every other known key gets a label identical to itself.
        map.put("os", new String[]{"OS", "Redis 服务器的宿主操作系统"});
        map.put("arch_bits", new String[]{"arch_bits", "架构（32 或 64 位）"});
        map.put("multiplexing_api", new String[]{"multiplexing_api", "Redis 所使用的事件处理机制"});
        map.put("gcc_version", new String[]{"gcc_version", "编译 Redis 时所使用的 GCC 版本"});
        map.put("process_id", new String[]{"process_id", "服务器进程的 PID"});
        map.put("run_id", new String[]{"run_id", "Redis 服务器的随机标识符（用于 Sentinel 和集群）"});
        map.put("tcp_port", new String[]{"tcp_port", "TCP/IP 监听端口"});
        map.put("uptime_in_seconds", new String[]{"uptime_in_seconds", "自 Redis 服务器启动以来，经过的秒数"});
        map.put("uptime_in_days", new String[]{"uptime_in_days", "自 Redis 服务器启动以来，经过的天数"});
        map.put("lru_clock", new String[]{"lru_clock", "以分钟为单位进行自增的时钟，用于 LRU 管理"});

        /*
         ************************************************************************
         * Clients
         * “已连接客户端”部分记录了已连接客户端的信息，包含以下域：
         ***********************************************************************
         */
        map.put("connected_clients", new String[]{"connected_clients", "已连接客户端的数量（不包括通过从属服务器连接的客户端）"});
        // Field names must match exactly and case-sensitively, because HashMap.get compares with
        // String.equals; for example "Connected_Clients" would miss and fall back to the raw key.
        map.put("client_longest_output_list", new String[]{"client_longest_output_list", "当前连接的客户端当中，最长的输出列表"});
        map.put("client_longest_input_buf", new String[]{"client_longest_input_buf", "当前连接的客户端当中，最大输入缓存"});
        map.put("blocked_clients", new String[]{"blocked_clients", "正在等待阻塞命令（BLPOP、BRPOP、BRPOPLPUSH）的客户端的数量"});

        /*
         ************************************************************************
         * Memory
         * "内存"部分记录了服务器的内存信息，它包含以下域：
         ***********************************************************************
         */
        map.put("used_memory", new String[]{"used_memory", "由 Redis 分配器分配的内存总量，以字节（byte）为单位"});
        // The *_human fields are separate keys with their own entries, not derived from their
        // byte-count counterparts here; each arrives from the server as its own key/value pair.
        map.put("used_memory_human", new String[]{"used_memory_human", "以人性化的格式返回 Redis 分配的内存总量"});
        map.put("used_memory_rss", new String[]{"used_memory_rss", "从操作系统的角度，返回 Redis 已分配的内存总量（俗称常驻集大小）。这个值和 top 、 ps 等命令的输出一致"});
        map.put("used_memory_peak", new String[]{"used_memory_peak", "Redis 的内存消耗峰值(以字节为单位)"});
        map.put("used_memory_peak_human", new String[]{"used_memory_peak_human", "以人性化的格式返回 Redis 的内存消耗峰值"});
        map.put("used_memory_lua", new String[]{"used_memory_lua", "Lua 引擎所使用的内存大小（以字节为单位）"});
        map.put("mem_fragmentation_ratio", new String[]{"mem_fragmentation_ratio", "sed_memory_rss 和 used_memory 之间的比率"});
        map.put("mem_allocator", new String[]{"mem_allocator", "在编译时指定的， Redis 所使用的内存分配器。可以是 libc 、 jemalloc 或者 tcmalloc"});

        /*
         ************************************************************************
         * Persistence
         * "持久化"部分记录了和 RDB 持久化以及 AOF 持久化有关的信息，它包含以下域：
         ***********************************************************************
         */
        map.put("loading", new String[]{"loading", "一个标志值，记录了服务器是否正在载入持久化文件"});
        // Persistence fields: most are numeric counters or 0/1 flags in the server output, but
        // this class keeps every value as an unparsed string.
        map.put("rdb_changes_since_last_save", new String[]{"rdb_changes_since_last_save", "距离最近一次成功创建持久化文件之后，经过了多少秒"});
        map.put("rdb_bgsave_in_progress", new String[]{"rdb_bgsave_in_progress", "一个标志值，记录了服务器是否正在创建 RDB 文件"});
        map.put("rdb_last_save_time", new String[]{"rdb_last_save_time", "最近一次成功创建 RDB 文件的 UNIX 时间戳"});
        map.put("rdb_last_bgsave_status", new String[]{"rdb_last_bgsave_status", "一个标志值，记录了最近一次创建 RDB 文件的结果是成功还是失败"});
        map.put("rdb_last_bgsave_time_sec", new String[]{"rdb_last_bgsave_time_sec", "记录了最近一次创建 RDB 文件耗费的秒数"});
        map.put("rdb_current_bgsave_time_sec", new String[]{"rdb_current_bgsave_time_sec", "如果服务器正在创建 RDB 文件，那么这个域记录的就是当前的创建操作已经耗费的秒数"});
        map.put("aof_enabled", new String[]{"aof_enabled", "一个标志值，记录了 AOF 是否处于打开状态"});
        map.put("aof_rewrite_in_progress", new String[]{"aof_rewrite_in_progress", "一个标志值，记录了服务器是否正在创建 AOF 文件"});
        map.put("aof_rewrite_scheduled", new String[]{"aof_rewrite_scheduled", "一个标志值，记录了在 RDB 文件创建完毕之后，是否需要执行预约的 AOF 重写操作"});
        map.put("aof_last_rewrite_time_sec", new String[]{"aof_last_rewrite_time_sec", "最近一次创建 AOF 文件耗费的时长"});
        map.put("aof_current_rewrite_time_sec", new String[]{"aof_current_rewrite_time_sec", "如果服务器正在创建 AOF 文件，那么这个域记录的就是当前的创建操作已经耗费的秒数"});
        map.put("aof_last_bgrewrite_status", new String[]{"aof_last_bgrewrite_status", "一个标志值，记录了最近一次创建 AOF 文件的结果是成功还是失败"});
        map.put("aof_current_size", new String[]{"aof_current_size", "AOF 文件目前的大小"});
        map.put("aof_base_size", new String[]{"aof_base_size", "服务器启动时或者 AOF 重写最近一次执行之后，AOF 文件的大小"});
        map.put("aof_pending_rewrite", new String[]{"aof_pending_rewrite", "一个标志值，记录了是否有 AOF 重写操作在等待 RDB 文件创建完毕之后执行"});
        map.put("aof_buffer_length", new String[]{"aof_buffer_length", "AOF 缓冲区的大小"});
        map.put("aof_rewrite_buffer_length", new String[]{"aof_rewrite_buffer_length", "AOF 重写缓冲区的大小"});
        map.put("aof_pending_bio_fsync", new String[]{"aof_pending_bio_fsync", "后台 I/O 队列里面，等待执行的 fsync 调用数量"});
        map.put("aof_delayed_fsync", new String[]{"aof_delayed_fsync", "被延迟的 fsync 调用数量"});

        /*
         ************************************************************************
         * Stats
         * “统计”部分记录了一般统计信息，它包含以下域：
         ***********************************************************************
         */
        map.put("total_connections_received", new String[]{"total_connections_received", "服务器已接受的连接请求数量"});
        // Stats fields: cumulative counters since server start sit alongside instantaneous rates;
        // the table only labels them and never distinguishes the two kinds.
        map.put("total_commands_processed", new String[]{"total_commands_processed", "服务器已执行的命令数量"});
        map.put("instantaneous_ops_per_sec", new String[]{"instantaneous_ops_per_sec", "服务器每秒钟执行的命令数量"});
        map.put("rejected_connections", new String[]{"rejected_connections", "因为最大客户端数量限制而被拒绝的连接请求数量"});
        map.put("expired_keys", new String[]{"expired_keys", "因为过期而被自动删除的数据库键数量"});
        map.put("evicted_keys", new String[]{"evicted_keys", "因为最大内存容量限制而被驱逐（evict）的键数量"});
        map.put("keyspace_hits", new String[]{"keyspace_hits", "查找数据库键成功的次数"});
        map.put("keyspace_misses", new String[]{"keyspace_misses", "查找数据库键失败的次数"});
        map.put("pubsub_channels", new String[]{"pubsub_channels", "目前被订阅的频道数量"});
        map.put("pubsub_patterns", new String[]{"pubsub_patterns", "目前被订阅的模式数量"});
        map.put("latest_fork_usec", new String[]{"latest_fork_usec", "最近一次 fork() 操作耗费的毫秒数"});

        /*
         ************************************************************************
         * Replication
         * “主/从复制”部分记录了主/从复制的相关信息，它包含以下域：
         ***********************************************************************
         */
        map.put("role", new String[]{"role", "如果当前服务器没有在复制任何其他服务器，那么这个域的值就是 master ；否则的话，这个域的值就是 slave 。注意，在创建复制链的时候，一个从服务器也可能是另一个服务器的主服务器"});
        // The master_* fields are only present in the output of a server acting as a replica; when
        // absent, no RedisInfoDetail is created for them and the entries simply go unused.
        map.put("master_host", new String[]{"master_host", "主服务器的 IP 地址"});
        map.put("master_port", new String[]{"master_port", "主服务器的 TCP 监听端口号"});
        map.put("master_link_status", new String[]{"master_link_status", "复制连接当前的状态， up 表示连接正常， down 表示连接断开"});
        map.put("master_last_io_seconds_ago", new String[]{"master_last_io_seconds_ago", "距离最近一次与主服务器进行通信已经过去了多少秒钟"});
        map.put("master_sync_in_progress", new String[]{"master_sync_in_progress", "一个标志值，记录了主服务器是否正在与这个从服务器进行同步"});
        map.put("master_sync_left_bytes", new String[]{"master_sync_left_bytes", "距离同步完成还缺少多少字节数据"});
        map.put("master_sync_last_io_seconds_ago", new String[]{"master_sync_last_io_seconds_ago", "距离最近一次因为 SYNC 操作而进行 I/O 已经过去了多少秒"});
        map.put("master_link_down_since_seconds", new String[]{"master_link_down_since_seconds", "主从服务器连接断开了多少秒"});
        map.put("connected_slaves", new String[]{"connected_slaves", "已连接的从服务器数量"});

        /*
         ************************************************************************
         * CPU
         * 记录了系统 CPU 和 Redis 进程 CPU 的占用情况，包含以下域：
         ***********************************************************************
         */
        map.put("used_cpu_sys", new String[]{"used_cpu_sys", "Redis 服务器耗费的系统 CPU "});
        // CPU fields: labels and descriptions only, with no unit conversion applied to the values.
        map.put("used_cpu_user", new String[]{"used_cpu_user", "Redis 服务器耗费的用户 CPU "});
        map.put("used_cpu_sys_children", new String[]{"used_cpu_sys_children", "后台进程耗费的系统 CPU "});
        map.put("used_cpu_user_children", new String[]{"used_cpu_user_children", "后台进程耗费的用户 CPU "});

        /*
         ************************************************************************
         * Cluster
         * “集群”部分记录了和集群功能有关的信息，包含以下域：
         ***********************************************************************
         */
        map.put("cluster_enabled", new String[]{"cluster_enabled", "一个标志值，记录集群功能是否已经开启"});

        /*
         * 额外信息
         */
        map.put("redis_build_id", new String[]{"redis_build_id", "redis build版本id"});
        // These extra entries cover fields not grouped under a section header above; they follow
        // the same label-equals-key pattern, so only the description adds information.
        map.put("redis_mode", new String[]{"redis_mode", "redis运行模式"});
        map.put("hz", new String[]{"hz", "redis server执行后台任务的频率"});
        map.put("executable", new String[]{"executable", "redis执行文件地址"});
        map.put("config_file", new String[]{"config_file", "redis配置文件地址"});
        map.put("client_biggest_input_buf", new String[]{"client_biggest_input_buf", "当前客户端连接的最大输入buffer"});
        map.put("used_memory_rss_human", new String[]{"used_memory_rss_human", "以人性化的格式返回Redis常驻集大小"});
        map.put("total_system_memory", new String[]{"total_system_memory", "系统内存总大小"});
        map.put("total_system_memory_human", new String[]{"total_system_memory_human", "系统内存总大小(人性化格式)"});
        map.put("used_memory_lua_human", new String[]{"used_memory_lua_human", "Lua 引擎所使用的内存大小(人性化格式)"});
        map.put("maxmemory", new String[]{"maxmemory", "用于控制redis可使用的最大内存容量。如果超过此值，就会动用淘汰策略来处理expire字典中的键"});
        map.put("maxmemory_human", new String[]{"maxmemory_human", "控制redis可使用的最大内存容量(人性化格式)"});
        map.put("maxmemory_policy", new String[]{"maxmemory_policy", "“内存不足”时,数据清除策略名称"});
        map.put("aof_last_write_status", new String[]{"aof_last_write_status", "上次write操作的状态"});
        map.put("total_net_input_bytes", new String[]{"total_net_input_bytes", "网络输入字节总数"});
        map.put("total_net_output_bytes", new String[]{"total_net_output_bytes", "网络输出字节总数"});
        map.put("instantaneous_input_kbps", new String[]{"instantaneous_input_kbps", "每秒读字节数"});
        map.put("instantaneous_output_kbps", new String[]{"instantaneous_output_kbps", "每秒写字节数"});
        map.put("sync_full", new String[]{"sync_full", "主从完全同步成功次数"});
        map.put("sync_partial_ok", new String[]{"sync_partial_ok", "主从部分同步成功次数"});
        map.put("sync_partial_err", new String[]{"sync_partial_err", "主从部分同步失败次数"});
        map.put("migrate_cached_sockets", new String[]{"migrate_cached_sockets", "表示缓存连接池数量(?不确定，本字段代表意义暂时不明)"});
        map.put("master_repl_offset", new String[]{"master_repl_offset", "主从同步偏移量,此值如果和slave的offset相同说明主从一致无延迟"});
        map.put("repl_backlog_active", new String[]{"repl_backlog_active", "复制积压缓冲区是否开启"});
        map.put("repl_backlog_size", new String[]{"repl_backlog_size", "复制积压缓冲大小"});
        map.put("repl_backlog_first_byte_offset", new String[]{"repl_backlog_first_byte_offset", "复制缓冲区里偏移量的大小"});
        // A key missing from this table still works: setKey copies the raw name into both label
        // and description instead of failing.
        map.put("repl_backlog_histlen", new String[]{"repl_backlog_histlen", "此值等于master_repl_offset减repl_backlog_first_byte_offset,该值不会超过repl_backlog_size的大小"});
    }

    /**
     * Raw field name; set through setKey so that keyText and desctiption stay consistent with it.
     */
    private String key;

    /**
     * Field value exactly as passed in; it is not parsed, trimmed or validated, and it is
     * independent of the key lookup.
     */
    private String value;

    /**
     * Either the table description for the key or, for unknown keys, the key itself; it can be
     * overridden via its setter after setKey.
     */
    private String desctiption;

    /**
     * Display label for the key, taken from index 0 of the table entry or equal to the key when
     * there is no entry.
     */
    private String keyText;

    public String getKey() {
        return key;
    }

    /**
     * Derives the two display fields from the key. For example, setKey("used_memory") stores label
     * "used_memory" and the byte-count description, whereas setKey("foo_stat") sets both label and
     * description to "foo_stat". A null key is accepted: HashMap.get(null) finds no entry, so all
     * three fields end up null.
     */
    public void setKey(String key) {
        this.key = key;
        String[] details = map.get(this.key);
        // A null entry means the name is unknown; checking for it avoids an exception when
        // indexing into details.
        if(details != null){
            this.keyText = details[0];
            this.desctiption = details[1];
        }else{
            // Falling back to the key guarantees that a known, non-null key never leaves
            // description or label null, so callers can display them without null checks.
            this.desctiption = key;
            this.keyText=key;
        }
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDesctiption() {
        return desctiption;
    }

    /**
     * Overrides the description from the table; a later setKey call replaces it again, so call
     * this after setKey.
     */
    public void setDesctiption(String desctiption) {
        this.desctiption = desctiption;
    }

    public String getKeyText() {
        return keyText;
    }

    /**
     * Overrides the label derived by setKey; as with the description, a subsequent setKey call
     * discards this value.
     */
    public void setKeyText(String keyText) {
        this.keyText = keyText;
    }

    @Override
    public String toString() {
        // Concatenates all four fields; null fields appear as the text "null" rather than causing
        // an exception.
        return "RedisInfoDetail [key=" + key + ", value=" + value + ", desctiption=" + desctiption + ", keyText="
                + keyText + "]";
    }
}
