package com.uc56.ucexpress.beans.other;

import java.io.Serializable;

/**
 * One entry of a search or pick history: the text and when it was last used. Two entries are equal
 * when their text is, and the most recently used sorts first.
 */
public class GoodsData implements Serializable, Comparable<GoodsData> {
    private long time;
    private String name;

    public GoodsData(long time, String name) {
        this.time = time;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public int compareTo(GoodsData other) {
        return Long.compare(other.time, time);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GoodsData)) {
            return false;
        }
        GoodsData other = (GoodsData) o;
        return name == null ? other.name == null : name.equals(other.name);
    }

    @Override
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }
}
