/*
 * Loads the device's contacts into an in-memory list and serves contact photos by contact ID. For
 * each contact ID the list keeps either its first non-empty phone number or its first non-empty
 * email address. A load call sets the busy flag and the mode under the object lock; loadContacts
 * then runs on the caller's thread or a new one, clears the list, queries the matching contacts
 * table sorted by contact ID, and fills the list from the cursor. The busy flag is cleared when
 * loading ends, so a load requested while another is running is dropped. Readers share the same
 * synchronized list that a running load may be changing.
 */
package com.lorbeza.framework.message;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.lorbeza.engine.application.ActivityManager;
import com.lorbeza.engine.application.Application;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

//==================================================================================================================
/**
    A helper class to manage contact provider operations
*/
public class ContactsProvider
{
    /**
     * Chunk size for copying a photo stream; larger photos are read in several passes.
     */
    private static final int IMAGE_BUFFER_SIZE = 4096;
    
    private static final int CURSOR_CONTACT_ID = 0;
    private static final int CURSOR_CONTACT_NAME = 1;
    private static final int CURSOR_CONTACT_PHONE = 2;
    /**
     * Phone and email share column 2 because both queries project three columns in the same order,
     * the third being the number or the address.
     */
    private static final int CURSOR_CONTACT_EMAIL = 2;
    
    /**
     * A single shared task; each background load starts a new thread that runs it.
     */
    private final Runnable loadContactsRunnable = new Runnable()  {
        @Override public final void run() { loadContacts(); }
    };
    
    /**
     * Synchronized so the loader thread's clear and add calls and readers' single calls don't
     * corrupt the list; multi-step reads must lock it themselves, as getIndex does.
     */
    private final List<Contact> m_contacts      = Collections.synchronizedList(new ArrayList<Contact>());
    /**
     * Set under the object lock by the load methods and cleared by loadContacts, possibly on the
     * loader thread; volatile makes that clear visible to later load calls.
     */
    private volatile boolean    m_isBusy        = false;
    /**
     * Chosen before loading starts: true reads the phone table, false the email table.
     */
    private boolean             m_phoneNumberMode = false;
    
    //--------------------------------------------------------------------------
    
    public
    ContactsProvider() 
    {
        
    }
    
    //--------------------------------------------------------------------------
    
  //
  // Helpers
  //
    private final static byte[]
    convertToByteArray(InputStream inputStream) 
    {
        int nRead;
        byte[] data = new byte[IMAGE_BUFFER_SIZE];
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        
        try {
            // Copies until read returns -1; on an IOException the bytes read so far are still
            // returned.
            while ((nRead = inputStream.read(data)) != -1) {
                byteBuffer.write(data, 0, nRead);
            }
        } 
        catch (IOException e) {
            e.printStackTrace();
        }
        return byteBuffer.toByteArray();
    }
    
    //--------------------------------------------------------------------------
    
  //
  // Internal contact handling 
  //
    private
    final void 
    fillContactsWithCursor(Cursor cursor) 
    {
        try {
            if (cursor.moveToFirst()) {
                // Rows arrive sorted by contact ID, so the rows of one contact are adjacent, and
                // comparing with the last added ID keeps one row per contact. Example: rows (5,
                // x@a), (5, y@a), (7, empty) add contact 5 with x@a and skip 7.
                long previousId = -1;
                do {
                  // Do not add contacts without a phone number or email address
                  // Also prevent adding twice a contact with the same ID
                    if ((cursor.getLong(CURSOR_CONTACT_ID) != previousId) &&
                        ((m_phoneNumberMode && cursor.getString(CURSOR_CONTACT_PHONE).length() > 0) ||
                         (!m_phoneNumberMode && cursor.getString(CURSOR_CONTACT_EMAIL).length() > 0))) {
                        Contact contact = new Contact();
                        contact.recordId = cursor.getLong(CURSOR_CONTACT_ID);
                        contact.name = cursor.getString(CURSOR_CONTACT_NAME);
                        if (m_phoneNumberMode) {
                            // Only the field for the current mode is set; the other keeps its
                            // empty default.
                            contact.phone = cursor.getString(CURSOR_CONTACT_PHONE);
                        }
                        else {
                            contact.email = cursor.getString(CURSOR_CONTACT_EMAIL);
                        }
                        m_contacts.add(contact);
                        previousId = contact.recordId;     
                        Application.trace("%s | %s | %s | %d", contact.name, contact.email, contact.phone, previousId);
                    }
                } while (cursor.moveToNext());
            }
        } 
        finally {
            cursor.close();
        }
    }
    
    //--------------------------------------------------------------------------
    
