package com.alnolin.legotv.mobile.storage.theme;

import android.net.Uri;

import b.a.d.f_2;

import c.a.j;

import kotlin.jvm.internal.Intrinsics;

import com.alnolin.legotv.mobile.api.theme.ThemeResponseItem;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * Converts API theme items to ThemeItem. Only items that have an image are kept, and the input
 * order is preserved.
 */
final class ThemeMapper<T, R> implements f_2 {
    public static final ThemeMapper INSTANCE = new ThemeMapper<>();

    ThemeMapper() {
    }

    @Override
    public Object b(Object responseItems) {
        return map((List) responseItems);
    }

    @NotNull
    public final List<ThemeItem> map(@NotNull List<ThemeResponseItem> list) {
        Intrinsics.b(list, "responseItem");
        Collection arrayList = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            // The image URL is parsed only for items that passed this check.
            if (((ThemeResponseItem) next).hasImage()) {
                arrayList.add(next);
            }
        }
        Iterable<ThemeResponseItem> iterable = (List) arrayList;
        Collection arrayList2 = new ArrayList(j.a(iterable, 10));
        for (ThemeResponseItem responseItem : iterable) {
            UUID id = responseItem.getId();
            String language = responseItem.getLanguage();
            String title = responseItem.getTitle();
            // A missing title becomes an empty string, because ThemeItem rejects null.
            if (title == null) {
                title = "";
            }
            Uri parse = Uri.parse(responseItem.getImageUrl());
            Intrinsics.a((Object) parse, "Uri.parse(it.imageUrl)");
            Uri uri;
            String boxLogo = responseItem.getBoxLogo();
            // A missing box logo becomes Uri.EMPTY instead of null, which ThemeItem would reject.
            if (boxLogo == null || (uri = Uri.parse(boxLogo)) == null) {
                uri = Uri.EMPTY;
                Intrinsics.a(uri, "Uri.EMPTY");
            }
            arrayList2.add(new ThemeItem(id, language, title, parse, uri));
        }
        return (List) arrayList2;
    }
}
