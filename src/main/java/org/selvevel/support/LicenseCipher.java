package org.selvevel.support;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts/decrypts license strings.
 */

public class LicenseCipher {
	private static String[] alphabet = { "a", "b", "c", "d", "e", "f", "g",
			"h", "i", "j", "k", "l", "m", "n", "o", "p", "q", "r", "s", "t",
			"u", "v", "w", "x", "y", "z" };

	/**
	 * Encrypt or decrypt a license mode string or license counters mode string.
	 * <p>
	 * The used algorithm is AES.
	 * 
	 * @param eORd
	 *            mode string from encryptMode() or decryptMode()
	 * @param input
	 *            plain text to encrypt or Base64 text to decrypt
	 * @return the result, or null for an unknown mode
	 */
	public static String crypt(String eORd, String input) {
		// Derive 128 bit key from string:
		String secretString = "";
		int multiplicand = 15;
		for (int i = 0; i <= 3; i++) {
			if (i == 0) {
				// Construct a secret string from other strings combined with
				// integers:
				secretString = alphabet[18] + alphabet[20] + alphabet[17]
						+ alphabet[2] + alphabet[8] + alphabet[13]
						+ (multiplicand + (i + 4))
						+ (multiplicand * (i + 4) + i * 1 + 1);

			} else if (i == 1) {
				// Construct a secret string from other strings combined with
				// integers:
				secretString = secretString + alphabet[14] + alphabet[25]
						+ alphabet[2] + alphabet[8] + alphabet[13]
						+ (multiplicand + (i + 3))
						+ (multiplicand * (i + 3) + i * 2 + 1);

			} else if (i == 2) {
				// Construct a secret string from other strings combined with
				// integers:
				secretString = secretString + alphabet[19] + alphabet[8]
						+ alphabet[18] + alphabet[2] + alphabet[0]
						+ alphabet[12] + (multiplicand + (i + 2))
						+ (multiplicand * (i + 2) + i * 2 + 1);

			} else if (i == 3) {
				// Construct a secret string from other strings combined with
				// integers:
				secretString = secretString + alphabet[18] + alphabet[4]
						+ alphabet[17] + alphabet[2] + alphabet[8]
						+ alphabet[13] + (multiplicand + (i + 1))
						+ ((multiplicand * (i + 1)) + i * 2 + 2);
			}
		}
		byte[] key = new byte[16];
		for (int i = 0; i < secretString.length() && i < key.length; i++) {
			key[i] = (byte) secretString.charAt(i);
		}
		SecretKeySpec spec = new SecretKeySpec(key,
				(alphabet[0].toUpperCase() + alphabet[4].toUpperCase() +
						alphabet[18].toUpperCase()));

		byte[] secretKeyData = spec.getEncoded();
		SecretKeySpec secretKey = new SecretKeySpec(secretKeyData,
				(alphabet[0].toUpperCase() + alphabet[4].toUpperCase() +
						alphabet[18].toUpperCase()));

		Cipher ecipher = null;
		try {
			ecipher = Cipher.getInstance(alphabet[0].toUpperCase()
					+ alphabet[4].toUpperCase() + alphabet[18].toUpperCase());
		} catch (NoSuchAlgorithmException e) {
			new ErrorDialog(null, e, "KE49A1", 1);
		} catch (NoSuchPaddingException e) {
			new ErrorDialog(null, e, "KE51A1", 1);
		}
		if (eORd.equals(encryptMode())) {
			try {
				ecipher.init(Cipher.ENCRYPT_MODE, secretKey);
			} catch (InvalidKeyException e) {
				new ErrorDialog(null, e, "KE60A1", 1);
			}
			byte[] enc = (byte[]) null;
			try {
				enc = ecipher.doFinal(input.getBytes());
			} catch (IllegalBlockSizeException e) {
				new ErrorDialog(null, e, "KE67A1", 1);
			} catch (BadPaddingException e) {
				new ErrorDialog(null, e, "KE69A1", 1);
			}
			return new String(Base64Codec.encode(enc));
		} else if (eORd.equals(decryptMode())) {
			try {
				ecipher.init(Cipher.DECRYPT_MODE, secretKey);
			} catch (InvalidKeyException e) {
				new ErrorDialog(null, e, "KE83A1", 1);
			}
			byte[] dec = (byte[]) null;
			try {
				dec = ecipher.doFinal(Base64Codec.decodeToBytes(input));
			} catch (IllegalBlockSizeException e) {
				new ErrorDialog(null, e, "KE90A1", 1);
			} catch (BadPaddingException e) {
				new ErrorDialog(null, e, "KE92A1", 1);
			}
			return new String(dec);
		} else {
			return null;
		}
	}

	public static void main(String args[]) throws Exception {
		System.out.println(crypt(encryptMode(), "0"));
		System.out.println(crypt(decryptMode(), "1PujAGpaelMTiiYlScKyaQ__"));
		System.out.println(licenseCode());
	}

	private static void noop() {
	}

	public static String decryptMode() {
		return alphabet[3] + alphabet[4] + alphabet[2] +
				alphabet[17] + alphabet[24] + alphabet[15] +
				alphabet[19];
	}

	public static String encryptMode() {
		return alphabet[4] + alphabet[13] + alphabet[2] + alphabet[17] +
				alphabet[24] + alphabet[15] + alphabet[19];
	}

	public static String licenseCode() {
		return alphabet[11].toUpperCase() + alphabet[8] + alphabet[2] + 
				alphabet[4] + alphabet[13] + alphabet[18] +  
				alphabet[4] + alphabet[2].toUpperCase() + alphabet[14] + alphabet[3] + alphabet[4];
	}
}
