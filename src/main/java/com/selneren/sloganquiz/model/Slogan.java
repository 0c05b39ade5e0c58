package com.selneren.sloganquiz.model;

/**
 * One entry of sloganquiz.json: a brand, its image (a drawable name) and its slogan. The constructor
 * also takes the entry's quiz flags and levels, which the DAO has already chosen by; they are not kept.
 */
public class Slogan {
    private final int id;
    private final String name;
    private final String image;
    private final String slogan;

    public Slogan(int id, String name, String image, String slogan, String foursloganquiz, String sixsloganquiz, int foursloganlevel, int sixsloganlevel) {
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
