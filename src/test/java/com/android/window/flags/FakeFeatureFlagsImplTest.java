/*
 * Checks the fake window flag store. Values set by full flag name are read back by the getter
 * through FeatureFlags, and the flag does not count as read-only optimized. After resetAll, or
 * before any setFlag, the getter throws. A name that is not a full flag name is refused with its
 * own message.
 */
package com.android.window.flags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FakeFeatureFlagsImplTest {
    private static final String MULTI_CROP = "com.android.window.flags.multi_crop";

    @Test
    public void callerReadsWhatSetFlagStoredUntilResetAll() {
        FakeFeatureFlagsImpl fake = new FakeFeatureFlagsImpl();
        FeatureFlags flags = fake;
        fake.setFlag(MULTI_CROP, true);
        assertTrue(flags.multiCrop());
        fake.setFlag(MULTI_CROP, false);
        assertFalse(flags.multiCrop());
        assertFalse(fake.isFlagReadOnlyOptimized(MULTI_CROP));

        fake.resetAll();
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, flags::multiCrop);
        assertEquals(MULTI_CROP + " is not set", e.getMessage());
    }

    @Test
    public void unsetAndUnknownFlagsAreRejected() {
        FakeFeatureFlagsImpl fake = new FakeFeatureFlagsImpl();
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, fake::secureWindowState);
        assertEquals("com.android.window.flags.secure_window_state is not set", e.getMessage());
        // multiCrop is the getter's name; setFlag takes only the package-qualified flag name.
        e = assertThrows(IllegalArgumentException.class, () -> fake.setFlag("multiCrop", true));
        assertEquals("no such flag multiCrop", e.getMessage());
    }
}
