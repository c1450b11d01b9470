/*
 * Joins the friends table and the friends API for fetchFriends, which hands NetworkBoundResource
 * four things: the table's Flowable from the DAO, the API call carrying a bearer token, a mapper
 * from API response to rows, and an action that stores those rows. The mapper and the save action
 * are nested classes that keep a reference to this repository, so they can reach its converter and
 * its DAO.
 */
package com.alnolin.legotv.mobile.storage.friends;

import io.reactivex.functions.Function;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.alnolin.legotv.mobile.network.friends.FriendsApi;
import com.alnolin.legotv.mobile.network.friends.FriendsResponse;
import com.alnolin.legotv.mobile.network.friends.FriendsResponseItem;
import com.alnolin.legotv.mobile.model.Resource;
import com.alnolin.legotv.mobile.util.NetworkBoundResource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class FriendRepository {

    private final FriendDao dao;

    private final FriendsApi service;

    /**
     * Built once per repository and shared by every fetchFriends call.
     */
    private final Function<FriendsResponse, List<FriendItem>> mapper = new
            MapperFunction(this);

    public FriendRepository(FriendDao dao, FriendsApi service) {
        Intrinsics.checkParameterIsNotNull(dao, "dao");
        Intrinsics.checkParameterIsNotNull(service, "service");
        this.dao = dao;
        this.service = service;
    }

    /**
     * Converts in list order. A null display name, status or offset throws NullPointerException
     * and abandons the whole list, while userId and updated are passed through for the FriendItem
     * constructor to check.
     */
    private final List<FriendItem> toFriendItems(List<FriendsResponseItem> items) {
        Iterable<FriendsResponseItem> iterable = items;
        // Presizes to the list's size, which collectionSizeOrDefault returns for any Collection,
        // falling back to 10 otherwise.
        Collection<FriendItem> friendItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator<FriendsResponseItem> iterator = iterable.iterator();
        while (iterator.hasNext()) {
            FriendsResponseItem it = iterator.next();
            String id = it.getUserId();
            String title = it.getDisplayName();
            if (title == null) {
                Intrinsics.throwNpe();
            }
            String status = it.getStatus();
            if (status == null) {
                Intrinsics.throwNpe();
            }
            String updated = it.getUpdated();
            boolean npcFriendship = it.getNpcFriendship();
            String offset = it.getOffset();
            if (offset == null) {
                Intrinsics.throwNpe();
            }
            FriendItem friendItem = new FriendItem(id, title, status, updated, npcFriendship, offset);
            friendItems.add(friendItem);
        }
        return (List) friendItems;
    }

    public final io.reactivex.Flowable<Resource<List<FriendItem>>> fetchFriends(String legoIdToken) {
        // A null token throws before any request is built; otherwise the header value is the token
        // after "Bearer " with one space, so abc becomes Bearer abc.
        Intrinsics.checkParameterIsNotNull(legoIdToken, "legoIdToken");
        // The mapper turns a response into rows, and SaveFriendsAction replaces the table's rows
        // with them, so friends missing from a newer response leave the table.
        return NetworkBoundResource.create(this.dao.getFriends(), FriendsApi.DefaultImpls.getFriends(this.service, "Bearer " + legoIdToken, 0, 2, null), this.mapper, new SaveFriendsAction(this));
    }

    static final class MapperFunction implements Function {
        final FriendRepository repository;

        MapperFunction(FriendRepository outer) {
            this.repository = outer;
        }

        @Override
        public final Object apply(Object response) {
            return mapResponse((FriendsResponse) response);
        }

        public final List<FriendItem> mapResponse(FriendsResponse response) {
            Intrinsics.checkParameterIsNotNull(response, "responseItem");
            return this.repository.toFriendItems(response.getFriends());
        }
    }

    static final class SaveFriendsAction extends Lambda implements Function1 {
        final FriendRepository repository;

        SaveFriendsAction(FriendRepository outer) {
            super(1);
            this.repository = outer;
        }

        @Override
        public Object invoke(Object p1) {
            save((List<FriendItem>) p1);
            // Returns Unit.INSTANCE because the function type needs a result even though saving
            // produces none.
            return Unit.INSTANCE;
        }

        public final void save(List<FriendItem> it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            // deleteAll and insertAll commit in separate transactions, so the table is empty
            // between them and stays empty if the insert throws.
            this.repository.dao.deleteAll();
            this.repository.dao.insertAll(it);
        }
    }
}
