package com.selneren.sloganquiz.model;

/**
 * One entry of sloganquiz.json: a brand, its image (a drawable name) and its slogan, as a Logo
 * holds them. The constructor also takes the entry's quiz flags and levels, which the DAO has
 * already chosen by; they are not kept.
 */
public class Slogan extends Logo {
    public Slogan(int id, String name, String image, String slogan, String foursloganquiz, String sixsloganquiz, int foursloganlevel, int sixsloganlevel) {
        super(id, name, image, slogan, foursloganquiz, sixsloganquiz, foursloganlevel, sixsloganlevel);
    }
}
