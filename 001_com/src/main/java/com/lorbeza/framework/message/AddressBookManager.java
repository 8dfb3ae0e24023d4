package com.lorbeza.framework.message;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.lorbeza.engine.application.ActivityManager;
import com.lorbeza.engine.application.Application;

import java.util.List;

//==================================================================================================================
/**
    AddressBook manager provides a simple and convenient way to retrieve contacts from the default
    phone AddressBook.
*/
public class AddressBookManager   
{
    /**
     * The mode picks which contacts query fills the shared list. MODE_NONE means no load has been
     * asked for, so refreshAddressBook loads nothing until setupForEmail or setupForSMS runs.
     */
    private static final int    MODE_NONE  = 0;
    private static final int    MODE_SMS   = 1;
    private static final int    MODE_EMAIL = 2;
    
    /**
     * This is read once at construction, so a permission granted later is not seen by this
     * instance.
     */
    private final boolean               m_hasReadContactsPermission;
    private final ContactsProvider      m_contactsProvider;
    private int                         m_mode;

    //--------------------------------------------------------------
    
    /**
        AddressBookManager constructor.
    */
    public
    AddressBookManager() 
    {
        Application.trace("Create AddressBookManager.");
        boolean hasReadPermission;
        
      //
      // Check Manifest permissions
      //
        Activity activity = ActivityManager.getActivity();        
        // This needs a live activity from ActivityManager when the manager is constructed.
        hasReadPermission = 
            activity.checkCallingOrSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
        m_hasReadContactsPermission = hasReadPermission;
        Application.trace("READ_CONTACTS permission: %s", hasReadPermission ? "granted" : "denied");
        
        m_contactsProvider = new ContactsProvider();
        m_mode = MODE_NONE;
    }

    //--------------------------------------------------------------
    
    private
    final List<ContactsProvider.Contact>
    getContacts() 
    {
        return m_contactsProvider.getContacts();
    }

    //--------------------------------------------------------------
    
    private
    final int
    getIndex(long recordID) 
    {
        return m_contactsProvider.getIndex(recordID);
    }
    
    //--------------------------------------------------------------
    
  //
  // Convenience functions to manage the AddressBook for Email
  //
    /**
        Retrieve the contact email address with a given record ID.
        @param recordID Contact record ID to query
        @return Contact Email address
    */
    public
    final String
    getEmailForRecord(long recordID) {
        // An unknown ID, or a list not loaded yet, gives "" instead of throwing.
        int index = getIndex(recordID);
        if (index < 0) {
            return "";
        }
        // In SMS mode the contacts carry only a phone number, so a found record returns "" here.
        return getContacts().get(index).email;
    }

    //--------------------------------------------------------------
    
    /**
        Retrieve the buffer containing the image data for the desired record ID.
        @param recordID Contact record ID to query
        @return Byte buffer containing the image data for the requested record ID.
    */
    public
    final byte[]
    getImageDataForRecordId(long recordID)
    {
        // This reads straight from the contacts provider rather than the cached list, so it works
        // in either mode or none. It returns null when the contact has no photo.
        return m_contactsProvider.getContactPhoto(recordID);
    }
    
    //--------------------------------------------------------------
    
  //
  // Convenience functions to manage the AddressBook for SMS
  //
    /**
        Retrieve a contact name for a specific index in the current AddressBook.
        @param index Contact index to query
        @return User name
    */
    public
    final String
    getName(int index) 
    {
        // There is no bounds check: index must lie in 0..getRecordCount()-1, or the list throws
        // IndexOutOfBoundsException.
        return getContacts().get(index).name;
    }    

    //--------------------------------------------------------------
    
    /**
        Retrieve the contact phone number for a given record ID.
        @param recordID Contact record ID to query
        @return Phone number associated to the record ID
    */
    public
    final String
    getPhoneForRecord(long recordID) 
    {
        int index = getIndex(recordID);
        if (index < 0) {
            return "";
        }
        return getContacts().get(index).phone;
    }    
    
    //--------------------------------------------------------------
    
    /**
        Number of records in the current AddressBook.
        @return Number of records in the current AddressBook.
    */
    public
    final int
    getRecordCount() 
    {
        Application.trace("Request AddressBookManager record count.");
        // During a background load the list is cleared and refilled, so the count can change
        // between calls.
        return getContacts().size();
    }    
    
    //--------------------------------------------------------------
    
    /**
        Retrieve contact record ID for a specific index.
        @param index Contact index to query
        @return Contact record ID
    */
    public
    final long
    getRecordID(int index)
    {
        return getContacts().get(index).recordId;
    }
    
    //--------------------------------------------------------------
    
    /**
        Check if the AddressBook is available. 
        You need to request READ_CONTACTS permission to open and browse the AddressBook.
        @return TRUE if the AddressBook can be queried, FALSE otherwise
    */
    public
    final boolean
    hasPermission() 
    {
        if (!m_hasReadContactsPermission) {
            // Debug builds throw so a missing manifest entry shows up at once; release builds only
            // return false.
            if (Application.isDebug())	{
                String errorMessage = "You need to add this in your AndroidManifest to retrieve contacts: <uses-permission android:name=\"android.permission.READ_CONTACTS\" />";
                Application.trace(errorMessage);
                throw new RuntimeException(errorMessage);
            }
            return false;
        }
        return true;
    }
    
    //--------------------------------------------------------------
    
    /**
        Refreshes the AddressBook for the current mode
        @param background if TRUE then this occurs on a separate thread, otherwise it occurs immediately on the same thread.
    */
    public
    final void
    refreshAddressBook(final boolean background) 
    {
        Application.trace("Refresh AddressBookManager cache.");
        // Without permission the list is left as it was, which is empty before any load.
        if (!hasPermission()) {
            return;
        }
        
      //
      // Refresh the correct address book based on the current mode  
      //
        switch (m_mode) {
            case MODE_SMS: {
                m_contactsProvider.loadContactsWithPhone(background);           
                break;
            }
            
            case MODE_EMAIL: {
                m_contactsProvider.loadContactsWithEmail(background);
                break;
            }
            
            default: {
                Application.trace("AddressBook mode must be SMS or Email.");
                break;
            }
        }
    }    
    
    //--------------------------------------------------------------
    
    /**
        Switch AddressBook to Email mode.
        @param background if TRUE then this occurs on a separate thread, otherwise it occurs immediately on the same thread.
    */
    public
    final void
    setupForEmail(boolean background) 
    {
        Application.trace("Setup AddressBookManager for Email.");
        // Asking for the mode already set does not reload; call refreshAddressBook to reload the
        // same mode.
        if (m_mode != MODE_EMAIL) {
            m_mode = MODE_EMAIL;        
            // The mode is set before the refresh so the switch in refreshAddressBook sees it. If a
            // load is already running, ContactsProvider drops this request, and the list may still
            // hold the other kind of contact.
            refreshAddressBook(background);
        }
    }

    //--------------------------------------------------------------
    
    /**
        Switch AddressBook to SMS/Phone mode.
        @param background if TRUE then this occurs on a separate thread, otherwise it occurs immediately on the same thread.
    */
    public
    final void
    setupForSMS(boolean background) 
    {
        Application.trace("Setup AddressBookManager for SMS/Phone.");
        if (m_mode != MODE_SMS) {
            m_mode = MODE_SMS;
            refreshAddressBook(background);
        }
    }
}
