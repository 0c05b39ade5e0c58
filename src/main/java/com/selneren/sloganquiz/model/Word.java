package com.selneren.sloganquiz.model;

/**
 * One entry of wordquiz.json: the brand name to spell and its slogan as the clue.
 */
public class Word {
    private final String name;
    private final String slogan;

    public Word(String name, String slogan) {
        this.name = name;
        this.slogan = slogan;
    }

    public String getName() {
        return name;
    }

    public String getSlogan() {
        return slogan;
    }
}
