package com.selneren.sloganquiz.model;

/**
 * One entry of logoquiz.json: a brand, its image (a drawable name) and its slogan. The constructor
 * also takes the entry's quiz flags and levels, which the DAO has already chosen by; they are not kept.
 */
public class Logo {
    private final int id;
    private final String name;
    private final String image;
    private final String slogan;

    public Logo(int id, String name, String image, String slogan, String fourlogoquiz, String sixlogoquiz, int fourlogolevel, int sixlogolevel) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.slogan = slogan;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getSlogan() {
        return slogan;
    }
}
