// Stand-in for Play services' DataHolder: rows of named columns that the games service answers
// with. It can't be read once closed.
package com.google.android.gms.common.data;

import android.content.ContentValues;

import java.util.List;

public final class DataHolder {
    private final List<ContentValues> rows;
    private boolean closed;

    public DataHolder(List<ContentValues> rows) {
        this.rows = rows;
    }

    public synchronized int getCount() {
        return closed ? 0 : rows.size();
    }

    public synchronized String getString(String column, int row) {
        return open().get(row).getAsString(column);
    }

    public synchronized int getInteger(String column, int row) {
        return open().get(row).getAsInteger(column);
    }

    public synchronized void close() {
        closed = true;
    }

    private List<ContentValues> open() {
        if (closed) {
            throw new IllegalStateException("The data holder is closed");
        }
        return rows;
    }
}
