/*
 * Holds the version node read from the database; filling it by reflection needs its public
 * no-argument constructor and public field.
 */
package com.soldevel.beans;

public class VersionControlCon {

    public String version;

    public VersionControlCon() {
    }
}
