/*
 * Runs log-entry searches on the logs collection through MongoTemplate. Each public query starts
 * from findQuery, which joins three case-insensitive text filters and an inclusive date range with
 * AND. The list queries add a newest-first sort and then either apply paging or return every
 * match. The count uses the bare filter.
 */
package com.garnedor.hussar.core.log.mongodb.service.impl;

import com.garnedor.hussar.core.log.mongodb.model.LogMongo;
import com.garnedor.hussar.core.log.mongodb.service.ILogMongoService;

import java.util.List;
import java.util.regex.Pattern;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.stereotype.Component;

@Component("ILogMongoService")
public class LogMongoServiceImpl implements ILogMongoService {

    @Autowired
    private MongoTemplate mongoTemplate;

    @Override
    public List<LogMongo> findByChoose(LogMongo logMongo, Pageable pageable) {
        Query query = findQuery(logMongo);
        // The sort is set before the page is cut, so page index 0 holds the newest matches.
        query.with(new Sort(new Sort.Order(Sort.Direction.DESC, "date")));
        return findByPage(query, pageable);
    }

    @Override
    public List<LogMongo> findByChooseNoPager(LogMongo logMongo) {
        Query query = findQuery(logMongo);
        query.with(new Sort(new Sort.Order(Sort.Direction.DESC, "date")));
        return findNoPage(query);
    }

    @Override
    public Long findCount(LogMongo logMongo) {
        Query query = findQuery(logMongo);
        // No sort or paging here, so the count covers every match the paged list draws from.
        return mongoTemplate.count(query, LogMongo.class, "logs");
    }

    public List<LogMongo> findByPage(Query query, Pageable pageable) {
        // query.with adds skip and limit from pageable: index 2 with size 20 skips 40 documents
        // and returns up to 20.
        return mongoTemplate.find(query.with(pageable), LogMongo.class, "logs");
    }

    public List<LogMongo> findNoPage(Query query) {
        return mongoTemplate.find(query, LogMongo.class, "logs");
    }

    public Query findQuery(LogMongo logMongo) {
        // Pattern.quote makes a term such as a.b match only the text a.b and not axb, the i flag
        // ignores case, and the date bounds include both ends.
        Criteria criteria = new Criteria();
        // search terms are matched literally as substrings
        criteria.andOperator(
                Criteria.where("message").regex(".*?" + Pattern.quote(String.valueOf(logMongo.getMessage())) + ".*", "i"),
                Criteria.where("source.methodName").regex(".*?" + Pattern.quote(String.valueOf(logMongo.getMethodName())) + ".*", "i"),
                Criteria.where("source.fileName").regex(".*?" + Pattern.quote(String.valueOf(logMongo.getFileName())) + ".*", "i"),
                Criteria.where("date").gte(logMongo.getDateSelectStrat()).lte(logMongo.getDateSelectEnd()));

        return new Query(criteria);
    }
}
