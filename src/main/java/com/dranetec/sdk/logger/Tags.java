package com.dranetec.sdk.logger;

import java.util.EnumSet;
import java.util.Set;

/**
 * The class a log line comes from and the topics it is filed under.
 */
public class Tags {
    final String source;
    /**
     * EnumSet keeps declaration order and drops duplicates, so toString reads the same whatever
     * order tags were added in.
     */
    private final Set<Tag> tags = EnumSet.noneOf(Tag.class);

    public Tags(Class<?> source) {
        this.source = source.getSimpleName();
    }

    public Tags add(Tag tag) {
        tags.add(tag);
        return this;
    }

    @Override
    public String toString() {
        return tags.toString();
    }
}
