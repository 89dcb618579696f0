/*
 * A language and country pair held as plain strings and passed as one Serializable object.
 */
package com.elraro.system.data;

import java.io.Serializable;

public class LanguageData implements Serializable {
    private static final long serialVersionUID = 1L;

    public String language = null;
    public String country = null;

    public LanguageData(String language, String country) {
        this.language = language;
        this.country = country;
    }
}
