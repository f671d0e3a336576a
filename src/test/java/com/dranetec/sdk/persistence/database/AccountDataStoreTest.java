/*
 * Checks that AccountDataStore returns defaults for unsaved values: not valid, "{}" metadata,
 * empty name, data version 0, and null token and device id. Saved values persist in storage, so a
 * second store over a new DataStore reads them back and the account repository reports the same
 * name.
 */
package com.dranetec.sdk.persistence.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.dranetec.sdk.persistence.DataStore;
import com.dranetec.sdk.utils.Injector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountDataStoreTest {

    @Test
    public void unsavedValuesReadAsTheirDefaultsAndSavedOnesAreKept() {
        Injector.INSTANCE.setContext(RuntimeEnvironment.getApplication());
        AccountDataStore account = Injector.INSTANCE.getAccountDataStore();
        assertFalse(account.isValid());
        assertEquals("{}", account.getMetaData());
        assertEquals("", account.getName());
        assertEquals(0, account.getDeviceDataVersion());
        assertNull(account.getAuthToken());
        assertNull(account.getDeviceId());

        account.saveName("van 7");
        account.setDeviceDataVersion(10);
        // A separate instance over a fresh DataStore shows that the values live in storage, not in
        // the first object's fields.
        AccountDataStore again = new AccountDataStore(new DataStore(RuntimeEnvironment.getApplication()));
        assertEquals("van 7", again.getName());
        assertEquals(10, again.getDeviceDataVersion());
        assertEquals("van 7", Injector.INSTANCE.getAccountRepository().getDeviceName());
    }
}
