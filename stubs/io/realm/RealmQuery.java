// Stand-in for Realm's RealmQuery (native query engine, not rebuilt): conditions over the rows of one
// in-memory table. Conditions in a row are ANDed; or() starts an alternative; beginGroup/endGroup nest.
package io.realm;

import io.realm.internal.Row;
import io.realm.internal.Table;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> clazz;
    private final Table table;
    /** Open groups, innermost first; each is a list of alternatives, each a list of ANDed conditions. */
    private final Deque<List<List<Predicate<Row>>>> groups = new ArrayDeque<>();

    RealmQuery(Realm realm, Class<E> clazz, Table table) {
        this.realm = realm;
        this.clazz = clazz;
        this.table = table;
        beginGroup();
    }

    /**
     * Only checks that the field exists. Realm's RealmQuery also rejects a field of the wrong
     * type, throwing IllegalArgumentException when the condition is added. Here a mistyped equalTo
     * just matches no row, and contains, beginsWith or endsWith on a non-string cell that is not
     * null throw ClassCastException only when the rows are read.
     */
    private long column(String field) {
        long column = table.getColumnIndex(field);
        if (column < 0) {
            throw new IllegalArgumentException("Field '" + field + "' does not exist.");
        }
        return column;
    }

    private RealmQuery<E> add(Predicate<Row> condition) {
        List<List<Predicate<Row>>> group = groups.peek();
        group.get(group.size() - 1).add(condition);
        return this;
    }

    private static Predicate<Row> matcher(List<List<Predicate<Row>>> group) {
        return row -> group.stream().anyMatch(all -> all.stream().allMatch(c -> c.test(row)));
    }

    public RealmQuery<E> equalTo(String field, String value) {
        long column = column(field);
        return add(row -> Objects.equals(row.get(column), value));
    }

    public RealmQuery<E> equalTo(String field, boolean value) {
        long column = column(field);
        return add(row -> Objects.equals(row.get(column), value));
    }

    public RealmQuery<E> contains(String field, String value) {
        long column = column(field);
        return add(row -> row.get(column) != null && ((String) row.get(column)).contains(value));
    }

    public RealmQuery<E> beginsWith(String field, String value) {
        long column = column(field);
        return add(row -> row.get(column) != null && ((String) row.get(column)).startsWith(value));
    }

    public RealmQuery<E> endsWith(String field, String value) {
        long column = column(field);
        return add(row -> row.get(column) != null && ((String) row.get(column)).endsWith(value));
    }

    public RealmQuery<E> or() {
        groups.peek().add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> beginGroup() {
        List<List<Predicate<Row>>> group = new ArrayList<>();
        group.add(new ArrayList<>());
        groups.push(group);
        return this;
    }

    public RealmQuery<E> endGroup() {
        return add(matcher(groups.pop()));
    }

    private List<Row> rows() {
        realm.checkIfValid();
        Predicate<Row> matcher = matcher(groups.getLast());
        List<Row> rows = table.rows();
        rows.removeIf(matcher.negate());
        return rows;
    }

    public long count() {
        return rows().size();
    }

    public E findFirst() {
        List<Row> rows = rows();
        return rows.isEmpty() ? null : realm.get(clazz, rows.get(0));
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, clazz, rows());
    }

    public RealmResults<E> findAllSorted(String field) {
        return sorted(order(field, true));
    }

    public RealmResults<E> findAllSorted(String field1, boolean ascending1, String field2, boolean ascending2) {
        return sorted(order(field1, ascending1).thenComparing(order(field2, ascending2)));
    }

    private RealmResults<E> sorted(Comparator<Row> order) {
        List<Row> rows = rows();
        rows.sort(order);
        return new RealmResults<>(realm, clazz, rows);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Comparator<Row> order(String field, boolean ascending) {
        long column = column(field);
        Comparator<Row> order = Comparator.comparing(row -> (Comparable) row.get(column), Comparator.nullsFirst(Comparator.naturalOrder()));
        return ascending ? order : order.reversed();
    }
}
