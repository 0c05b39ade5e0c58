package com.selneren.sloganquiz.model;

/**
 * One entry of logoquiz.json: a brand, its image (a drawable name) and its slogan, with the level
 * at which it is asked in the four- and six-option quizzes when their flag is "yes".
 */
public class Logo {
    private final int id;
    private final String name;
    private final String image;
    private final String slogan;
    private final String fourlogoquiz;
    private final String sixlogoquiz;
    private final int fourlogolevel;
    private final int sixlogolevel;

    public Logo(int id, String name, String image, String slogan, String fourlogoquiz, String sixlogoquiz, int fourlogolevel, int sixlogolevel) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.slogan = slogan;
        this.fourlogoquiz = fourlogoquiz;
        this.sixlogoquiz = sixlogoquiz;
        this.fourlogolevel = fourlogolevel;
        this.sixlogolevel = sixlogolevel;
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
