package cn.com.selberel.solar.util;

import java.nio.charset.Charset;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.log4j.Logger;

/**
 * AES-128 in CBC mode with PKCS5 padding for the remote shutdown agent (TCP 31234). A message is
 * sent as a fresh random 16-byte IV followed by the cipher text. The first exchange uses the key
 * both sides know (getPublicKey) to fetch the agent's private key, which encrypts the rest.
 */
public class AES128CBC {

	private static Logger logger = Logger.getLogger(AES128CBC.class);

	private static final Charset UTF8 = Charset.forName("UTF-8");

	private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

	private static final int IV_LENGTH = 16;

	private static final byte[] PUBLIC_KEY = "SelberelShutdown".getBytes(UTF8);

	public static byte[] getPublicKey() {
		return PUBLIC_KEY.clone();
	}

	public static byte[] encryptAndGenerateIV(byte[] key, String message) {
		try {
			byte[] iv = new byte[IV_LENGTH];
			new SecureRandom().nextBytes(iv);
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
			byte[] encrypted = cipher.doFinal(message.getBytes(UTF8));
			byte[] result = new byte[IV_LENGTH + encrypted.length];
			System.arraycopy(iv, 0, result, 0, IV_LENGTH);
			System.arraycopy(encrypted, 0, result, IV_LENGTH, encrypted.length);
			return result;
		} catch (Exception e) {
			logger.error("encrypt failed", e);
			return null;
		}
	}

	/**
	 * The plain bytes of an IV-prefixed message, or null when it cannot be decrypted with the key.
	 */
	public static byte[] descryptWithIV(byte[] key, byte[] data) {
		if (data == null || data.length <= IV_LENGTH) {
			return null;
		}
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(data, 0, IV_LENGTH));
			return cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
		} catch (Exception e) {
			logger.error("decrypt failed", e);
			return null;
		}
	}
}
