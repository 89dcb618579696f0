/*
 * Checks SkyStringUtil.compareStr(a, b), which is true only when version a is newer than b by
 * major or minor number. Missing minors count as 0, and any third part is ignored.
 */
package com.elraro.samplehome.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SkyStringUtilTest {

	/** Newer means a larger major, or the same major and a larger minor, compared as numbers. */
	@Test
	public void compareStrIsTrueOnlyForANewerMajorOrMinor() {
		assertTrue(SkyStringUtil.compareStr("1.1", "1.0"));
		assertTrue(SkyStringUtil.compareStr("2.0", "1.9"));
		// Comparing as numbers, minor 10 beats minor 9. Comparing the strings character by
		// character would give the opposite result.
		assertTrue(SkyStringUtil.compareStr("1.10", "1.9"));
		assertTrue(SkyStringUtil.compareStr("10", "9"));
		assertFalse(SkyStringUtil.compareStr("1.0", "1.0"));
		assertFalse(SkyStringUtil.compareStr("0.9", "1.0"));
		assertFalse(SkyStringUtil.compareStr("1.9", "2.0"));
		assertFalse(SkyStringUtil.compareStr("3", "3"));
		// The parts 9 and 1 after the minor are ignored, so the versions count as equal and the
		// result is false.
		assertFalse("only major and minor count", SkyStringUtil.compareStr("1.2.9", "1.2.1"));
		assertTrue("a missing minor is 0", SkyStringUtil.compareStr("1.1", "1"));
		// With "1" read as 1.0, the two versions are equal, so the result is false.
		assertFalse(SkyStringUtil.compareStr("1", "1.0"));
	}
}
