package com.cynerix.mppaidone.helper;

public class Constants {

    /**
     * The device that ad requests name as a test device.
     */
    public static final String TEST_DEVICE = "emulator";

    /**
     * The text with its first letter in capitals, as song titles are shown.
     */
    public static String CapsFirst(String text) {
        // null and "" come back unchanged.
        if (text == null || text.isEmpty())
            return text;
        // Uses the default locale, e.g. "blue moon" gives "Blue moon".
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }
}
