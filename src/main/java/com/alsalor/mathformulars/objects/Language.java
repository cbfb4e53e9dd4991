/*
 * Immutable code-and-name pair that can be put in a Bundle or Intent through Parcelable.
 * writeToParcel and CREATOR must handle the same fields in the same order, or the code and name
 * come back swapped.
 */
package com.alsalor.mathformulars.objects;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A language the app offers: the code stored under PREF_LANGUAGE and the name the dialog lists.
 */
public class Language implements Parcelable {
    private final String languageCode;
    private final String languageName;

    public Language(String languageCode, String languageName) {
        this.languageCode = languageCode;
        this.languageName = languageName;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getLanguageName() {
        return languageName;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no contents flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(languageCode);
        dest.writeString(languageName);
    }

    public static final Creator<Language> CREATOR = new Creator<Language>() {
        @Override
        public Language createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the first readString is the code and the
            // second the name, the same order writeToParcel wrote them in.
            return new Language(in.readString(), in.readString());
        }

        @Override
        public Language[] newArray(int size) {
            return new Language[size];
        }
    };
}
