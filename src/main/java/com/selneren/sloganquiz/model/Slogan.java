package com.selneren.sloganquiz.model;

/**
 * One entry of sloganquiz.json: a brand, its image (a drawable name) and its slogan, with the level
 * at which it is asked in the four- and six-option quizzes when their flag is "yes".
 */
public class Slogan {
    private final int id;
    private final String name;
    private final String image;
    private final String slogan;
    private final String foursloganquiz;
    private final String sixsloganquiz;
    private final int foursloganlevel;
    private final int sixsloganlevel;

    public Slogan(int id, String name, String image, String slogan, String foursloganquiz, String sixsloganquiz, int foursloganlevel, int sixsloganlevel) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.slogan = slogan;
        this.foursloganquiz = foursloganquiz;
        this.sixsloganquiz = sixsloganquiz;
        this.foursloganlevel = foursloganlevel;
        this.sixsloganlevel = sixsloganlevel;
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
