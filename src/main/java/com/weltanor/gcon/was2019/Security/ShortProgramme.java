package com.weltanor.gcon.was2019.Security;

/*
Shortcuts into the programme: the only day when it has one day, and that day's only hall when it has one, else 0.
 */

public class ShortProgramme {

    private static final ShortProgramme instance = new ShortProgramme();
    private int idDay, idHall;

    public static ShortProgramme getInstance() {
        return instance;
    }

    public int getIdDay() {
        return idDay;
    }

    public int getIdHall() {
        return idHall;
    }

    public void set(int idDay, int idHall) {
        this.idDay = idDay;
        this.idHall = idHall;
    }
}
