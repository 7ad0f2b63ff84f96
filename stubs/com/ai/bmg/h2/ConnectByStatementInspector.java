/*
 * Stand-in for the Oracle database's hierarchical queries on H2: rewrites
 * "SELECT cols FROM table START WITH cond CONNECT BY PRIOR a = b" (either clause first) into a
 * recursive query that H2 runs and that returns the same rows, start rows first, then each next
 * level. Every other statement passes through unchanged.
 */
package com.ai.bmg.h2;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.hibernate.resource.jdbc.spi.StatementInspector;

public class ConnectByStatementInspector implements StatementInspector {

    private static final String SELECT = "\\s*select\\s+(?<cols>.+?)\\s+from\\s+(?<table>\\w+)\\s+";
    private static final String START = "start\\s+with\\s+(?<start>.+?)";
    private static final String PRIOR = "connect\\s+by\\s+prior\\s+(?<prior>\\w+)\\s*=\\s*(?<next>\\w+)";

    private static final List<Pattern> FORMS = List.of(
            Pattern.compile(SELECT + START + "\\s+" + PRIOR + "\\s*", Pattern.CASE_INSENSITIVE | Pattern.DOTALL),
            Pattern.compile(SELECT + PRIOR + "\\s+" + START + "\\s*", Pattern.CASE_INSENSITIVE | Pattern.DOTALL));

    @Override
    public String inspect(String sql) {
        for (Pattern form : FORMS) {
            Matcher m = form.matcher(sql);
            if (m.matches()) {
                return recursive(m);
            }
        }
        return sql;
    }

    private static String recursive(Matcher m) {
        String table = m.group("table");
        String prior = m.group("prior");
        String cols = m.group("cols").trim().equals("*") ? table + ".*" : m.group("cols");
        return "with recursive connect_by_rows(row_id, prior_value, row_level) as ("
                + " select _ROWID_, " + prior + ", 1 from " + table
                + " where " + m.group("start")
                + " union all select t._ROWID_, t." + prior + ", r.row_level + 1 from " + table + " t"
                + " join connect_by_rows r on t." + m.group("next") + " = r.prior_value)"
                + " select " + cols + " from " + table
                + " join connect_by_rows on " + table + "._ROWID_ = connect_by_rows.row_id"
                + " order by connect_by_rows.row_level";
    }
}
