/*
 * Holds the titles a doctors page may carry.
 */
package com.utils;

public class Constants {
	public static final String[] DoctorTitles = { "Our Doctors", "Doctors", "Meet the Doctors" };
}
