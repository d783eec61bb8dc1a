/*
 * Tests the fake systemui flag store. setFlag stores a value under the full flag name, and the
 * getter returns it through FeatureFlags. resetAll clears every value. Reading an unset flag, or
 * setting an unknown name, throws IllegalArgumentException with a message naming the flag.
 */
package com.android.systemui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FakeFeatureFlagsImplTest {
  private static final String SCENE_CONTAINER = "com.android.systemui.scene_container";

  @Test
  public void callerReadsWhatSetFlagStoredUntilResetAll() {
    FakeFeatureFlagsImpl fake = new FakeFeatureFlagsImpl();
    // Reads through the interface type, so the fake is checked as a FeatureFlags.
    FeatureFlags flags = fake;
    fake.setFlag(SCENE_CONTAINER, true);
    assertTrue(flags.sceneContainer());
    fake.setFlag(SCENE_CONTAINER, false);
    assertFalse(flags.sceneContainer());
    assertFalse(fake.isFlagReadOnlyOptimized(SCENE_CONTAINER));

    fake.resetAll();
    IllegalArgumentException e = assertThrows(IllegalArgumentException.class, flags::sceneContainer);
    assertEquals(SCENE_CONTAINER + " is not set", e.getMessage());
  }

  @Test
  public void unsetAndUnknownFlagsAreRejected() {
    FakeFeatureFlagsImpl fake = new FakeFeatureFlagsImpl();
    IllegalArgumentException e = assertThrows(IllegalArgumentException.class, fake::communalHub);
    assertEquals("com.android.systemui.communal_hub is not set", e.getMessage());
    // The getter's name is not the flag's full name, so it is rejected.
    e = assertThrows(IllegalArgumentException.class, () -> fake.setFlag("sceneContainer", true));
    assertEquals("no such flag sceneContainer", e.getMessage());
  }
}
