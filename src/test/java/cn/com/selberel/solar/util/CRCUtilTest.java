/*
 * Checks CRCUtil against one reply frame. getCRCByte of its data part gives the frame's two
 * trailing bytes, and checkCRC accepts the frame. checkCRC refuses it once one data character
 * changes, or when its second argument goes from 17 to 18.
 */
package cn.com.selberel.solar.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CRCUtilTest {

	/** The reply SECFormat.main parses: "^D017" + 14 data characters + CRC 0x6E 0xFE. */
	private static final String FRAME = "^D01720221012210848n\u00fe";

	@Test
	public void secReplyFramePassesAndItsCrcIsXmodem() {
		assertArrayEquals(new byte[] { 0x6E, (byte) 0xFE }, CRCUtil.getCRCByte("^D01720221012210848"));
		assertTrue(CRCUtil.checkCRC(FRAME));
		assertTrue(CRCUtil.checkCRC(FRAME, 17));
	}

	@Test
	public void alteredOrShortFrameIsRefused() {
		assertFalse(CRCUtil.checkCRC("^D01720221012210849n\u00fe"));
		assertFalse(CRCUtil.checkCRC(FRAME, 18));
	}
}
