/*
 * Gson model of one legal document. The type, content and title JSON keys fill the private fields
 * directly, since there are no setters. Equality and hashing cover all three fields and accept
 * nulls, which Gson leaves in place when a key is absent.
 */
package com.alnolin.legotv.mobile.storage.legal;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class Policy {
    @SerializedName("type")
    private PolicyType type;
    @SerializedName("content")
    private String content;
    @SerializedName("title")
    private String title;

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Policy)) {
            return false;
        }
        Policy other = (Policy) o;
        return Objects.equals(type, other.type)
                && Objects.equals(content, other.content)
                && Objects.equals(title, other.title);
    }

    @Override
    public int hashCode() {
        int result = type != null ? type.hashCode() : 0;
        result = result * 31 + (content != null ? content.hashCode() : 0);
        // With all three fields null the hash is 0. Otherwise each field's hash is folded in by
        // multiplying the running result by 31 and adding it.
        result = result * 31 + (title != null ? title.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Policy(type=" + type + ", content=" + content + ", title=" + title + ")";
    }
}