  //
  // Cursor helpers 
  //
    private
    final Cursor 
    getContactsWithEmailCursor() 
    {
        Uri emailsUri = ContactsContract.CommonDataKinds.Email.CONTENT_URI;
        String[] columns = new String[]{
            ContactsContract.CommonDataKinds.Email.CONTACT_ID, 
            ContactsContract.CommonDataKinds.Email.DISPLAY_NAME, 
            ContactsContract.CommonDataKinds.Email.DATA
        };

        ContentResolver contentResolver = getContentResolver();
        // Ascending CONTACT_ID order is what lets fillContactsWithCursor drop duplicates by
        // comparing adjacent rows.
        return contentResolver.query(emailsUri, columns, null, null, ContactsContract.CommonDataKinds.Email.CONTACT_ID + " ASC");
    }
    
    //--------------------------------------------------------------------------
    
    private
    final Cursor 
    getContactsWithPhoneCursor() 
    {
        Uri emailsUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        String[] columns = new String[]{
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID, 
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, 
            ContactsContract.CommonDataKinds.Phone.NUMBER
        };
        
        ContentResolver contentResolver = getContentResolver();
        return contentResolver.query(emailsUri, columns, null, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " ASC");
    } 
    
    //--------------------------------------------------------------------------
    
    private
    final ContentResolver 
    getContentResolver() 
    {
        Activity activity = ActivityManager.getActivity();
        return activity.getContentResolver();
    }
    
    //--------------------------------------------------------------------------
    
    private
    final void 
    loadContacts() 
    {
        // The list is emptied before querying, so readers may see an empty or partly filled list
        // until the load ends.
        m_contacts.clear();
        Cursor cursor;
        if (m_phoneNumberMode) {
            cursor = getContactsWithPhoneCursor();
        }
        else {
            cursor = getContactsWithEmailCursor();
        }
        
        try {
            fillContactsWithCursor(cursor);
        } 
        finally {
            cursor.close();
            // Cleared in finally so that an exception while filling still lets later loads run.
            m_isBusy = false;
        }
    }
    
    //--------------------------------------------------------------------------
    
    private
    final void
    startLoading(boolean background) 
    {
        if (background) {
            // The new thread runs loadContacts while the caller returns at once; the mode it reads
            // was written before start, so the thread sees it.
            Thread thread = new Thread(null, loadContactsRunnable);
            thread.setPriority(Thread.NORM_PRIORITY);
            thread.start();
        }
        else {          
            loadContacts();
        }
    }

  //==================================================================================================================
    /**
        Contact data.
    */
    public class Contact
    {
        /**
         * Defaults are empty strings, so callers get "" rather than null for the field the current
         * mode leaves unset.
         */
        long    recordId = 0;
        String  name = "";
        String  email = "";
        String  phone = "";
    }
    
    //--------------------------------------------------------------------------
    
  //
  // Contact data access
  //
    /**
        Retrieve the contact photo for a given ID.
        @param recordId ID used to query contact library
        @return Array of bytes containing the contact photo. null if the contact does not have any photo
    */
    public final byte[] 
    getContactPhoto(long recordId) 
    {
        // Builds the contact's URI from the record ID, which is the contact ID as loaded by the
        // cursors.
        Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, recordId);
        InputStream inputStream = ContactsContract.Contacts.openContactPhotoInputStream(getContentResolver(), uri);
        if (inputStream != null) {
            try {
                return convertToByteArray(inputStream);
            }
            finally {
                try {
                    inputStream.close();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached when the contact has no photo stream.
        return null;
    }
    
    //--------------------------------------------------------------------------
    
  //
  // Getters
  //
    /**
        Retrieve the Contact list
        @return List of Contact objects representing the contact data.
    */
    public 
    final List<Contact> 
    getContacts() 
    {
        // Returns the live list, not a copy; a reload may clear it between a caller's size check
        // and its get.
        return m_contacts;
    }
    
    //--------------------------------------------------------------------------
    
    public
    final int
    getIndex(long recordID)
    {
        // Holds the list's lock for the whole scan, so a concurrent clear or add can't change its
        // size mid-loop; the scan is linear in the list size.
        synchronized (m_contacts) {
            for (int i = 0; i < m_contacts.size(); i++) {
                if (m_contacts.get(i).recordId == recordID) {
                    return i;
                }
            }
        }
        // -1 means the ID is not in the loaded list; AddressBookManager turns it into an empty
        // string.
        return -1;
    }
    
    //--------------------------------------------------------------------------    
    
    
  //
  // Setters
  //
    /**
        Fill the contact list with all available emails retrieved from the device's contact list.
        @param background If TRUE then the loading will be executed in a separate thread. Otherwise, 
                          loading is executed on the calling thread.
    */
    public final synchronized void loadContactsWithEmail(boolean background) 
    {
        // While a load is running this call does nothing, so the mode it asks for is not applied.
        if (!m_isBusy) 
        {
            m_isBusy = true;
            m_phoneNumberMode = false;
            startLoading(background);
        }
    }
    
    public final synchronized void loadContactsWithPhone(boolean background) 
    {
        if (!m_isBusy) 
        {
            m_isBusy = true;
            // Same as the email path, but selects the phone table.
            m_phoneNumberMode = true;
            startLoading(background);
        }
    }     
}
