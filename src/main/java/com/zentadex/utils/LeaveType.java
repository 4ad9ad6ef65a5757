/*
 * Four leave categories, each pairing a name with a numeric code from 0 to 3. findByPosition scans
 * values() for a matching code and returns that name, e.g. 2 gives "ANNUAL". Any other code
 * returns an empty string.
 */
package com.zentadex.utils;

public enum LeaveType {
    CASUAL("CASUAL",0),
    SICK("SICK",1),
    ANNUAL("ANNUAL",2),
    LEAVE_WITHOUT_PAY("LEAVE_WITHOUT_PAY",3);

    private final String mName;
    private final int mValue;

    LeaveType(String name, int value){
        this.mName =name;
        this.mValue = value;
    }

    public String getName() {
        return mName;
    }

    public int getValue() {
        return mValue;
    }

    public static String findByPosition(int value){
        for(LeaveType leaveType:LeaveType.values()){
            if(leaveType.getValue()==value){
                return leaveType.getName();
            }
        }

        return "";
    }
}
