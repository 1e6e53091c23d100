package com.weltanor.gcon.was2019.Library;

/*
Settings of this congress.
 */

public class Settings {

    public static final String DB = "was2019";
    public static final boolean NeedActivation = false;
    public static final boolean ProgrammeWithoutHalls = false;
    //Conference server; a run or a test points it at this machine with -Dconference.server=...
    public static String Server = System.getProperty("conference.server", "https://api.conference-app.example/");
}
