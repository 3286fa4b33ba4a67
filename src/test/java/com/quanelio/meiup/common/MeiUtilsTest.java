/*
 * Checks the static helpers of MeiUtils and the defaults of the app-wide preferences: the shape of
 * a phone number, the day labels for a year and month, the guard against quick repeated taps, and
 * what missing or null-valued keys read back as.
 */
package com.quanelio.meiup.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.quanelio.meiup.AppTestCase;

import org.junit.Test;

import java.util.Arrays;

public class MeiUtilsTest extends AppTestCase {

	@Test
	public void phoneFormatIsElevenDigitsStartingWithOne() {
		assertTrue(MeiUtils.isPhoneFormat("13800000001"));
		assertFalse(MeiUtils.isPhoneFormat("1380000000"));
		assertFalse(MeiUtils.isPhoneFormat("138000000011"));
		assertFalse(MeiUtils.isPhoneFormat("23800000001"));
		assertFalse(MeiUtils.isPhoneFormat("1380000000a"));
		assertFalse(MeiUtils.isPhoneFormat(null));
	}

	@Test
	public void dayListFollowsTheMonth() {
		// Leap years count: February 2024 gives 29 labels and February 2023 gives 28. Labels are
		// plain numbers from "1", so index 30 of December is "31".
		assertEquals(29, MeiUtils.getDay(2024, 2).size());
		assertEquals(28, MeiUtils.getDay(2023, 2).size());
		assertEquals(30, MeiUtils.getDay(2023, 4).size());
		assertEquals(Arrays.asList("1", "2", "3"), MeiUtils.getDay(2023, 1).subList(0, 3));
		assertEquals("31", MeiUtils.getDay(2023, 12).get(30));
	}

	@Test
	public void aSecondClickWithinHalfASecondIsTooFast() {
		// The first call passes and an immediate second call is refused. After SystemClock.sleep
		// moves the test clock 500 ms, a call passes again, so a gap of 500 ms is already enough.
		assertFalse(MeiUtils.clickTooFast());
		assertTrue(MeiUtils.clickTooFast());
		SystemClock.sleep(500);
		assertFalse(MeiUtils.clickTooFast());
	}

	@Test
	public void preferencesGiveDefaultsForMissingKeys() {
		assertEquals("", MeiApplication.meiSharedPreferences.getStringValue("CLIENT_ID"));
		assertEquals(0, MeiApplication.meiSharedPreferences.getLong("USER_ID"));
		assertTrue(MeiApplication.meiSharedPreferences.getBooleanValue("IS_FIRST_IN", true));
		// Saving null under a string key still reads back as the empty default, not null.
		MeiApplication.meiSharedPreferences.saveString("CLIENT_ID", null);
		assertEquals("", MeiApplication.meiSharedPreferences.getStringValue("CLIENT_ID"));
	}
}
