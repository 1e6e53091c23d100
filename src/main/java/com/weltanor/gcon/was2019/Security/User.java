package com.weltanor.gcon.was2019.Security;

/*
The user of this device as the database holds it: the id from the server and whether the first start is done.
 */

public class User {

    private static final User instance = new User();
    private long id;
    private int firstStart;

    public static User getInstance() {
        return instance;
    }

    public int getFirstStart() {
        return firstStart;
    }

    public void set(long id, int firstStart) {
        this.id = id;
        this.firstStart = firstStart;
    }
}
