/*
 * Serves contact queries in tests from an in-memory list of name and number pairs. install
 * registers one instance under the contacts authority and fills its list. query handles phone
 * lookup URIs by matching the number exactly. Every other URI returns all rows with name and
 * number columns, sorted by name only on request. Inserts, updates and deletes change nothing.
 */
package com.mellalix;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.PhoneLookup;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's contacts provider, for tests: answers Phone.CONTENT_URI (sorted by name when asked)
 * and PhoneLookup.CONTENT_FILTER_URI from the name and number pairs a test gives.
 */
public class ContactsProvider extends ContentProvider {

    /**
     * Each entry is {name, number}. Duplicate numbers are kept, so two names on one number both
     * come back from Phone queries.
     */
    private final List<String[]> rows = new ArrayList<>();

    /** Registers the provider with rows of name, number, name, number, ... */
    static void install(String... namesAndNumbers) {
        ContactsProvider provider = Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        // Reads the arguments two at a time, so the count must be even; a lone trailing name has
        // no number to pair with.
        for (int i = 0; i < namesAndNumbers.length; i += 2) {
            provider.rows.add(new String[] {namesAndNumbers[i], namesAndNumbers[i + 1]});
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // A lookup URI has the lookup path as its first segment and the wanted number as its last,
        // so every stored name with that exact number is returned.
        if (uri.getPathSegments().get(0).equals(PhoneLookup.CONTENT_FILTER_URI.getLastPathSegment())) {
            MatrixCursor found = new MatrixCursor(new String[] {PhoneLookup.DISPLAY_NAME});
            for (String[] row : rows) {
                if (row[1].equals(uri.getLastPathSegment())) {
                    found.addRow(new Object[] {row[0]});
                }
            }
            return found;
        }
        List<String[]> sorted = new ArrayList<>(rows);
        // Sorting ignores case, as in Amy, Bob, Bobby. With no sort order, or one that doesn't
        // start with the name column, rows keep the order they were installed in.
        if (sortOrder != null && sortOrder.startsWith(Phone.DISPLAY_NAME)) {
            sorted.sort((a, b) -> a[0].compareToIgnoreCase(b[0]));
        }
        MatrixCursor phones = new MatrixCursor(new String[] {Phone.DISPLAY_NAME, Phone.NUMBER});
        for (String[] row : sorted) {
            phones.addRow(row);
        }
        return phones;
    }

    @Override public boolean onCreate() { return true; }
    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
}
