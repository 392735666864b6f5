package model;

/**
 * One row of the language list: flag image, title and locale code, and whether it is marked.
 */
public final class LanguageItem {

    public final int flagRes;

    public final String title;

    public final String languageCode;

    public boolean selected;

    public LanguageItem(int flagRes, String title, String languageCode) {
        this.flagRes = flagRes;
        this.title = title;
        this.languageCode = languageCode;
    }
}
