package com.bravanor.bellyfatarabic;

/**
 * One row of the weeds, tips, habits and things lists: database id, display name and drawable name.
 */
public class ListItemWeeds {
    /**
     * img is a drawable resource name, resolved later with getIdentifier.
     */
    public int id; public String name,img;
    /**
     * Values are stored as given, with no null check.
     */
    ListItemWeeds(int id, String name, String img){
        this.id = id;
        this.name = name;
        this.img = img;
    }
}
