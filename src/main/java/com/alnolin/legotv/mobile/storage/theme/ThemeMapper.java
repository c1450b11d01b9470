/*
 * Converts theme items from the network model into stored ThemeItem values. Entries without an
 * image are dropped first, then each remaining one is copied field by field, with defaults for a
 * missing title or box logo. The shared INSTANCE is handed to RxJava code as a Function, whose
 * apply casts its argument to a List and calls map.
 */
package com.alnolin.legotv.mobile.storage.theme;

import android.net.Uri;

import io.reactivex.functions.Function;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

final class ThemeMapper<T, R> implements Function {
    public static final ThemeMapper INSTANCE = new ThemeMapper<>();

    ThemeMapper() {
    }

    @Override
    public Object apply(Object responseItems) {
        return map((List) responseItems);
    }

    @NotNull
    public final List<ThemeItem> map(@NotNull List<com.alnolin.legotv.mobile.theme.ThemeItem> list) {
        Intrinsics.checkParameterIsNotNull(list, "responseItem");
        Collection arrayList = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            // Filtering runs before mapping, so Uri.parse on the image below only sees items whose
            // hasImage() returned true.
            if (((com.alnolin.legotv.mobile.theme.ThemeItem) next).hasImage()) {
                arrayList.add(next);
            }
        }
        Iterable<com.alnolin.legotv.mobile.theme.ThemeItem> iterable = (List) arrayList;
        Collection arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (com.alnolin.legotv.mobile.theme.ThemeItem responseItem : iterable) {
            UUID id = responseItem.getId();
            String language = responseItem.getLanguage();
            String title = responseItem.getTitle();
            // A missing title becomes "" and a missing box logo becomes Uri.EMPTY because
            // ThemeItem rejects null; id and language pass through as they come, so a null there
            // fails in the ThemeItem constructor.
            if (title == null) {
                title = "";
            }
            Uri parse = Uri.parse(responseItem.getImage());
            Intrinsics.checkExpressionValueIsNotNull((Object) parse, "Uri.parse(it.imageUrl)");
            Uri uri;
            String boxLogo = responseItem.getBoxLogo();
            if (boxLogo == null || (uri = Uri.parse(boxLogo)) == null) {
                uri = Uri.EMPTY;
                Intrinsics.checkExpressionValueIsNotNull(uri, "Uri.EMPTY");
            }
            arrayList2.add(new ThemeItem(id, language, title, parse, uri));
        }
        return (List) arrayList2;
    }
}
