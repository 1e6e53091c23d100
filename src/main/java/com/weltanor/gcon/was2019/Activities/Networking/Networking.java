/*
 * An empty screen that runs only UpdateActivity's setup: crash handler, fonts and database.
 */
package com.weltanor.gcon.was2019.Activities.Networking;

import com.weltanor.gcon.was2019.Library.UpdateActivity;

public class Networking extends UpdateActivity {
}
