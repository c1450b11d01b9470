/*
 * Declares the theme storage queries: a live list of themes for one language, a live single theme
 * matched by id and locale, and a bulk insert of ThemeItem rows.
 */
package com.alnolin.legotv.mobile.storage.theme;

public interface ThemeDao {
    @org.jetbrains.annotations.NotNull
    io.reactivex.Flowable<java.util.List<ThemeItem>> getThemesByLanguage(@org.jetbrains.annotations.NotNull
    java.lang.String language);

    @org.jetbrains.annotations.NotNull
    io.reactivex.Flowable<ThemeItem> getTheme(@org.jetbrains.annotations.NotNull
    java.util.UUID themeId, @org.jetbrains.annotations.NotNull
    java.lang.String locale);

    void insertThemes(@org.jetbrains.annotations.NotNull
    java.util.List<ThemeItem> items);
}
