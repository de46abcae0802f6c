/*
 * Records a won badge's id on the device through a store from the factory. The Boolean stream
 * reports whether the id was new.
 */
package com.belredex.allysian.data.repository;

import com.belredex.allysian.data.repository.datastorage.BadgeDataStoreFactory;
import com.belredex.allysian.event_bus.badges.WinBadge;

import rx.Observable;

/**
 * The badges the user won.
 */
public class BadgesDataRepository {

    private final BadgeDataStoreFactory badgeDataStoreFactory;

    public BadgesDataRepository(BadgeDataStoreFactory badgeDataStoreFactory) {
        this.badgeDataStoreFactory = badgeDataStoreFactory;
    }

    public Observable<Boolean> saveBadgeId(WinBadge winBadge) {
        // A store is created on each call, and only the badge's id is passed on.
        return badgeDataStoreFactory.create().saveBadgeId(winBadge.badge_id);
    }
}
