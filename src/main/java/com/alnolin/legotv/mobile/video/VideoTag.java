/*
 * Declares VideoTag, an interface with no members to implement.
 */
package com.alnolin.legotv.mobile.video;

public interface VideoTag {
}
