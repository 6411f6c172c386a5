/*
 * Holds one food row for the list: database id, display name, calories text and drawable name.
 */
package com.bravanor.bellyfatarabic;

public class ListItemFoods {
    public int id; public String name,img,calories;
    ListItemFoods(int id, String name, String calories, String img){
        this.id = id;
        this.name = name;
        this.calories = calories;
        this.img = img;
    }
}
