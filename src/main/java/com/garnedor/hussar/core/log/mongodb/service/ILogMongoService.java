/*
 * Declares the log queries the controller needs: a page of filtered entries, their total count,
 * and all of them unpaged.
 */
package com.garnedor.hussar.core.log.mongodb.service;

import com.garnedor.hussar.core.log.mongodb.model.LogMongo;

import java.util.List;

import org.springframework.data.domain.Pageable;

public interface ILogMongoService {
    List<LogMongo> findByChoose(LogMongo logMongo, Pageable pageable);

    Long findCount(LogMongo logMongo);

    List<LogMongo> findByChooseNoPager(LogMongo logMongo);
}
