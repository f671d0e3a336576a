/*
 * Pins two public value types: how TrackingError prints itself and which codes count as critical,
 * and how Result exposes only the side it holds, throwing IllegalStateException when the other
 * side is read.
 */
package com.dranetec.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PublicTypesTest {

    @Test
    public void trackingErrorNamesItsCodeAndOnlyGpsOffIsRecoverable() {
        // toString joins "Tracking Error", the code, the code's constant name and the message. The
        // no-argument constructor gives code 0 (UNKNOWN_ERROR) with an empty message. An unnamed
        // code such as 42 leaves the name blank, which is why two spaces follow the colon.
        assertEquals("Tracking Error 4: GPS_PROVIDER_DISABLED_ERROR off",
                new TrackingError(TrackingError.GPS_PROVIDER_DISABLED_ERROR, "off").toString());
        assertEquals("Tracking Error 0: UNKNOWN_ERROR ", new TrackingError().toString());
        assertEquals("Tracking Error 42:  ", new TrackingError(42).toString());

        // Code 4, the GPS provider being off, is not critical, and neither is an unnamed code.
        // Codes 0 to 3, 5 and 6 are.
        assertFalse(new TrackingError(TrackingError.GPS_PROVIDER_DISABLED_ERROR).isCritical());
        assertFalse(new TrackingError(42).isCritical());
        for (int code : new int[]{0, 1, 2, 3, 5, 6}) {
            assertTrue(new TrackingError(code).isCritical());
        }
    }

    @Test
    public void resultHoldsOneSideAndThrowsForTheOther() {
        Result<String, Integer> success = Result.success("v");
        assertTrue(success.isSuccess());
        assertFalse(success.isFailure());
        assertEquals("v", success.getValue());
        assertThrows(IllegalStateException.class, success::getError);

        Result<String, Integer> failure = Result.failure(3);
        assertTrue(failure.isFailure());
        assertFalse(failure.isSuccess());
        assertEquals(Integer.valueOf(3), failure.getError());
        assertThrows(IllegalStateException.class, failure::getValue);

        // Wrapping null as a success leaves both isSuccess and isFailure true.
        Result<String, Integer> empty = Result.success(null);
        assertTrue(empty.isSuccess() && empty.isFailure());
    }
}
