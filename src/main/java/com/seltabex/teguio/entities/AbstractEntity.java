/*
 * Base class that gives each entity an integer ID with a getter and a setter.
 */
package com.seltabex.teguio.entities;

public class AbstractEntity {
    private int ID;

    public int getID() {
        return ID;
    }

    public void setID(int id) {
        ID = id;
    }
}
