/*
 * Supplies themes for the configured market. getThemes hands a Room Flowable for that market's
 * language, a network call for the same identifier, ThemeMapper and a save step to
 * NetworkBoundResource, while getTheme reads one theme from the database only. The market
 * identifier from Configuration2 is both the database language filter and the network parameter,
 * so fetched rows match the stored query only while those agree. Saved rows reach subscribers
 * through the DAO Flowable, which queries again when the ThemeItem table changes.
 */
package com.alnolin.legotv.mobile.storage.theme;

import io.reactivex.functions.Function;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.alnolin.legotv.mobile.theme.ThemeApi;
import com.alnolin.legotv.mobile.model.Resource;
import com.alnolin.legotv.mobile.util.NetworkBoundResource;
import com.alnolin.sdk.core.config.Configuration2;

import org.jetbrains.annotations.NotNull;

import java.util.List;
import java.util.UUID;

public final class ThemeRepository {
    private final ThemeDao dao;
    private final Configuration2 config;
    private final ThemeApi service;

    public ThemeRepository(@NotNull ThemeDao themeDao, @NotNull ThemeApi themeApi, @NotNull Configuration2 configuration) {
        Intrinsics.checkParameterIsNotNull(themeDao, "dao");
        Intrinsics.checkParameterIsNotNull(themeApi, "service");
        Intrinsics.checkParameterIsNotNull(configuration, "config");
        this.dao = themeDao;
        this.service = themeApi;
        this.config = configuration;
    }

    @NotNull
    public final io.reactivex.Flowable<Resource<List<ThemeItem>>> getThemes() {
        // The market identifier is read here and again below, so both the database filter and the
        // network call use the value current when getThemes runs.
        io.reactivex.Flowable themesByLanguage = this.dao.getThemesByLanguage(this.config.getMarket().getIdentifier());
        ThemeApi themeApi = this.service;
        String identifier = this.config.getMarket().getIdentifier();
        Intrinsics.checkExpressionValueIsNotNull((Object) identifier, "config.market.identifier");

        // Stores the themes fetched from the network in the local database
        final class SaveThemes extends Lambda implements Function1 {
            SaveThemes() {
                super(1);
            }

            @Override
            public Object invoke(Object items) {
                invoke((List<ThemeItem>) items);
                return Unit.INSTANCE;
            }

            public final void invoke(List<ThemeItem> it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                // Writes the whole mapped list in one DAO transaction; rows whose keys already
                // exist are replaced.
                ThemeRepository.this.dao.insertThemes(it);
            }
        }
        return NetworkBoundResource.create(themesByLanguage, themeApi.getThemes(identifier), (Function) ThemeMapper.INSTANCE, (Function1) new SaveThemes());
    }

    @NotNull
    public final io.reactivex.Flowable<ThemeItem> getTheme(@NotNull UUID themeId) {
        Intrinsics.checkParameterIsNotNull(themeId, "themeId");
        ThemeDao themeDao = this.dao;
        String identifier = this.config.getMarket().getIdentifier();
        Intrinsics.checkExpressionValueIsNotNull((Object) identifier, "config.market.identifier");
        // Reads only the local table, filtered by the current market identifier, so a theme stored
        // under another language is not found.
        return themeDao.getTheme(themeId, identifier);
    }
}
