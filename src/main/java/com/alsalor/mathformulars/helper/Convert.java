/*
 * Strips accents from text so that a search matches whether or not the user types them.
 */
package com.alsalor.mathformulars.helper;

import java.text.Normalizer;

public class Convert {
    /**
     * The text without its accents, so that "Tiếng Việt" reads "Tieng Viet"; đ, which has no
     * decomposed form, becomes d.
     */
    public String ConvertString(String text) {
        // NFD splits each accented letter into its base letter and combining marks, so ế becomes e
        // plus two marks, which \p{M} then removes.
        String decomposed = Normalizer.normalize(text, Normalizer.Form.NFD);
        return decomposed.replaceAll("\\p{M}", "").replace('đ', 'd').replace('Đ', 'D');
    }
}
