/*
 * Holds the preference and bundle key names that the activities share, plus a language code that,
 * unlike the others, is non-final and can be reassigned by any code.
 */
package com.alsalor.mathformulars.common;

public class Constant {
    public static final String MAIN_TO = "MAIN_TO";
    public static String LanguageCode = "vi";
    public static final String PREF_NOT_FIRST_OPEN_APP = "PREF_NOT_FIRST_OPEN_APP";
    public static final String PREF_LANGUAGE = "PREF_LANGUAGE";
    public static final String PREF_MAIN_POSITION_G = "PREF_MAIN_POSITION_G";
    public static final String PREF_MAIN_POSITION_C = "PREF_MAIN_POSITION_C";
    public static final String BUNDLE_POSITION_KEY = "BUNDLE_POSITION_KEY";
    public static final String BUNDLE_LANGUAGE_CODE = "BUNDLE_LANGUAGE_CODE";
}
