package com.zentadex.utils;

/**
 * getName() is the role code the server sends at login (as stored by SharedPrefManager);
 * getDisplayName() is the designation shown on screen.
 */
public enum UserRole {
    MPO("MPO", "Medical Promotion Officer"),
    AM("AM", "Area Manager"),
    ZM("ZM", "Zonal Manager"),
    RM("RM", "Regional Manager"),
    ASM("ASM", "Area Sales Manager"),
    DSM("DSM", "Divisional Sales Manager"),
    SR("SR", "Sales Representative"),
    SURVEYOR("SURVEYOR", "Surveyor"),
    SURVEYOR_TEAM_LEADER("SURVEYOR_TEAM_LEADER", "Surveyor Team Leader"),
    INTERNAL("INTERNAL", "Internal");

    private final String mName;
    private final String mDisplayName;

    UserRole(String name, String displayName){
        this.mName = name;
        this.mDisplayName = displayName;
    }

    public String getName() {
        return mName;
    }

    public String getDisplayName() {
        return mDisplayName;
    }
}
