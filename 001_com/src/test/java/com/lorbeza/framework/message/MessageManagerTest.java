/*
 * Checks MessageManager's e-mail and SMS composers against activities registered in Robolectric's
 * package manager. Capability checks report whether an installed activity handles the needed
 * intent. A composer call either starts an intent that the test reads back from the shadow
 * activity, or starts nothing when no app can take it.
 */
package com.lorbeza.framework.message;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.lorbeza.engine.application.GameActivity;
import com.lorbeza.engine.application.GameStarter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The e-mail and SMS composers as the engine opens them, from the program's start, on a device with a mail and an SMS app. */
@RunWith(RobolectricTestRunner.class)
public class MessageManagerTest {
    private GameActivity m_activity;

    @Before
    public void startTheProgram() {
        m_activity = GameStarter.start().get();
    }

    /**
     * Registers one activity that handles only the given filter, which decides what each
     * capability check reports.
     */
    private void installApp(IntentFilter handled) throws Exception {
        ComponentName compose = new ComponentName("org.example.messages", "org.example.messages.Compose");
        shadowOf(m_activity.getPackageManager()).addActivityIfNotPresent(compose);
        shadowOf(m_activity.getPackageManager()).addIntentFilterForActivity(compose, handled);
    }

    @Test
    public void plainEmailComposerOpensAndHtmlIsANoopWithoutAnHtmlMailApp() throws Exception {
        installApp(new IntentFilter(Intent.ACTION_SEND, "text/plain"));
        MessageManager messages = new MessageManager();
        // Only a text/plain ACTION_SEND handler is installed, so plain mail works, HTML mail does
        // not, and SMS does not.
        assertTrue(messages.isEmailCapable(false));
        assertFalse(messages.isEmailCapable(true));
        assertFalse(messages.isSmsCapable());

        // With no app for HTML mail, asking for HTML starts no activity at all.
        messages.showEmailComposer(new String[] {"a@example.org", "b@example.org"}, "Join me", "<b>Dragons</b>", true);
        assertNull(shadowOf(m_activity).getNextStartedActivity());

        messages.showEmailComposer(new String[] {"a@example.org", "b@example.org"}, "Join me", "Play Dragons", false);
        // The plain mail intent carries the recipients as a string array in EXTRA_EMAIL, along
        // with the subject and the body text.
        Intent mail = shadowOf(m_activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("text/plain", mail.getType());
        assertArrayEquals(new String[] {"a@example.org", "b@example.org"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Join me", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Play Dragons", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void smsComposerGetsAllRecipientsAndTheBody() throws Exception {
        IntentFilter smsApp = new IntentFilter(Intent.ACTION_SENDTO);
        // The SMS check needs an ACTION_SENDTO handler for the smsto scheme.
        smsApp.addDataScheme("smsto");
        installApp(smsApp);
        MessageManager messages = new MessageManager();
        assertTrue(messages.isSmsCapable());
        assertFalse(messages.isEmailCapable(false));

        messages.showSMSComposer(new String[] {"555-0100", "555-0101"}, "Play Dragons");
        Intent sms = shadowOf(m_activity).getNextStartedActivity();
        // The composer is opened with ACTION_VIEW, even though the capability check asks about
        // ACTION_SENDTO.
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        // The recipients are joined with semicolons into a single smsto URI, and the body goes in
        // the sms_body extra.
        assertEquals("smsto:555-0100;555-0101", sms.getDataString());
        assertEquals("Play Dragons", sms.getStringExtra("sms_body"));
    }
}
