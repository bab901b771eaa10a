/*
 * Provides null-tolerant string cleanup, per-character checks, and float scaling with two-decimal
 * formatting.
 */
package com.melvotor.utils;

import java.util.regex.Pattern;

public class TextUtil {

	public static String removeWhitespace(String text) {

		if (text != null) {
			// \p{Space} is the ASCII whitespace class, so tabs and line breaks are removed too,
			// but non-breaking spaces stay.
			return text.replaceAll("\\p{Space}", "");
		}

		return null;
	}

	public static String removeHyphens(String text) {

		if (text != null) {
			return text.replaceAll("-", "");
		}

		return null;
	}

	public static String removeWhitespaceAndHyphens(String text) {

		if (text != null) {
			return text.replaceAll("\\p{Space}|-", "");
		}

		return null;
	}

	public static boolean isAllDigits(String text) {

		if (text == null) {
			return false;
		}

		// \p{Digit} matches only ASCII 0-9; an empty string returns true.
		Pattern p = Pattern.compile("\\p{Digit}");

		for (int i = 0; i < text.length(); i += 1) {
			if (!p.matcher(text.substring(i, i + 1)).matches()) {
				return false;
			}
		}

		return true;
	}

	public static boolean isAllChars(String text) {
		// "." matches any character except a line terminator, so only such characters give false;
		// null text throws NullPointerException.
		Pattern p = Pattern.compile("\\p{Digit}|.");
		int i = 0;
		while (i < text.length()) {
			String currentChar = text.substring(i, i + 1);
			if (!p.matcher(currentChar).matches()) {
				return false;
			}

			i += 1;
		}

		return true;
	}

	public static boolean isLengthMatch(String text, int targetLength) {
		String removedText = removeWhitespaceAndHyphens(text);
		// Null text makes removedText null and throws NullPointerException.
		if (removedText.length() != targetLength) {
			return false;
		}
		return true;
	}

	public static float roundTo2Decimals(float inputFloat) {

		// The input is divided by 1000 and rounded to two decimals: 1234 gives 1.234, then 123.4,
		// rounded to 123, then 1.23.
		float temp = (inputFloat / 1000.0f) * 100.0f;
		float result = (float) Math.round(temp) / 100.0f;
		return result;

	}

	public static String formatTwoDecimals(String inputString) {

		// Non-numeric input throws NumberFormatException; String.format uses the default locale,
		// so the decimal separator may be a comma.
		float inputFloat = Float.parseFloat(inputString);

		return String.format("%.2f", roundTo2Decimals(inputFloat));
	}

}
