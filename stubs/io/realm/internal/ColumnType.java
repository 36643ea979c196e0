// Stand-in for Realm's io.realm.internal.ColumnType (native column types, not rebuilt): the kinds of column an in-memory Table holds.
package io.realm.internal;

public enum ColumnType {
    INTEGER, BOOLEAN, STRING, DOUBLE, DATE, LINK, LINK_LIST
}
