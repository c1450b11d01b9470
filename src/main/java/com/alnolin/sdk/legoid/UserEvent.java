package com.alnolin.sdk.legoid;

import kotlin.jvm.internal.Intrinsics;

/**
 * An {@link Event} carrying a {@link LegoIdUser}.
 */
public final class UserEvent extends Event {
    private final LegoIdUser user;

    /**
     * @param user The {@link LegoIdUser} carried by this event.
     */
    public UserEvent(LegoIdUser user) {
        // Event's only public constructor takes a marker argument, which is ignored, so null is
        // passed.
        super(null);
        // user is not null-checked, so an event may carry null; equals, hashCode and toString all
        // accept that.
        this.user = user;
    }

    /**
     * Gets the {@link LegoIdUser} carried by this event.
     * @return The {@link LegoIdUser} carried by this event.
     */
    public final LegoIdUser getUser() {
        return this.user;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof UserEvent) {
                UserEvent other = (UserEvent) o;
                if (Intrinsics.areEqual(this.user, other.user)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.user != null ? this.user.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "UserEvent(user=" + this.user + ")";
    }
}
