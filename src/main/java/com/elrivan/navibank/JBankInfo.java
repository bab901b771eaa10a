package com.elrivan.navibank;

/**
 * The withdraw key as the native naviBank library fills it: the cipher algorithm and
 * transformation names, the key text and the IV.
 */
public class JBankInfo {
	public String m_strAlgorithm;
	public String m_strTransformation;
	public String m_strPublic;
	public byte[] m_arrIV;

	public JBankInfo() {
	}
}
