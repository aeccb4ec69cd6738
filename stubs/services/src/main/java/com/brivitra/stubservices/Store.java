package com.brivitra.stubservices;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.springframework.stereotype.Component;

/**
 * Stand-in for the three services' databases: named lists of records in memory, seeded from seed.json.
 * Records created by calls are added to the same lists.
 */
@Component
public class Store {

    private final ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private final JsonNode seed;

    private final Map<String, List<?>> tables = new HashMap<>();

    private final AtomicLong ids = new AtomicLong(10000);

    public Store() {
        try (InputStream in = Store.class.getResourceAsStream("/seed.json")) {
            seed = mapper.readTree(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The records of a table, read from the seed on first use. */
    @SuppressWarnings("unchecked")
    public synchronized <T> List<T> list(String table, Class<T> type) {
        return (List<T>) tables.computeIfAbsent(table, t -> {
            List<T> rows = new ArrayList<>();
            seed.path(t).forEach(node -> rows.add(mapper.convertValue(node, type)));
            return rows;
        });
    }

    public <T> List<T> find(String table, Class<T> type, Predicate<T> filter) {
        return list(table, type).stream().filter(filter).collect(Collectors.toList());
    }

    /** The first matching record, or null. */
    public <T> T one(String table, Class<T> type, Predicate<T> filter) {
        return list(table, type).stream().filter(filter).findFirst().orElse(null);
    }

    public synchronized <T> T add(String table, Class<T> type, T row) {
        list(table, type).add(row);
        return row;
    }

    public long nextId() {
        return ids.incrementAndGet();
    }

    /** One page (pageNO from 1) of the rows. */
    public static <T> List<T> page(List<T> rows, Integer pageNO, Integer pageSize) {
        int size = pageSize == null || pageSize < 1 ? 10 : pageSize;
        int from = Math.max((pageNO == null || pageNO < 1 ? 1 : pageNO) - 1, 0) * size;
        return rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()));
    }
}
