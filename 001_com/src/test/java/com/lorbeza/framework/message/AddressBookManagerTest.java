/*
 * Checks how AddressBookManager reads contacts through a content provider registered under the
 * contacts authority. The provider returns fixed rows for the e-mail, phone and photo URIs.
 * setupForEmail and setupForSMS each load one record per contact that has the matching kind of
 * data, and records are then read both by index and by contact id. Without READ_CONTACTS nothing
 * is loaded, and in a debug build the permission check throws instead.
 */
package com.lorbeza.framework.message;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.lorbeza.engine.EngineStandIn;
import com.lorbeza.engine.application.GameStarter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The address book as the engine reads it, from the program's start, over a contacts provider with rows the test made. */
@RunWith(RobolectricTestRunner.class)
public class AddressBookManagerTest {
    /**
     * The photo bytes served only for contact 3, compared by content rather than by reference.
     */
    private static final byte[] PHOTO = {1, 2, 3};

    /** The device's contacts: rows sorted by contact id, with a second address, an empty one and a photo. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor rows = new MatrixCursor(projection);
            if (uri.equals(ContactsContract.CommonDataKinds.Email.CONTENT_URI)) {
                rows.addRow(new Object[] {1L, "Ann", "ann@example.org"});
                // Contact 1 has two addresses, and only the first one appears in the records.
                rows.addRow(new Object[] {1L, "Ann", "ann@work.example.org"});
                // An empty address means contact 2 is left out of the e-mail records.
                rows.addRow(new Object[] {2L, "Bob", ""});
                rows.addRow(new Object[] {3L, "Cid", "cid@example.org"});
            } else if (uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI)) {
                rows.addRow(new Object[] {2L, "Bob", "555-0102"});
            } else if (uri.getPath().equals("/contacts/3/photo")) {
                rows.addRow(new Object[] {PHOTO});
            }
            return rows;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void startTheProgram() {
        GameStarter.start();
        // Registers the provider under ContactsContract.AUTHORITY so that the manager's contacts
        // queries reach these rows.
        Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
    }

    @Test
    public void contactsAreReadForEmailThenForSms() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        AddressBookManager book = new AddressBookManager();

        book.setupForEmail(false);
        // Two records: contact 1 and contact 3, with contact 2 dropped for its empty address.
        assertEquals(2, book.getRecordCount());
        assertEquals("Ann", book.getName(0));
        // The get*ForRecord lookups take a contact id, not an index: id 1 gives the first address,
        // and ids with no value of that kind give "".
        assertEquals("ann@example.org", book.getEmailForRecord(1));
        // Index 1 is the second record, which is contact 3.
        assertEquals(3, book.getRecordID(1));
        assertEquals("", book.getPhoneForRecord(3));
        assertEquals("", book.getEmailForRecord(2));
        assertArrayEquals(PHOTO, book.getImageDataForRecordId(3));
        assertNull(book.getImageDataForRecordId(1));

        // A new setup replaces the previous records, leaving only the one contact with a phone
        // number.
        book.setupForSMS(false);
        assertEquals(1, book.getRecordCount());
        assertEquals("Bob", book.getName(0));
        assertEquals("555-0102", book.getPhoneForRecord(2));
    }

    @Test
    public void withoutPermissionNothingIsReadAndADebugBuildThrows() {
        AddressBookManager book = new AddressBookManager();
        // Without the permission nothing is read, and getRecordCount is 0 rather than an error.
        assertFalse(book.hasPermission());
        book.setupForEmail(false);
        assertEquals(0, book.getRecordCount());

        // With Application.isDebug answering true, the same missing permission makes hasPermission
        // throw a RuntimeException.
        EngineStandIn.answer("Application.isDebug", true);
        assertThrows(RuntimeException.class, book::hasPermission);
    }
}
