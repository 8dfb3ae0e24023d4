/*
 * Checks that BaseChinaWrapper built with false reports itself unimplemented, gives a fixed name,
 * and that its login, logout and purchase calls send no engine callbacks.
 */
package com.lorbeza.framework.china;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorbeza.engine.EngineStandIn;
import com.lorbeza.engine.application.GameStarter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseChinaWrapperTest {
    @Test
    public void theDefaultWrapperIsNotImplementedAndItsCallsOnlyTrace() {
        GameStarter.start();
        BaseChinaWrapper china = new BaseChinaWrapper(false);
        assertFalse(china.isImplemented());
        assertTrue(new BaseChinaWrapper(true).isImplemented());
        assertEquals("ChinaWrapper not implemented", china.getName());

        china.login();
        china.logout();
        // The purchase makes no onBuyProduct call, and login or logout make no account change
        // call.
        china.buyProduct("gems", "A pile of gems", 199, 1);
        assertTrue(EngineStandIn.calls("BaseChinaWrapper.onBuyProduct").isEmpty());
        assertTrue(EngineStandIn.calls("BaseChinaWrapper.onChangeAccountComplete").isEmpty());
    }
}
