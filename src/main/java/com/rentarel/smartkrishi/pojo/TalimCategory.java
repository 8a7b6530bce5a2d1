/*
 * The three-argument constructor fills id, name and created_at, and the empty constructor leaves
 * them null. created_at has no getter, so it is stored but never read back here.
 */
package com.rentarel.smartkrishi.pojo;

/**
 * A training category. id must be numeric, because callers use it as a view id.
 */
public class TalimCategory {

    private String id;

    private String name;

    private String created_at;

    public TalimCategory() {
    }

    public TalimCategory(String id, String name, String created_at) {
        this.id = id;
        this.name = name;
        this.created_at = created_at;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
