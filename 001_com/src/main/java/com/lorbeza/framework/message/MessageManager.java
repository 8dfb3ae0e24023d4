package com.lorbeza.framework.message;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;

import com.lorbeza.engine.application.ActivityManager;
import com.lorbeza.engine.application.Application;

//==================================================================================================================
/**
    Manages access to default Email and SMS client to send messages.
*/
public class MessageManager 
{
    private boolean m_isEmailCapable;
    private boolean m_isHtmlEmailCapable;
    private boolean m_isSmsCapable;
    /**
     * This is fixed at construction and used to join recipients for the SMS URI and the trace
     * text.
     */
    private char    m_contactSeparator;
    
    //--------------------------------------------------------------
    
    /**
        MessageManager constructor.
    */
    public 
    MessageManager() 
    {
        Application.trace("MessageManager.<ctor>()");
        m_contactSeparator = getContactSeparator();
        checkSmsCapability();
        checkEmailCapability();
    }
    
    //--------------------------------------------------------------
    
    private 
    final void
    checkEmailCapability() 
    {
        boolean isCapable = false, isHtmlCapable = false;
        PackageManager pm = ActivityManager.getActivity().getPackageManager();
        Intent intent = new Intent(Intent.ACTION_SEND);
        // Extras play no part in activity matching; only the action and the MIME types set below
        // decide the result.
        intent.putExtra(Intent.EXTRA_EMAIL, "test@mail.com");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Subject");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        
        intent.setType("text/plain");
        // The same intent is queried twice, first as plain text and then as HTML; each capability
        // is true when at least one activity matches.
        isCapable = pm.queryIntentActivities(intent, 0).size() > 0;
        
        intent.setType("text/html");
        isHtmlCapable = pm.queryIntentActivities(intent, 0).size() > 0;
        
        m_isEmailCapable     = isCapable;
        m_isHtmlEmailCapable = isHtmlCapable;
    }
    
    //--------------------------------------------------------------
    
    private 
    final void
    checkSmsCapability()
    {
        boolean isCapable;
        PackageManager pm = ActivityManager.getActivity().getPackageManager();
        // Matching uses ACTION_SENDTO with the smsto: scheme, while showSMSComposer starts
        // ACTION_VIEW, so this result reflects SENDTO handlers.
        isCapable = pm.queryIntentActivities(
            new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:000000")), 
            0
        ).size() > 0;
        
        m_isSmsCapable = isCapable;
    }
    
    //--------------------------------------------------------------
    
    
    private 
    final String
    formatRecipients(String[] recipients)
    {
        // Example: {"a","b"} gives "a;b", or "a,b" with the comma separator. An empty array gives
        // "".
        String formattedRecipients = new String();
        for (int i = 0; i < recipients.length; ++i) {
            if (i > 0) {
                formattedRecipients += m_contactSeparator;
            }
            formattedRecipients += recipients[i];
        }
        return formattedRecipients;
    }
    
    //--------------------------------------------------------------
    
    private
    final char
    getContactSeparator() 
    {
        char separator = ';';
        // The manufacturer compare ignores case; one manufacturer gets a comma instead of the
        // default semicolon.
        if (Build.MANUFACTURER.compareToIgnoreCase("samsung") == 0) {
            separator = ',';
        }
        return separator;
    }

    //--------------------------------------------------------------
    
  //
  // Email accessors
  //	
    /**
        Check if the email services are available on this device. 
        @param allowHtml Are "text/html" emails supported on this device?
        @return True if this device can send email.
    */
    public
    final boolean
    isEmailCapable(boolean allowHtml)
    {
        boolean isHtml = m_isHtmlEmailCapable;
        boolean isCapable = m_isEmailCapable;
        String debugMessage = "Check if device is Email capable: " + m_isEmailCapable + " | HTML Email Capable: " + isHtml;
        
        Application.trace(debugMessage);
        // With allowHtml true only HTML capability is reported, whatever the plain-text result.
        return allowHtml ? isHtml : isCapable;
    }
    
    //--------------------------------------------------------------

  //
  // SMS accessors
  //
    /**
        Check if the SMS services are available on this device. 
        @return True if this device can send SMS messages.
    */
    public
    final boolean
    isSmsCapable()
    {
        Application.trace("Check if device is SMS capable: " + m_isSmsCapable);
        return m_isSmsCapable;
    }
    
    //--------------------------------------------------------------
    
  //
  // Send Email messages
  //  
    /**
        Trigger the default Email client to display the Email composer view with the provided text.
        @param recipients List of email addresses to include in the recipients list.
        @param subject    Email subject.
        @param body       Text in the Email body.
        @param useHtml    Send the body as HTML text instead of plain text.
    */
    public
    final void
    showEmailComposer(String recipients[], String subject, String body, boolean useHtml)
    {
      
        // A missing capability returns without a trace or error, so the caller gets no sign the
        // composer was not shown.
        if (!useHtml && !m_isEmailCapable) {
            // If plain text email is not supported then this call is a noop
            return;
        }
        else if (useHtml && !m_isHtmlEmailCapable) {
            // If HTML email is requested but not supported then this call is a noop
            return;
        }
        
        Application.trace(""
            + "Show email composer: \n"
            + "        recipients:" + formatRecipients(recipients) + "\n"
            + "        subj:" + subject + "\n"
            + "        body:" + body
        );
        
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // The raw array goes in EXTRA_EMAIL; formatRecipients is used here only for the trace.
        emailIntent.putExtra(Intent.EXTRA_EMAIL, recipients);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        if (useHtml) {
            emailIntent.setType("text/html");
            // The body is parsed from HTML markup into styled text before being handed to the mail
            // client.
            emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(body, Html.FROM_HTML_MODE_LEGACY));
        }
        else {
            emailIntent.setType("text/plain");
            emailIntent.putExtra(Intent.EXTRA_TEXT, body);
        }
        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        
        ActivityManager.getActivity().startActivity(emailIntent);
    }

    //--------------------------------------------------------------
    
  //
  // Send SMS messages
  //    
    /**
        Trigger the default SMS client to display the SMS composer view with the provided text.
        @param recipients List of phone numbers to include in the recipients list.
        @param body       Text in the SMS body.
    */
    public
    final void
    showSMSComposer(String recipients[], String body)
    {
        if (!m_isSmsCapable) {
            return;
        }      
        
        String formattedRecipients = formatRecipients(recipients);
        Application.trace(""
            + "Show SMS composer\n"
            + "        recipients:" + formattedRecipients + "\n"
            + "        body:" + body
        );
        
        // All recipients are joined into one smsto: URI with the device-specific separator, and
        // the body goes in the "sms_body" extra.
        Intent smsIntent = new Intent(
            Intent.ACTION_VIEW,
            Uri.parse("smsto:" + formattedRecipients)
        );
        smsIntent.putExtra("sms_body", body);
        smsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        
        ActivityManager.getActivity().startActivity(smsIntent);
    }
}
