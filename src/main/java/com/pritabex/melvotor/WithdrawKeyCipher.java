/*
 * Encrypts and decrypts strings with key material from NaviBankController.getWithdrawKey, which
 * supplies the key bytes, algorithm name, cipher transformation and IV, fetched anew on each call.
 * encrypt takes the UTF-8 bytes, encrypts them and returns Base64 text, passing every crypto
 * exception to the caller; decrypt reverses these steps.
 */
package com.pritabex.melvotor;

import android.text.TextUtils;

import com.elrivan.navibank.JBankInfo;
import com.elrivan.navibank.NaviBankController;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class WithdrawKeyCipher {
	public static String encrypt(String value) throws UnsupportedEncodingException,
			NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException,
			InvalidAlgorithmParameterException, IllegalBlockSizeException,
			BadPaddingException {
		JBankInfo key = NaviBankController.getWithdrawKey();
		SecretKeySpec newKey = new SecretKeySpec(key.m_strPublic.getBytes(), key.m_strAlgorithm);
		Cipher cipher = Cipher.getInstance(key.m_strTransformation);
		cipher.init(Cipher.ENCRYPT_MODE, newKey, new IvParameterSpec(key.m_arrIV));
		byte[] bytes = value.getBytes("UTF-8");
		byte[] encrypted = cipher.doFinal(bytes);
		// commons-codec encodeBase64 produces unchunked output, so the result has no line breaks.
		return new String(org.apache.commons.codec.binary.Base64.encodeBase64(encrypted));
	}
	
	/**
	 * Null or empty input comes back unchanged, and so does any input that fails to decode or
	 * decrypt, so a caller gets the Base64 text back instead of an exception.
	 */
	public static String decrypt(String value) {
		if (TextUtils.isEmpty(value)) {
			return value;
		}
		
		try {
			byte[] lcBytes = org.apache.commons.codec.binary.Base64.decodeBase64(value.getBytes());
			JBankInfo jBankInfo = NaviBankController.getWithdrawKey();
			Key key = new SecretKeySpec(jBankInfo.m_strPublic.getBytes(), jBankInfo.m_strAlgorithm);
			Cipher cipher = Cipher.getInstance(jBankInfo.m_strTransformation);
			cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(jBankInfo.m_arrIV));
			return new String(cipher.doFinal(lcBytes), "UTF-8");
		} catch (Exception e) {
			return value;
		}
	}
}
