package com.brabedex.util;

/**
 * Password length rules of the sign-up and bind forms.
 */
public class InputValidator {

	// 4 to 20 characters
	public static boolean isValidPassword(String password) {
		// Both bounds are inclusive; null throws.
		return password.length() >= 4 && password.length() <= 20;
	}

	// 4 to 22 characters
	public static boolean isValidEmailPassword(String password) {
		// Allows two more characters than isValidPassword.
		return password.length() >= 4 && password.length() <= 22;
	}
}
